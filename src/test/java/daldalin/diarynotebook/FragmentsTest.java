/*
 * Tests the home and images fragments on top of AppStartTest's start, which loads the three
 * entries and notes from gd.sqlite. Taps are made with performClick, and the main looper is idled
 * so posted work runs. Saves that finish off the main thread are awaited by polling for their
 * toast or the chooser they start. Static state on DaldaLinHowtoMainActivity and ImagesFragment
 * (imageUrl, notebookEntries, progressLayout) is read directly to see each tap's effect.
 */
package daldalin.diarynotebook;

import static daldalin.diarynotebook.AppStartTest.idle;
import static daldalin.diarynotebook.AppStartTest.start;
import static daldalin.diarynotebook.MainScreenTest.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import daldalin.diarynotebook.model.DiaryEntry;
import daldalin.diarynotebook.snap.SnapToCenterHelper;

/**
 * The home and images fragments, each picked from the side menu into the main screen's content frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class FragmentsTest {

    /** Idles until the toast starts with the prefix, as the image is saved off the main thread. */
    static String awaitToast(String prefix) throws Exception {
        // Polls up to 200 rounds, each advancing the looper 500 ms and sleeping 20 ms. If no toast
        // ever matches, the latest toast or null is returned so the caller's assertEquals shows
        // what appeared.
        for (int i = 0; i < 200; i++) {
            idle();
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && toast.startsWith(prefix)) {
                return toast;
            }
            Thread.sleep(20);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static File savedImage(String name) {
        // This is where the app is expected to write an image: the Diary Notebook folder inside
        // Pictures on external storage.
        return new File(Environment.getExternalStorageDirectory(), "Pictures/Diary Notebook/" + name);
    }

    @Test
    public void homeRowOpensThePreviewAndNotesOpenTheArticle() throws Exception {
        DaldaLinHowtoMainActivity main = pick(start(), "home");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        assertEquals("Diary Notebook", AppStartTest.text(main, R.id.toolbar_title));
        RecyclerView row = main.findViewById(R.id.startSnapRecyclerView);
        assertTrue(row.getOnFlingListener() instanceof SnapToCenterHelper);
        row.getChildAt(1).performClick();
        // The second entry's path and name are joined, giving img1.png, and stored for the preview
        // screen.
        assertEquals("file:///android_asset/img1.png", DaldaLinHowtoMainActivity.imageUrl);
        assertEquals(DaldaLinHowtoPreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View note = ((RecyclerView) main.findViewById(R.id.articlesRecyclerView)).getChildAt(2);
        assertEquals("Read it again", ((TextView) note.findViewById(R.id.title)).getText().toString());
        // The tap target is the row's parent view; the started intent carries the note's title as
        // an extra.
        note.findViewById(R.id.parent).performClick();
        assertEquals("Read it again", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void entryRowSnapsToTheStart() throws Exception {
        DaldaLinHowtoMainActivity main = start();
        // More entries than the screen holds, so the row can scroll.
        DaldaLinHowtoMainActivity.notebookEntries.addAll(new java.util.ArrayList<>(DaldaLinHowtoMainActivity.notebookEntries));
        // Three entries became six on the line above and become twelve here; copying first avoids
        // adding a list to itself.
        DaldaLinHowtoMainActivity.notebookEntries.addAll(new java.util.ArrayList<>(DaldaLinHowtoMainActivity.notebookEntries));
        RecyclerView row = pick(main, "home").findViewById(R.id.startSnapRecyclerView);
        SnapHelper snap = (SnapHelper) row.getOnFlingListener();
        RecyclerView.LayoutManager layout = row.getLayoutManager();
        // The first item's width is used as the unit of scrolling below.
        int item = row.getChildAt(0).getWidth();

        assertEquals(row.getChildAt(0), snap.findSnapView(layout));
        // Scrolling one pixel short of half an item keeps item 0 as the snap view.
        row.scrollBy(item / 2 - 1, 0);
        idle();
        assertEquals(0, row.getChildAdapterPosition(snap.findSnapView(layout)));

        // Two more pixels put the scroll just past half an item, so item 1 becomes the snap view.
        // The distance to snap it is its left edge in x and 0 in y, which brings it to the start.
        row.scrollBy(2, 0);
        idle();
        View next = snap.findSnapView(layout);
        assertEquals(1, row.getChildAdapterPosition(next));
        assertArrayEquals(new int[] {next.getLeft(), 0}, snap.calculateDistanceToFinalSnap(layout, next));

        // Scrolling ten more item widths, clamped at the row's end, leaves the helper with no snap
        // view.
        row.scrollBy(10 * item, 0);
        idle();
        assertNull(snap.findSnapView(layout));
    }

    @Test
    public void imagesViewDownloadAndShare() throws Exception {
        DaldaLinHowtoMainActivity main = pick(start(), "images");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ImagesFragment);
        assertEquals("All Images", AppStartTest.text(main, R.id.toolbar_title));
        // Permission is granted and Pictures is made first, as a save needs both; the failure test
        // below shows what happens without the folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        RecyclerView list = main.findViewById(R.id.list);
        View page = list.getChildAt(0);

        page.findViewById(R.id.view).performClick();
        assertEquals("file:///android_asset/img0.png", DaldaLinHowtoMainActivity.imageUrl);
        assertEquals(DaldaLinHowtoPreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The toast text ends with the saved file's full path.
        page.findViewById(R.id.download).performClick();
        assertEquals("Download Finish \n" + savedImage("img0.png").getPath(), awaitToast("Download Finish"));
        assertTrue(savedImage("img0.png").length() > 0);

        // Deleting the file makes the share below save it again, so the later length check proves
        // the share wrote it.
        savedImage("img0.png").delete();
        // Scrolling makes position 1 bound, so its download button can be found below.
        list.scrollToPosition(1);
        idle();
        // Shares the first image and, before it is saved, downloads the second.
        page.findViewById(R.id.share).performClick();
        // The shared progress layout is shown as soon as the share starts, before its save ends.
        assertEquals(View.VISIBLE, ImagesFragment.progressLayout.getVisibility());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download).performClick();
        Intent chooser = null;
        // Polls up to 200 rounds for the chooser the share starts.
        for (int i = 0; i < 200 && chooser == null; i++) {
            idle();
            chooser = shadowOf(main).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals("Share Image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The inner send intent carries a file Uri of the image just saved.
        assertEquals(Uri.fromFile(savedImage("img0.png")), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(savedImage("img0.png").length() > 0);
        assertEquals(View.GONE, ImagesFragment.progressLayout.getVisibility());
        // The second page's download still ends with its own toast after the share.
        assertEquals("Download Finish \n" + savedImage("img1.png").getPath(), awaitToast("Download Finish"));
    }

    @Test
    public void failedSavesAndLoadsAreReportedAndShareNothing() throws Exception {
        DaldaLinHowtoMainActivity main = start();
        DiaryEntry missing = new DiaryEntry();
        // This entry's asset does not exist; it is added before the images fragment is picked, so
        // the list shows it at position 3, after the three loaded entries.
        missing.setImagePath("file:///android_asset/");
        missing.setImageName("missing.png");
        DaldaLinHowtoMainActivity.notebookEntries.add(missing);
        pick(main, "images");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = main.findViewById(R.id.list);
        View page = list.getChildAt(0);

        // Without a Pictures folder the image's folder is not made and nothing can be written.
        page.findViewById(R.id.download).performClick();
        assertEquals("Download failed", awaitToast("Download failed"));
        page.findViewById(R.id.share).performClick();
        assertEquals("Share failed", awaitToast("Share failed"));
        // A failed share hides the progress layout too.
        assertEquals(View.GONE, ImagesFragment.progressLayout.getVisibility());
        assertFalse(savedImage("img0.png").exists());

        // An image that does not load.
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        list.scrollToPosition(3);
        idle();
        // Clears earlier toasts so the await below cannot match the first Share failed.
        ShadowToast.reset();
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.share).performClick();
        assertEquals("Share failed", awaitToast("Share failed"));
        assertEquals(View.GONE, ImagesFragment.progressLayout.getVisibility());
        // No chooser was started for the image that failed to load.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutPermissionNothingIsSavedAndItIsAskedFor() throws Exception {
        DaldaLinHowtoMainActivity main = pick(start(), "images");
        View page = ((RecyclerView) main.findViewById(R.id.list)).getChildAt(0);
        page.findViewById(R.id.download).performClick();
        // Without the permission, the download only requests it, with request code 0, and shows no
        // toast.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Answers are fed in by hand: a denial shows no_permission and a grant shows
        // received_permission. The earlier download is not redone, so no file exists.
        main.onRequestPermissionsResult(0, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(0, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(main.getString(R.string.received_permission), ShadowToast.getTextOfLatestToast());
        assertFalse(savedImage("img0.png").exists());
    }

    @Test
    public void rationaleDialogAsksAgainOnlyOnOk() throws Exception {
        DaldaLinHowtoMainActivity main = pick(start(), "images");
        // With a rationale due, the share shows a dialog before any request.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        View page = ((RecyclerView) main.findViewById(R.id.list)).getChildAt(0);

        page.findViewById(R.id.share).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("To save and share images, Diary Notebook needs access to your storage.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button leads to no permission request.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(main).getLastRequestedPermission());

        page.findViewById(R.id.share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, shadowOf(main).getLastRequestedPermission().requestCode);
    }
}
