/*
 * Holds one row of the favorites table as a serializable bean. FavoriteMapper fills it and reads
 * it back, and FavoriteDao persists it. The class has only fields, two constructors, and one
 * getter and setter per field, with no logic.
 */
package unnamed;

import java.io.Serializable;

public class FavoriteRecord implements Serializable {

    /**
     * The item's uid. It is the key used by deleteByKey and insertOrReplace.
     */
    private String id;
    private String docId;
    /**
     * The account id, copied from ContentItem.userId. Queries filter on it.
     */
    private long timestamp;
    private String createTime;
    /**
     * The ordering column for report, newest first.
     */
    private String updateTime;
    /**
     * Type code from 0 to 7, as mapped by FavoriteMapper. Unknown codes read back as NEWS.
     */
    private int type;
    private String displayImage;
    private String displayTitle;
    /**
     * Set only from a HuaciItem, and read back only for type 6.
     */
    private String extraInfo;
    /**
     * Boxed, so it can be null. It is written only for gallery items.
     */
    private Integer galleryCount;

    public FavoriteRecord() {
    }

    /**
     * Argument order matters: FavoriteMapper.toFavoriteRecord calls this constructor positionally.
     */
    public FavoriteRecord(String id, String docId, long timestamp, String createTime, String updateTime, int type, String displayImage, String displayTitle, String extraInfo, Integer galleryCount) {
        this.id = id;
        this.docId = docId;
        this.timestamp = timestamp;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.type = type;
        this.displayImage = displayImage;
        this.displayTitle = displayTitle;
        this.extraInfo = extraInfo;
        this.galleryCount = galleryCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Integer getGalleryCount() {
        return galleryCount;
    }

    public void setGalleryCount(Integer galleryCount) {
        this.galleryCount = galleryCount;
    }

}
