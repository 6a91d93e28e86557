/*
 * Sends user feedback as a signed, gzipped POST to proxy/feedback. The body is form-style text
 * built from the values passed to the two setters plus the account user id and app channel. The
 * setters must be called before the body is written, because writeBody reads the fields at that
 * moment. On cancellation, if isCached is set, the same text is rebuilt and handed to
 * ActionParams.reportRequest.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.OutputStream;

import org.json.JSONObject;

@NBSInstrumented
public class FeedbackRequest extends ApiRequestTask {
    String feedback = null;
    String username = null;
    String docId = null;
    String channelId = null;
    String body = null;

    public FeedbackRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("proxy/feedback");
        name = "feedback";
        apiRequest.setMethod("POST");
        apiRequest.setSigned(true);
        isPost = true;
        isCached = true;
    }

    public void setFeedbackAndUsername(String feedback, String username) {
        this.feedback = feedback;
        this.username = username;
    }

    public void setDocIdAndChannelId(String docId, String channelId) {
        this.docId = docId;
        this.channelId = channelId;
    }

    @Override
    protected int writeBody(OutputStream out) {
        body = getComments();
        return writeGzipBody(out, body.getBytes());
    }

    /**
     * Values are appended raw, with no URL encoding. For example, feedback "hi", username "u",
     * userId 5 and no doc give
     * "feedback=hi&username=u&userid=5&source=android<channel>&appid=zxpad".
     */
    private String getComments() {
        StringBuilder sb = new StringBuilder();
        sb.append("feedback=")
                .append(feedback)
                .append("&username=")
                .append(username);
        Account2 account = AccountManager.getInstance().getAccount();
        sb.append("&userid=").append(account.userId);
        // docid and channel_id are left out when null or empty.
        if (!TextUtils.isEmpty(docId)) {
            sb.append("&docid=").append(docId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            sb.append("&channel_id=").append(channelId);
        }
        sb.append("&source=android" + AppChannel.getChannel())
                .append("&appid=zxpad");
        return sb.toString();
    }

    @Override
    protected void handleResult(JSONObject json) {
        Logger2.debug("feedback", "feedback response:" + json.toString());
    }

    @Override
    protected void onCancelled() {
        // Rebuilds the body instead of reading the body field, so it works even if writeBody never
        // ran.
        if (isCached) {
            ActionParams.reportRequest("proxy/feedback", apiRequest.getUrl(), getComments(), false);
        }
    }
}
