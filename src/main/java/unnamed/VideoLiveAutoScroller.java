/*
 * Scrolls a channel list to the next video-live card and starts that card playing when scrolling
 * stops. setStartPosition sets the current list position. Each scrollToNextVideo call moves one
 * position ahead, and the list scrolls only when that item is an ArticleCard2. The listener added
 * then finds the visible card view that holds the item and starts it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseCardView;

public class VideoLiveAutoScroller {
    /**
     * -1 means no start position was set, so the first scrollToNextVideo call checks position 0.
     */
    private int currentPosition = -1;
    // Starts the target video once scrolling settles; removes itself on idle or touch scroll
    private ScrollableView.OnScrollListener scrollListener = new ScrollableView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(ScrollableView scrollableView, int newState) {
            if (newState == 0) {
                for (int i = 0; i < scrollableView.getChildCount(); i++) {
                    if (scrollableView.getChildAt(i) instanceof VideoLiveBaseCardView) {
                        VideoLiveBaseCardView videoLiveBaseCardView = (VideoLiveBaseCardView) scrollableView.getChildAt(i);
                        Object item = VideoLiveAutoScroller.this.listHost.getListItem(VideoLiveAutoScroller.this.currentPosition);
                        // The card view is matched by reference to the item at currentPosition.
                        // Other video views on screen are skipped.
                        if ((item instanceof CardItem) && videoLiveBaseCardView.getCard() == ((CardItem) item).data) {
                            videoLiveBaseCardView.startPlay(false);
                            break;
                        }
                    }
                }
                // The listener removes itself after one use, so each scrollToNextVideo attaches it
                // again.
                scrollableView.removeOnScrollListener(this);
            } else if (newState == 1) {
                scrollableView.removeOnScrollListener(this);
            }
        }

        @Override
        public void onScrolled(ScrollableView scrollableView, int i, int i2, int i3, int scrollX, int scrollY) {
        }
    };
    private ChannelView listHost;

    public VideoLiveAutoScroller(ChannelView recyclerView) {
        this.listHost = recyclerView;
    }

    public void setStartPosition(int i) {
        this.currentPosition = i;
    }

    public void scrollToNextVideo() {
        // The position advances even when the item there is not a video card, so a later call
        // tries the position after it. Example: starting at 4, the call checks 5, and the next
        // call checks 6.
        this.currentPosition++;
        if (this.currentPosition >= 0 && this.currentPosition < this.listHost.getListPosition()) {
            Object item = this.listHost.getListItem(this.currentPosition);
            if ((item instanceof CardItem) && (((CardItem) item).data instanceof ArticleCard2)) {
                this.listHost.getRecyclerView().smoothScrollToPositionFromTop(this.currentPosition, 0);
                this.listHost.getRecyclerView().addOnScrollListener(this.scrollListener);
            }
        }
    }
}
