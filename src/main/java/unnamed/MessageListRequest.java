/*
 * Builds the get-message API call and parses its response into typed message items plus paging
 * cursors. Callers add forward paging, reverse paging or count-only parameters before the request
 * runs. handleResult then fills the public fields, which the repository reads after checking the
 * request's status.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListRequest extends ApiRequestTask {

    public List<BaseItem> messages;
    public String topMsgId;
    public String topNtfId;
    public String endMsgId;
    public String endNtfId;
    public boolean hasMore;
    public String tips;
    public int messageCount;

    public MessageListRequest(RequestListener listener) {
        super(listener);
        messages = new ArrayList<>();
        apiRequest = new ApiRequest("message/get-message");
        name = "messageList";
    }

    /**
     * The remote source passes the top cursors here under the last_msgid and last_ntfid keys.
     */
    public void addPagingParams(String endMsgId, String endNtfId, int pageSize) {
        apiRequest.addParam("last_msgid", endMsgId);
        apiRequest.addParam("last_ntfid", endNtfId);
        apiRequest.addParam("page", pageSize);
    }

    public void addReversePagingParams(String endMsgId, String endNtfId, int pageSize) {
        apiRequest.addParam("last_msgid", endMsgId);
        apiRequest.addParam("last_ntfid", endNtfId);
        // reverse_flag is the only difference from addPagingParams; the remote source uses this
        // form with the end cursors.
        apiRequest.addParam("reverse_flag", true);
        apiRequest.addParam("page", pageSize);
    }

    public void getComments() {
        // Used by the unread-count fetch, whose caller reads only msg_count and tips.
        apiRequest.addParam("only_num_flag", true);
    }

    @Override
    protected void handleResult(JSONObject data) {
        // Reported before the null check, so the event is counted even when there is no data.
        ChannelUtils.reportEvent(ChannelUtils.EventType.FETCH_MESSAGE_LIST);
        if (data == null) {
            return;
        }
        JSONArray items = data.optJSONArray("message");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject jMessage = items.optJSONObject(i);
                if (jMessage != null) {
                    int messageType = jMessage.optInt("type", -1);
                    BaseItem message = null;
                    // Types 1 and 9 share CommentItem2, and 2 and 8 share ReplyMessage. Any other
                    // type, including a missing one read as -1, leaves message null, and the entry
                    // is skipped.
                    switch (messageType) {
                        case 1:
                        case 9:
                            message = new CommentItem2();
                            break;
                        case 2:
                        case 8:
                            message = new ReplyMessage();
                            break;
                        case 7:
                            message = new LikeMessage();
                            break;
                        case 80:
                            message = new LikeGroupMessage();
                            break;
                        case 0:
                            message = new ClickAction();
                            break;
                        case 90:
                            message = new FollowNoticeMessage();
                            break;
                    }
                    if (message != null) {
                        message.parseJson(jMessage);
                        // Items with empty content are dropped, except like groups and follow
                        // notices, which are kept regardless.
                        if (!TextUtils.isEmpty(message.content)
                                || message instanceof LikeGroupMessage
                                || message instanceof FollowNoticeMessage) {
                            messages.add(message);
                        }
                    }
                }
            }
        }

        this.topMsgId = data.optString("top_msgid");
        // A cursor that arrives as the text null, in any case, is stored as empty, so the
        // emptiness checks here and in the repository treat it as absent.
        if ("null".equalsIgnoreCase(this.topMsgId)) {
            this.topMsgId = "";
        }
        this.topNtfId = data.optString("top_ntfid");
        if ("null".equalsIgnoreCase(this.topNtfId)) {
            this.topNtfId = "";
        }
        this.endMsgId = data.optString("end_msgid");
        if ("null".equalsIgnoreCase(this.endMsgId)) {
            this.endMsgId = "";
        }
        this.endNtfId = data.optString("end_ntfid");
        if ("null".equalsIgnoreCase(this.endNtfId)) {
            this.endNtfId = "";
        }
        // More pages are assumed while any of the four cursors is non-empty. For example, only
        // end_msgid set to 42 gives true, and all four empty gives false.
        this.hasMore = !TextUtils.isEmpty(this.topMsgId) || (!TextUtils.isEmpty(this.topNtfId)) ||
                !TextUtils.isEmpty(this.endMsgId) || (!TextUtils.isEmpty(this.endNtfId));

        messageCount = data.optInt("msg_count", 0);
        tips = data.optString("tips", "");
    }
}
