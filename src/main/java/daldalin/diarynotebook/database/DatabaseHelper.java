package daldalin.diarynotebook.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import daldalin.diarynotebook.model.DiaryEntry;
import daldalin.diarynotebook.model.DiaryNote;

/**
 * Reads the entries and notes of gd.sqlite, the database the splash copies from the assets.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "gd.sqlite";

    /**
     * The app's database folder, ending in "/"; set by prepareDatabase.
     */
    public static String databasePath;

    public DatabaseHelper(Context context) {
        // Schema version 1 with empty onCreate and onUpgrade: the tables come only from the copied
        // file, never from this helper.
        super(context, DB_NAME, null, 1);
        // The asset is copied over the file after it was opened; without a write-ahead log no
        // stale log is written back over the copy.
        setWriteAheadLoggingEnabled(false);
    }

    /**
     * Makes the folder so the copy has somewhere to go. The mkdirs result is ignored because it is
     * also false when the folder already exists.
     */
    public static void prepareDatabase(Context context) {
        File folder = context.getDatabasePath(DB_NAME).getParentFile();
        folder.mkdirs();
        // The trailing "/" lets callers append a file name directly.
        databasePath = folder.getPath() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * An empty table gives an empty list. try-with-resources closes the cursor even if reading
     * throws.
     */
    public List<DiaryEntry> getEntries() {
        List<DiaryEntry> entries = new ArrayList<DiaryEntry>();
        // Columns are read by position, 0 for title and 1 for image_path, so the SELECT order must
        // match the getString indexes below. ORDER BY id keeps the file's row order on every read.
        try (Cursor cursor = reopen().rawQuery("SELECT title, image_path FROM entries ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                DiaryEntry entry = new DiaryEntry();
                entry.setTitle(cursor.getString(0));
                entry.setImagePath(cursor.getString(1));
                entries.add(entry);
            }
        }
        return entries;
    }

    public List<DiaryNote> getNotes() {
        List<DiaryNote> notes = new ArrayList<DiaryNote>();
        // Same positional reading: 0 title, 1 detail, 2 link.
        try (Cursor cursor = reopen().rawQuery("SELECT title, detail, link FROM notes ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                DiaryNote note = new DiaryNote();
                note.setTitle(cursor.getString(0));
                note.setDetail(cursor.getString(1));
                note.setLink(cursor.getString(2));
                notes.add(note);
            }
        }
        return notes;
    }

    /**
     * The file may have been replaced since it was opened, so each read opens it afresh.
     */
    private SQLiteDatabase reopen() {
        // Closing first drops any handle on a file that was replaced. getReadableDatabase then
        // opens whatever file is there now.
        close();
        return getReadableDatabase();
    }
}
