package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * One slot in the publish grid: either a picked picture (NORMAL) or the add tile (ADDITION).
 */
public class PublishImage {
    public enum ItemType {
        NORMAL,
        ADDITION
    }

    public enum UploadStatus {
        STATUS_UNDEFINED, // 未知
        STATUS_UPLOADING, // 正在上传
        STATUS_UPLOAD_SUCC, // 上传成功
        STATUS_UPLOAD_ERR // 上传失败
    }

    public String url;
    public String filePath; // joke pic id
    public ItemType type;
    public UploadStatus status;
    public JSONObject json; // server data
    public String note = ""; // 附加备注
    public int position;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PublishImage other = (PublishImage) o;
        // JSONObject does not override equals, so two items match only if they share the same json
        // instance. Either json may be null.
        return this.type == other.type
                && this.status == other.status
                && TextUtils.equals(this.url, other.url)
                && TextUtils.equals(this.filePath, other.filePath)
                && this.position == other.position
                && (other.json == null ? this.json == null : other.json.equals(this.json));
    }

    /**
     * Uses only fields that equals also compares, so equal items always hash equally.
     */
    @Override
    public int hashCode() {
        int result = json != null ? json.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (filePath != null ? filePath.hashCode() : 0);
        return result;
    }
}
