package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the add-comment call. Comment and reply fields go on apiRequest; publishAnswerWithVideo
 * fills the separate params JSON that writeBody sends.
 */
@NBSInstrumented
public class AddCommentRequest extends ApiRequestTask {
    public AddCommentRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("interact/add-comment");
        name = "add-comment";
    }

    /**
     * Only this constructor sets the token and switches to a cached POST with a body. The
     * one-argument form leaves token null.
     */
    public AddCommentRequest(@NonNull String paramToken,
                             RequestListener callback) {
        super(callback);
        this.token = paramToken;
        apiRequest = new ApiRequest("interact/add-comment");
        name = "add-comment";
        isCached = true;
        apiRequest.setMethod("POST");
        apiRequest.setPostBody(true);
    }

    private CommentItem comment = null;
    private String docId = null;
    private String token;
    JSONObject params = new JSONObject();

    public CommentItem getComments() {
        return comment;
    }

    /**
     * docid and itemid both carry the same document id.
     */
    public void setCommentParams(String paramString1, String paramString2,
                                 String paramString3, String paramString4, boolean showMediaName, int from) {
        if(showMediaName){
            apiRequest.put("show_media_name", showMediaName);
        }
        docId = paramString1;
        // The comment text is URL-encoded here and in setReplyParams, but publishAnswerWithVideo
        // sends it unencoded.
        apiRequest.put("comment", URLEncoder.encode(paramString2));
        apiRequest.put("docid", paramString1);
        apiRequest.put("meta", paramString3);
        // title_sn is always sent here, whatever the value of from.
        apiRequest.put("title_sn", from);
        if (!TextUtils.isEmpty(paramString4))
            apiRequest.put("impid", paramString4);
        apiRequest.put("itemid", paramString1);
    }

    public void setAnswerReplyType(){
        apiRequest.put("type", "answer_reply");
    }

    public void setReplyParams(String paramString1, String paramString2,
                               String paramString3, String paramString4, String paramString5, boolean showMediaName) {
        if(showMediaName){
            apiRequest.put("show_media_name", showMediaName);
        }
        docId = paramString1;
        apiRequest.put("comment", URLEncoder.encode(paramString2));
        apiRequest.put("docid", paramString1);
        apiRequest.put("reply", paramString3);
        apiRequest.put("meta", paramString4);
        if (!TextUtils.isEmpty(paramString5))
            apiRequest.put("impid", paramString5);
        apiRequest.put("itemid", paramString1);
    }

    public void publishAnswer(@NonNull String paramString1, @NonNull String paramString2, List<PublishImage> paramList, int from) {
        publishAnswerWithVideo(paramString1, paramString2, paramList, from, null);
    }

    /**
     * Needs non-empty text, at least one image, or a video URL; otherwise the precondition check
     * fails.
     */
    public void publishAnswerWithVideo(@NonNull String paramString1, @NonNull String paramString2, List<PublishImage> paramList, int from, String videoUrl) {
        try {
            boolean blNeedPublish = ((!TextUtils.isEmpty(paramString2)) || (paramList != null && paramList.size() > 0));
            // A video on its own is enough content to publish.
            if(!TextUtils.isEmpty(videoUrl)){
                blNeedPublish = true;
            }
            Preconditions.checkArgument(blNeedPublish, "发布段子content不能为空串或者要带图");
            if (blNeedPublish) {
                docId = paramString1;
                apiRequest.put("comment", paramString2);
                apiRequest.put("docid", docId);
                apiRequest.put("deviceId", DeviceUtil.getDeviceId());
            }
            // With a null token, JSONObject.put removes the key, so the body has no token.
            params.put("token", token);
            apiRequest.put("type", "answer");

            // 此处上传图片
            if ((paramList != null) && (paramList.size() > 0)) {
                JSONObject localJsonObject = new JSONObject();
                JSONArray localJsonArray = new JSONArray();
                for (int i = 0; i < paramList.size(); i++) {
                    PublishImage localPublishImage = paramList.get(i);
                    // Only NORMAL images that have a path and JSON metadata are sent.
                    if ((localPublishImage.type == PublishImage.ItemType.NORMAL)
                            && (!TextUtils.isEmpty(localPublishImage.filePath))
                            && (localPublishImage.json != null)) {
                        localJsonObject.put(localPublishImage.filePath, localPublishImage.json);
                        // Index i keeps each path at its list position, and JSONArray fills any
                        // skipped slot before it with null.
                        localJsonArray.put(i, localPublishImage.filePath);
                    }
                }
                if ((localJsonObject.length() != 0)
                        && (localJsonArray.length() != 0)) {
                    params.put("image_urls", localJsonObject);
                    params.put("image_order", localJsonArray);
                }
            }
            // title_sn is sent only for 1 or 2.
            if ((from == 1) || (from == 2)) {
                apiRequest.put("title_sn", from);
            }

            // 此处上传视频
            if (!TextUtils.isEmpty(videoUrl)){
                JSONArray localJsonArray = new JSONArray();
                JSONObject localJsonObject = new JSONObject();
                localJsonObject.put("url", videoUrl);
                localJsonArray.put(localJsonObject);
                params.put("video_urls", localJsonArray);
            }
        } catch (JSONException e ) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleResult(JSONObject paramJSONObject) {
        JSONObject localJSONObject;
        try {
            // A missing or unparsable "comment" is swallowed and leaves comment null.
            localJSONObject = paramJSONObject.getJSONObject("comment");
            if (localJSONObject != null) {
                comment = CommentItem.fromJson(localJSONObject);
                CommentTextBuilder.prepareComment(comment);
            }
        } catch (Exception localJSONException) {
        }
    }

    /**
     * The body is only the params JSON, written through writeGzipBody.
     */
    @Override
    protected int writeBody(OutputStream paramOutputStream)
            throws TaskRejectedException {
        return writeGzipBody(paramOutputStream, NBSJSONObjectInstrumentation.toString(params).getBytes());
    }
}
