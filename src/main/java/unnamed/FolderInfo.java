/*
 * Plain data for one image folder: its path, a cover image path and an image count, with the
 * display name derived from the path.
 */
package unnamed;

/**
 * Folder info data
 */

public class FolderInfo {
    private String folderName;
    private String folderPath;
    private String coverPath;
    private int imageCount;

    public String getFolderPath() {
        return folderPath;
    }

    /**
     * The name is the last '/'-separated segment, e.g. "/sdcard/DCIM/Camera" gives "Camera"; split
     * drops trailing empty strings, so "/a/b/" gives "b".
     */
    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
        String[] sp = folderPath.split("/");
        folderName = sp[sp.length - 1];
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int count) {
        imageCount = count;
    }

}
