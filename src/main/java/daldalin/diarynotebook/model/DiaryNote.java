/*
 * Mutable bean for one note, filled by DatabaseHelper from the notes table's title, detail and
 * link columns; getImageUrl returns the link field itself, so a note's image address and its link
 * are one value.
 */
package daldalin.diarynotebook.model;

/**
 * One note: a title, an HTML detail and a link to its image.
 */
public class DiaryNote {
    private int id;
    private String title;
    private String detail;
    private String link;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return link;
    }
}
