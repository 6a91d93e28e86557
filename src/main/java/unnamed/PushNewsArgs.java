package unnamed;

import java.io.Serializable;

/**
 * Opens the list of news a push pointed at ("push_news_list_data"): the channel the push came
 * from, the push message id and the push's meta.
 */
public class PushNewsArgs implements Serializable {
    public final String channelFromId;
    public final String msgId;
    public final PushMeta meta;
    public final Channel channel;
    public String subtitle;
    public String date;

    public PushNewsArgs(String channelFromId, String msgId, PushMeta meta) {
        this.channelFromId = channelFromId;
        this.msgId = msgId;
        this.meta = meta;
        this.channel = new Channel();
        this.channel.fromId = channelFromId;
        this.channel.channelId = channelFromId;
    }
}
