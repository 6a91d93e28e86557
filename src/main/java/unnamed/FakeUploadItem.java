/*
 * Presents a video upload as a feed card of type fake_upload_video, keyed by the upload task's
 * hash code. Once the task has a JSON result, loadInfo copies the published card's fields onto it.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

import org.json.JSONObject;

public class FakeUploadItem extends ArticleCard2 {
    private VideoUploadInfo video;
    private PublishVideoTask uploadTask;
    private BitmapDrawable thumbnail;
    private boolean infoLoaded;

    public FakeUploadItem(VideoUploadInfo video, PublishVideoTask uploadTask) {
        cardType = "fake_upload_video";
        initCard();
        this.video = video;
        this.uploadTask = uploadTask;
        docId = String.valueOf(this.uploadTask.hashCode());
    }

    public BitmapDrawable getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(BitmapDrawable thumbnail) {
        this.thumbnail = thumbnail;
    }

    public PublishVideoTask getUploadTask() {
        return uploadTask;
    }

    public VideoUploadInfo getVideo() {
        return video;
    }

    public String getItemId() {
        return docId;
    }

    /**
     * Runs at most once per instance after a non-null result appears. The flag is set even when
     * the JSON yields no card, so that result is not parsed again. A null result leaves the card
     * open to a later retry.
     */
    public void loadInfo() {
        if (!infoLoaded && uploadTask.getResult() != null) {
            JSONObject json = uploadTask.getResult();
            ArticleCard2 tmp = ArticleCard2.fromJson(json);
            if (tmp != null) {
                parseFields(json, this);
                videoImage = tmp.videoImage;
                videoUrl = tmp.videoUrl;
            }
            infoLoaded = true;
        }
    }
}
