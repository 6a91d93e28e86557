/*
 * Uploads one image file, passing "pic" to the upload base along with the token and device id, and
 * turns a successful response into PublishImage items. checkSuccess accepts a response only if it
 * has image_urls and a status of "success". parseResponse then pairs each URL with its score
 * object from img_scores and adds it to images, which getImages exposes.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上传图片
 */
public class UploadImageRequest extends UploadRequest {
    /**
     * Filled by parseResponse. The list starts empty, so add(i, info) appends items in response
     * order.
     */
    private List<PublishImage> images = new ArrayList<>();

    public UploadImageRequest(String filePath, @NonNull String token, UploadCallback callback) {
        super(filePath, "pic", callback);
        // Token and device id are added only when the base class provides params.
        if (params != null) {
            params.put("token",token);
            params.put("deviceId",DeviceUtil.getDeviceId());
        }
    }


    @Override
    protected String parseResponse(JSONObject rsp) {
        if(rsp != null) {
            JSONArray image_urls = rsp.optJSONArray("image_urls");
            JSONObject img_scores = rsp.optJSONObject("img_scores");
            if(image_urls != null && img_scores != null) {
                for(int i = 0; i < image_urls.length(); i++){
                    PublishImage info = new PublishImage();
                    info.type = PublishImage.ItemType.NORMAL;
                    info.filePath = image_urls.optString(i);
                    Preconditions.checkArgument(!TextUtils.isEmpty(info.filePath), "Url is empty!");
                    info.json = img_scores.optJSONObject(info.filePath);
                    Preconditions.checkArgument(info.json != null, "score is empty!");
                    images.add(i,info);
                }
            }
        }
        return null;
    }

    public List<PublishImage> getImages() {
        return images;
    }

    @Override
    protected boolean checkSuccess(JSONObject rsp) {
        if(rsp != null) {
            String status = rsp.optString("status");
            return rsp.has("image_urls") && !TextUtils.isEmpty(status)&&status.equals("success");
        }
        return false;
    }

    @Override
    protected String getUploadUrl() {
        return "https://a1.api.example/Website/ugc/upload-image";
    }
}
