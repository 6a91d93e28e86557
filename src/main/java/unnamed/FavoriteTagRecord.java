/*
 * Holds one link between a favorite (favoriteId is the item's uid) and a tag (tagId). timestamp
 * carries the account id that FavoriteMapper's tag join filters on. The local source writes these
 * links when it saves favorites or relations, and deletes them by favorite id alone or by favorite
 * and tag id together.
 */
package unnamed;

import java.io.Serializable;

public class FavoriteTagRecord implements Serializable {

    /**
     * The account id, not a time. It comes from the item's userId or the tag's timestamp.
     */
    private long timestamp;
    private String favoriteId;
    private String tagId;

    public FavoriteTagRecord() {
    }

    public FavoriteTagRecord(long timestamp, String favoriteId, String tagId) {
        this.timestamp = timestamp;
        this.favoriteId = favoriteId;
        this.tagId = tagId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

}
