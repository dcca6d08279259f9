/*
 * Mutable bean for one diary entry; DatabaseHelper fills its title and imagePath from the entries
 * table.
 */
package daldalin.diarynotebook.model;

/**
 * One diary entry: a title and an image, found at imagePath + imageName.
 */
public class DiaryEntry {
    private String title;
    private String imageName;
    private String imagePath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imagePath + imageName;
    }

    public String getFileName() {
        return imageName;
    }
}
