package unnamed;

/**
 * Shares a channel: its name as the title and its share id in the link.
 */
public class ShareParams extends ShareContent3 {
    private boolean fromPush;

    public ShareParams(Channel channel) {
        super(toShareData(channel));
    }

    private static ChannelGroup2 toShareData(Channel channel) {
        ChannelGroup2 data = new ChannelGroup2();
        data.title = channel.name;
        data.docId = channel.shareId;
        data.sourceId = channel.fromId;
        return data;
    }

    /**
     * Whether the channel page was opened from a push.
     */
    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }

    public void setPushSource(boolean fromPush) {
        this.fromPush = fromPush;
    }

    @Override
    public boolean isFromPush() {
        return fromPush;
    }
}
