package unnamed;

import java.io.Serializable;

/**
 * What a push message carried, handed on with the intent it opens ("push_meta") so that the
 * opened page can report the push.
 */
public class PushMeta implements Serializable {
    public String pushId;
    public String pushType;
    public String type;
    public String docId;
    public String channelId;
    public String topicId;
    public String sourceName;
    public int sourceType;
    public String meta;
    public String extra;
    public String extraData;
    public String extraF;
    public String extraG;
    public String pushUrl;
    // Tracking values reported back with the push events.
    public String id;
    public String pid;
    public String pt;
    public String log;
    public String pushLog;
    public String rid;
    public String rtype;
    public String rType;
    public String subType;
    public String rstype;
    public String rsType;
    public String resultType;
    /** The document of a push list the user opened, when the push named one. */
    public String subDocId;
}
