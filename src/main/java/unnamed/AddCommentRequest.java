/*
 * Builds the add-comment API call for three kinds of post: a comment on a document, a reply to a
 * comment, or an answer carrying text, images and an optional video. The setter methods add query
 * parameters to apiRequest, while publishAnswerWithVideo also fills the params JSON object, which
 * writeBody gzips and sends as the POST body. handleResult turns the returned "comment" object
 * into a CommentItem that getComments exposes. Callers pick one setter before the task runs; only
 * the token constructor switches the request to POST with a body.
 */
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

@NBSInstrumented
public class AddCommentRequest extends ApiRequestTask {
    public AddCommentRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("interact/add-comment");
        name = "add-comment";
    }

    /**
     * Used for answers: switches to POST with a body so that the gzipped params reach the server,
     * and turns isCached on. The token is kept here and copied into params when an answer is
     * published.
     */
    public AddCommentRequest(@NonNull String token,
                             RequestListener callback) {
        super(callback);
        this.token = token;
        apiRequest = new ApiRequest("interact/add-comment");
        name = "add-comment";
        isCached = true;
        apiRequest.setMethod("POST");
        apiRequest.setPostBody(true);
    }

    private CommentItem comment = null;
    private String docId = null;
    private String token;
    /**
     * JSON body sent by writeBody; only publishAnswerWithVideo writes into it, so with the other
     * setters the body stays an empty object.
     */
    JSONObject params = new JSONObject();

    public CommentItem getComments() {
        return comment;
    }

    /**
     * The comment text is URL-encoded before it is added, and docid and itemid both carry the
     * document id. impid is sent only when non-empty, and show_media_name only when true.
     */
    public void setCommentParams(String documentId, String commentText,
                                 String meta, String impId, boolean showMediaName, int from) {
        if(showMediaName){
            apiRequest.put("show_media_name", showMediaName);
        }
        docId = documentId;
        apiRequest.put("comment", URLEncoder.encode(commentText));
        apiRequest.put("docid", documentId);
        apiRequest.put("meta", meta);
        apiRequest.put("title_sn", from);
        if (!TextUtils.isEmpty(impId))
            apiRequest.put("impid", impId);
        apiRequest.put("itemid", documentId);
    }

    public void setAnswerReplyType(){
        apiRequest.put("type", "answer_reply");
    }

    /**
     * Takes the same fields as setCommentParams plus the id being replied to, but sends no
     * title_sn.
     */
    public void setReplyParams(String documentId, String commentText,
                               String replyToId, String meta, String impId, boolean showMediaName) {
        if(showMediaName){
            apiRequest.put("show_media_name", showMediaName);
        }
        docId = documentId;
        apiRequest.put("comment", URLEncoder.encode(commentText));
        apiRequest.put("docid", documentId);
        apiRequest.put("reply", replyToId);
        apiRequest.put("meta", meta);
        if (!TextUtils.isEmpty(impId))
            apiRequest.put("impid", impId);
        apiRequest.put("itemid", documentId);
    }

    public void publishAnswer(@NonNull String documentId, @NonNull String commentText, List<PublishImage> images, int from) {
        publishAnswerWithVideo(documentId, commentText, images, from, null);
    }

    /**
     * A post needs non-empty text, at least one image, or a video URL, and the precondition check
     * is given that rule. Text, document id and device id go into the query parameters, while
     * token, images and video go into the JSON body.
     */
    public void publishAnswerWithVideo(@NonNull String documentId, @NonNull String commentText, List<PublishImage> images, int from, String videoUrl) {
        try {
            boolean blNeedPublish = ((!TextUtils.isEmpty(commentText)) || (images != null && images.size() > 0));
            if(!TextUtils.isEmpty(videoUrl)){
                blNeedPublish = true;
            }
            Preconditions.checkArgument(blNeedPublish, "发布段子content不能为空串或者要带图");
            if (blNeedPublish) {
                docId = documentId;
                apiRequest.put("comment", commentText);
                apiRequest.put("docid", docId);
                apiRequest.put("deviceId", DeviceUtil.getDeviceId());
            }
            params.put("token", token);
            apiRequest.put("type", "answer");

            // 此处上传图片
            if ((images != null) && (images.size() > 0)) {
                JSONObject imageUrls = new JSONObject();
                JSONArray imageOrder = new JSONArray();
                // Keeps only NORMAL images that have a file path and a json value. imageUrls maps
                // each path to its json, and imageOrder puts the path at the image's index in the
                // input list. For [NORMAL a, other b, NORMAL c], a lands at index 0 and c at index
                // 2, and JSONArray pads index 1.
                for (int i = 0; i < images.size(); i++) {
                    PublishImage image = images.get(i);
                    if ((image.type == PublishImage.ItemType.NORMAL)
                            && (!TextUtils.isEmpty(image.filePath))
                            && (image.json != null)) {
                        imageUrls.put(image.filePath, image.json);
                        imageOrder.put(i, image.filePath);
                    }
                }
                // Both containers are added only when at least one image qualified, so a list made
                // only of skipped images adds nothing to the body.
                if ((imageUrls.length() != 0)
                        && (imageOrder.length() != 0)) {
                    params.put("image_urls", imageUrls);
                    params.put("image_order", imageOrder);
                }
            }
            // title_sn is sent only for from values 1 and 2; any other value is left out.
            if ((from == 1) || (from == 2)) {
                apiRequest.put("title_sn", from);
            }

            // 此处上传视频
            if (!TextUtils.isEmpty(videoUrl)){
                JSONArray videoUrls = new JSONArray();
                JSONObject video = new JSONObject();
                video.put("url", videoUrl);
                videoUrls.put(video);
                params.put("video_urls", videoUrls);
            }
        } catch (JSONException e ) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleResult(JSONObject json) {
        // A missing "comment" key makes getJSONObject throw, and the catch swallows it, so
        // getComments keeps returning null.
        JSONObject commentJson;
        try {
            commentJson = json.getJSONObject("comment");
            if (commentJson != null) {
                comment = CommentItem.fromJson(commentJson);
                CommentTextBuilder.prepareComment(comment);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int writeBody(OutputStream out)
            throws TaskRejectedException {
        // Serialises params with the instrumentation helper's toString, then gzips the bytes into
        // the output stream.
        return writeGzipBody(out, NBSJSONObjectInstrumentation.toString(params).getBytes());
    }
}
