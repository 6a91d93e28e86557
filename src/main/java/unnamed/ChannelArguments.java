package unnamed;

/**
 * A request for one page of a channel's news. Built from the channel's ChannelData: its channel,
 * its group (title, sent as the channel name) and group fromId (tag, sent as group_fromid) and
 * its index; the one-shot values of a pull-down are added through the builder.
 */
public class ChannelArguments extends ChannelArticleEvent {
    public final String channelName;
    public final String channelKey;
    public final boolean refresh;
    public final String pageUrl;
    public final int sourceType;
    public final String title;
    public final String subtitle;
    public final String searchKeyword;
    public final String extra;
    public String lastDocId;

    private ChannelArguments(Builder builder) {
        super(builder.data.channel, null, null, builder.data.title, builder.data.index);
        channelName = builder.data.title;
        channelKey = builder.data.tag;
        refresh = builder.refresh;
        pageUrl = builder.pageUrl;
        sourceType = builder.sourceType;
        title = builder.title;
        subtitle = builder.subtitle;
        searchKeyword = builder.searchKeyword;
        extra = builder.extra;
    }

    public static Builder builder(ChannelData data) {
        return new Builder(data);
    }

    public static final class Builder extends ChannelPageBuilder<Builder> {
        private final ChannelData data;

        private Builder(ChannelData data) {
            this.data = data;
        }

        public ChannelArguments build() {
            return new ChannelArguments(this);
        }
    }
}
