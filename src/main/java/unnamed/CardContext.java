package unnamed;

import android.content.Context;

/**
 * What the card presenters of one feed share: the context, the feed's card info, its exposure
 * helper and the view that shows the cards (the adapter, attached once it is built) with the
 * scroller that moves it on to the next video.
 */
public class CardContext {
    public final CardInfo2 cardInfo;
    public final Context context;
    public ChannelView channelView;
    public ChannelView adapter;
    public VideoLiveAutoScroller autoScroller;
    public ExposureHelper exposureHelper;
    public final CardConfig config = new CardConfig();

    public CardContext(CardInfo2 cardInfo, Context context) {
        this.cardInfo = cardInfo;
        this.context = context;
    }

    public CardContext(CardInfo2 cardInfo, Context context, ExposureHelper exposureHelper) {
        this(cardInfo, context);
        this.exposureHelper = exposureHelper;
    }

    public void attachView(FeedAdapter adapter) {
        this.channelView = adapter;
        this.adapter = adapter;
        this.autoScroller = new VideoLiveAutoScroller(adapter);
    }
}
