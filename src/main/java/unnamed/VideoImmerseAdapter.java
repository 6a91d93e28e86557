/*
 * Adapts a mixed object list to the rows of an immersive video screen. Integer items become a
 * loading footer, String items a title header, and NewsItem items either compact video cards or
 * large-image cards, depending on the presenter's channel type. Items are replaced through
 * setItems, which diffs the old and new lists with DiffUtil and re-arms the first-bind animation.
 * The host view recorded by addScrollListener is checked before null entries are removed during
 * binding. The presenter supplies the channel type, drives the footer and is returned as the
 * refresh presenter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithLargeImageCardView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

/**
 * Adapter for the immersive video list.
 */
public class VideoImmerseAdapter extends FooterRecyclerAdapter<Object> implements ChannelView {
    /**
     * View type ids returned by getDataItemType; an item of any other class gets -1.
     */
    private static final int ITEM_TYPE_VIDEO = 0;
    private static final int ITEM_TYPE_FOOTER_LOADING = 1;
    private static final int ITEM_TYPE_HEADER_TITLE = 2;
    private static final int ITEM_TYPE_LARGE_IMAGE = 3;

    private ScrollableView hostView;
    private VideoImmerseContract.VideoImmerseView listener;
    private VideoImmerseContract.Presenter presenter;
    /**
     * True until the first video card binds after setItems; only a card at position 0 animates,
     * and only while this is still true.
     */
    private boolean firstBind = true;
    private CardInfo2 callback;

    public VideoImmerseAdapter(List<Object> items, VideoImmerseContract.VideoImmerseView listener,
                        VideoImmerseContract.Presenter presenter,
                        CardInfo2 callback) {
        setItems(items);
        setListener(listener);
        setPresenter(presenter);
        this.callback = callback;
    }

    /**
     * Example: Integer 1 gives the footer; a NewsItem with channel type 0 gives ITEM_TYPE_VIDEO,
     * and the same item with any other type gives ITEM_TYPE_LARGE_IMAGE; "Title" gives the header;
     * anything else gives -1.
     */
    @Override
    public int getDataItemType(int position) {
        Object item = items.get(position);
        return item instanceof Integer ? ITEM_TYPE_FOOTER_LOADING :
                item instanceof NewsItem && presenter.getChannelType() == 0 ?
                        ITEM_TYPE_VIDEO :
                        item instanceof NewsItem ?
                                ITEM_TYPE_LARGE_IMAGE :
                                item instanceof String ? ITEM_TYPE_HEADER_TITLE : -1;
    }

    /**
     * Uses the same channel-type test that selects compact video cards; here it picks the header
     * text color.
     */
    private boolean isFirstPage() {
        return presenter.getChannelType() == 0;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // The placeholder is kept for any view type the switch does not match, including -1.
        RecyclerView.ViewHolder viewHolder = new PlaceholderViewHolder2(context);
        VideoCardPresenter2 actionHelper;
        switch (viewType) {
            case ITEM_TYPE_VIDEO:
                LayoutInflater inflater = LayoutInflater.from(context);
                VideoCardViewHolder2 components = new VideoCardViewHolder2(inflater.inflate(R.layout.layout_video_immerse_item, parent, false));
                viewHolder = components;
                components.setImmerseListener(listener);

                // Each card gets its own presenter, with this adapter passed as the channel view.
                actionHelper = new VideoCardPresenter2(this, null, context, callback);
                components.setActionHelper(actionHelper);
                break;
            case ITEM_TYPE_LARGE_IMAGE:
                final VideoLiveWithLargeImageCardView view =
                        new VideoLiveWithLargeImageCardView(parent.getContext());
                final LargeImageVideoViewHolder videoViewHolder = new LargeImageVideoViewHolder(view);
                viewHolder = videoViewHolder;
                videoViewHolder.setImmerseListener(listener);
                videoViewHolder.setListConfig(callback);
                actionHelper = new VideoCardPresenter2(this, null, context, callback);
                videoViewHolder.setActionHelper(actionHelper);
                break;
            case ITEM_TYPE_HEADER_TITLE:
                TextView titleView = new TextView(parent.getContext());
                // A newly constructed TextView has no layout params yet, so full-width params with
                // toolbar height are normally created here.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) titleView.getLayoutParams();
                if (params == null) {
                    params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            parent.getContext().getResources().getDimensionPixelOffset(com.wellatro.ad.R.dimen.toolbar_height));
                }
                int left = ScreenUtil.dp2px(51f);
                int right = ScreenUtil.dp2px(125f);
                // The top margin equals the status bar height so the title sits below it; the left
                // margin is 51dp and the right margin 125dp.
                params.setMargins(left, StatusBarUtil.getStatusBarHeight(), right, 0);
                titleView.setLayoutParams(params);
                titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                titleView.setTextColor(parent.getContext().getResources()
                        .getColor(isFirstPage() ? com.wellatro.ad.R.color.white_ffffff : com.wellatro.ad.R.color.gray_999999));
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getContext().getResources()
                        .getDimension(com.wellatro.ad.R.dimen.headbar_text_size));
                titleView.setSingleLine();
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder = new TextViewHolder(titleView);
                break;
            case ITEM_TYPE_FOOTER_LOADING:
                TextView progressView = new TextView(context);
                ImmerseFooterViewHolder footerViewHolder = new ImmerseFooterViewHolder(progressView);
                viewHolder = footerViewHolder;
                footerViewHolder.setPresenter(presenter);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the item list are ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        switch (getItemViewType(position)) {
            case ITEM_TYPE_VIDEO:
                NewsItem item = (NewsItem) items.get(position);
                if (item == null) {
                    // A null card is dropped from the list, but not while the RecyclerView is
                    // computing layout, since RecyclerView throws IllegalStateException when
                    // adapter changes are notified during layout.
                    if (hostView != null && hostView.getView() instanceof RecyclerView &&
                            ((RecyclerView) hostView.getView()).isComputingLayout()) {
                        return;
                    }
                    items.remove(position);
                    notifyItemChanged(position);
                } else {
                    VideoCardViewHolder2 videoViewHolder = (VideoCardViewHolder2) holder;
                    videoViewHolder.bind(item, position);
                    // Only the first row shows the divider, and it animates only on the first bind
                    // since setItems.
                    videoViewHolder.setDividerVisible(position == 0);
                    videoViewHolder.setAnimating(position == 0 && firstBind);
                    if (item instanceof ArticleCard2) {
                        // The play button is hidden when VideoPlayerManager2 reports the card's
                        // keyword as the same one; otherwise it is shown.
                        if (VideoPlayerManager2.getInstance().isSameKeyword((CharSequence) ((ArticleCard2) item).keyword)) {
                            videoViewHolder.playButton.setVisibility(View.GONE);
                        } else {
                            videoViewHolder.playButton.setVisibility(View.VISIBLE);
                        }
                    }
                    if (firstBind) {
                        firstBind = false;
                    }
                }
                break;
            case ITEM_TYPE_LARGE_IMAGE:
                NewsItem card = (NewsItem) items.get(position);
                if (card == null) {
                    if (hostView != null && hostView.getView() instanceof RecyclerView &&
                            ((RecyclerView) hostView.getView()).isComputingLayout()) {
                        return;
                    }
                    items.remove(position);
                    notifyItemChanged(position);
                } else {
                    LargeImageVideoViewHolder continuousLiveViewHolder = (LargeImageVideoViewHolder) holder;
                    continuousLiveViewHolder.bind(card, position);
                    if (card instanceof ArticleCard2) {
                        if (VideoPlayerManager2.getInstance().isSameKeyword((CharSequence) ((ArticleCard2) card).keyword)) {
                            continuousLiveViewHolder.playButton.setVisibility(View.GONE);
                        } else {
                            continuousLiveViewHolder.playButton.setVisibility(View.VISIBLE);
                        }
                    }
                    if (firstBind) {
                        firstBind = false;
                    }
                }
                break;
            case ITEM_TYPE_HEADER_TITLE:
                String key = (String) items.get(position);
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                textViewHolder.bind(key, position);
                break;
            case ITEM_TYPE_FOOTER_LOADING:
                Integer loading = (Integer) items.get(position);
                ImmerseFooterViewHolder footerViewHolder = (ImmerseFooterViewHolder) holder;
                footerViewHolder.bind(loading, position);
                break;
            default:
                break;
        }
    }

    /**
     * Diffs against the current list, then re-arms the entrance animation for the next bind.
     */
    public void setItems(List<Object> items) {
        updateItems(items);
        firstBind = true;
    }

    /**
     * The old list is captured before it is replaced, so DiffUtil compares the previous contents
     * with the new ones.
     */
    private void updateItems(List<Object> newItems) {
        List<Object> oldItems = this.items;
        setItems(newItems, new DiffCallback(oldItems, newItems));
    }

    private void setListener(VideoImmerseContract.VideoImmerseView listener) {
        this.listener = listener;
    }

    @Override
    public void setRefreshPresenter(IRefreshPagePresenter<NewsItem> refreshPresenter) {

    }

    @Override
    public void addScrollListener(ScrollableView hostView) {
        this.hostView = hostView;
    }

    @Override
    public void addItems(List<NewsItem> newItems) {

    }

    @Override
    public boolean isEmpty() {
        // Counts through getItemCount rather than items.size().
        return getItemCount() == 0;
    }

    @Override
    public Object getListItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the number of items, not a scroll position.
     */
    @Override
    public int getListPosition() {
        return items.size();
    }

    @Override
    public ScrollableView getRecyclerView() {
        return hostView;
    }


    /**
     * The header view itself is never added; any non-null header only triggers the presenter's
     * first load.
     */
    @Override
    public void addHeaderView(View header) {
        if (header != null) {
            presenter.loadFirst();
        }
    }

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return presenter;
    }

    public void setPresenter(VideoImmerseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Both identity and contents use equals, so an item equal to its old counterpart counts as
     * unchanged and is not rebound; Integer and String items compare by value.
     */
    static class DiffCallback extends DiffUtil.Callback {

        private List<Object> oldList;
        private List<Object> newList;

        public DiffCallback(List<Object> oldList, List<Object> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }
    }
}
