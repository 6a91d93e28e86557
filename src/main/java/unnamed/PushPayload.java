package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

/**
 * One push message as the push channels hand it over: what it opens (pushType with pushId and the
 * fields of that kind), how its notification reads and sounds, and the meta its logs carry.
 */
public class PushPayload implements Serializable {
    public String pushId;
    public String pushType;
    public String title;
    public String content;
    public int navType;
    public PushMeta meta;
    public String channelName;
    public String commentId;
    public String replyId;
    public String imageUrl;
    public boolean soundEnabled = true;
    public String passThrough;
    public String notifyTag;
    public String docType;
    public String docSource;
    public String docExtra;

    /**
     * Null for a message without a push type.
     */
    public static PushPayload fromJson(JSONObject json) {
        if (json == null || TextUtils.isEmpty(json.optString("pushType"))) {
            return null;
        }
        PushPayload payload = new PushPayload();
        payload.pushId = json.optString("pushId");
        payload.pushType = json.optString("pushType");
        payload.title = json.optString("title");
        payload.content = json.optString("content");
        payload.navType = json.optInt("navType");
        payload.channelName = json.optString("channelName");
        payload.commentId = json.optString("commentId");
        payload.replyId = json.optString("replyId");
        payload.imageUrl = json.optString("imageUrl");
        payload.soundEnabled = json.optBoolean("soundEnabled", true);
        payload.passThrough = json.optString("passThrough");
        payload.notifyTag = json.optString("notifyTag");
        payload.docType = json.optString("docType");
        payload.docSource = json.optString("docSource");
        payload.docExtra = json.optString("docExtra");
        JSONObject meta = json.optJSONObject("meta");
        if (meta != null) {
            payload.meta = new PushMeta();
            payload.meta.type = meta.optString("type");
            payload.meta.docId = meta.optString("docId");
            payload.meta.channelId = meta.optString("channelId");
            payload.meta.extraData = meta.optString("extraData");
            payload.meta.extraF = meta.optString("extraF");
            payload.meta.extraG = meta.optString("extraG");
            payload.meta.pushUrl = meta.optString("pushUrl");
        }
        return payload;
    }

    /**
     * Every channel sends the same fields, so the channel's name changes nothing in the reading.
     */
    public static PushPayload fromJson(JSONObject json, String platform) {
        return fromJson(json);
    }

    /**
     * A plain notification: its extra map holds the fields, its text is the content when the map
     * has none.
     */
    public static PushPayload fromExtra(Map<String, String> extra, String text) {
        PushPayload payload = fromJson(new JSONObject(extra));
        if (payload != null && TextUtils.isEmpty(payload.content)) {
            payload.content = text;
        }
        return payload;
    }
}
