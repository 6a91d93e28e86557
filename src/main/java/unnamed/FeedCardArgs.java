package unnamed;

/**
 * What the cards of one feed need to know about it: the channel it shows, the page type that
 * reports and feedback name, and the group new channels are subscribed into.
 */
public class FeedCardArgs {
    public Channel source;
    public int type;
    public String category;
    /** The push the feed was opened from, if any. */
    public PushMeta extra;

    /**
     * The push news list: its channel, page type 11 (the source type of push news lists) and the push.
     */
    public static FeedCardArgs fromSearchResult(PushNewsArgs args) {
        FeedCardArgs cardArgs = new FeedCardArgs();
        cardArgs.source = args.channel;
        cardArgs.type = 11;
        cardArgs.extra = args.meta;
        return cardArgs;
    }
}
