/*
 * Serializable data holder for one favorited document: its id, a timestamp, its page url and an
 * image url. It has a no-argument constructor, one that fills all four fields, and plain getters
 * and setters; nothing here checks or changes the values it stores.
 */
package unnamed;

import java.io.Serializable;

public class FavoriteRecord2 implements Serializable {
    private String docId;
    private long timestamp;
    private String url;
    private String imageUrl;

    public FavoriteRecord2() {
    }

    public FavoriteRecord2(String docId, long timestamp, String url, String imgUrl) {
        this.docId = docId;
        this.timestamp = timestamp;
        this.url = url;
        this.imageUrl = imgUrl;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
