/*
 * Builds a gzip-compressed POST to ugc/publish-joke. setContentAndImages fills a JSON params
 * object with the text, device id, token and the images that qualify. writeBody gzips that object
 * as the body, so if setContentAndImages was not called, an empty object is sent.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PublishJokeRequest extends ApiRequestTask{

    private String token;
    JSONObject params = new JSONObject();
    public PublishJokeRequest(@NonNull String token, RequestListener listener) {
        super(listener);
        this.token = token;
        apiRequest = new ApiRequest("ugc/publish-joke");
        name = "ugc-publish-joke";
        isCached = true;
        apiRequest.setMethod("POST");
        apiRequest.setCompressed(true);
    }


    public void setContentAndImages(@NonNull String content, List<PublishImage> images) {
        try {
            // A post needs text or at least one image. content and deviceId are added only in that
            // case, while the token is added either way.
            boolean flag = !TextUtils.isEmpty(content) || (images != null && images.size() > 0);
            Preconditions.checkArgument(flag, "发布段子content不能为空串或者要带图");
            if (flag){
                params.put("content", content);
                params.put("deviceId", DeviceUtil.getDeviceId());
            }
            params.put("token",this.token);
            if (images != null && images.size() > 0) {
                JSONObject image_urls = new JSONObject();
                JSONArray image_order = new JSONArray();
                for (int i = 0; i < images.size(); i++) {
                    PublishImage info = images.get(i);
                    // Keeps only NORMAL items that have a path and a score object; each is keyed
                    // by its path in image_urls.
                    if (info.type == PublishImage.ItemType.NORMAL && !TextUtils.isEmpty(info.filePath) && info.json!= null) {
                        image_urls.put(info.filePath, info.json);
                        // Each path goes in at the item's original index, so skipped items leave
                        // null gaps: [NORMAL a, other, NORMAL c] gives image_order [a, null, c].
                        image_order.put(i, info.filePath);
                    }
                }
                // Both fields are left out when no image qualified.
                if (image_urls.length() != 0 && image_order.length() != 0) {
                    params.put("image_urls", image_urls);
                    params.put("image_order", image_order);
                }
            }
        } catch (JSONException e) {
            // A JSON error is only printed and leaves params partly filled.
            e.printStackTrace();
        }
    }

    @Override
    protected int writeBody(OutputStream outputStream) throws TaskRejectedException {
        return writeGzipBody(outputStream,NBSJSONObjectInstrumentation.toString(params).getBytes());
    }

    @Override
    protected void handleResult(JSONObject result) {

    }
}
