/*
 * Shows CommentItem4 jokes as three kinds of cards in a RecyclerView adapter that also supports a
 * footer. getDataItemType turns an item's displayType into an enum ordinal. createDataViewHolder
 * turns that ordinal back into a holder with its own card view and a fresh JokeCardPresenter.
 * Multi-image holders that have been bound are kept in viewHolders so their card views can be
 * released when the adapter is detached; onViewRecycled releases them one at a time as well.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.wellatro.news.ui.newslist.cardWidgets.joke.AbstractJokeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokePictureCardView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class JokeListAdapter extends FooterRecyclerAdapter<CommentItem4> implements ChannelView {

    private Context context;
    private CardInfo2 actionHelperFactory;

    public JokeListAdapter(Context context, CardInfo2 actionHelperFactory) {
        this.actionHelperFactory = actionHelperFactory;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // View types are JokeItemType ordinals: image is 0 and multi-image is 1. Any other value,
        // including text at 2, gets a text holder.
        if (viewType == JokeItemType.ITEM_TYPE_IMAGE.ordinal()) {
            // The card view is built with the adapter's Context, while the presenter receives the
            // parent's Context and a reference to this adapter.
            return new JokePictureViewHolder(new JokePictureCardView(context), context, new JokeCardPresenter(JokeListAdapter.this, parent.getContext(), "joke", actionHelperFactory));
        } else if (viewType == JokeItemType.ITEM_TYPE_MULTI_IMAGE.ordinal()) {
            return new JokeMultiPicViewHolder(new JokeMultiPicCardView(context, false), context, new JokeCardPresenter(JokeListAdapter.this, parent.getContext(), "joke", actionHelperFactory));
        } else {
            return new JokeTextViewHolder(new JokeCardView(context), context, new JokeCardPresenter(JokeListAdapter.this, parent.getContext(), "joke", actionHelperFactory));
        }
    }

    /**
     * Holds only the multi-image holders seen in bindDataViewHolder. Because it is a set,
     * rebinding the same holder stores it once; 20 is only the initial capacity.
     */
    private Set<RecyclerView.ViewHolder> viewHolders = new HashSet<>(20);

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Releases every tracked multi-image card before the adapter leaves the RecyclerView.
        Iterator<RecyclerView.ViewHolder> iterator = viewHolders.iterator();
        while (iterator.hasNext()) {
            RecyclerView.ViewHolder holder = iterator.next();
            if (holder instanceof JokeMultiPicViewHolder) {
                ((JokeMultiPicCardView) ((JokeMultiPicViewHolder) holder).itemView).release();
            }
        }
        // Clearing afterwards stops the holders from being released again on a later detach and
        // drops the references to them.
        viewHolders.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a JokeViewHolder is left unbound by this method.
        if (holder instanceof JokeViewHolder) {
            if (holder instanceof JokeMultiPicViewHolder) {
                viewHolders.add(holder);
            }
            ((JokeViewHolder) holder).cardView.setItemDataWithJokeCard(items.get(position), position);
        }
    }

    @Override
    public int getDataItemType(int position) {
        CommentItem4 item = items.get(position);
        // For example, displayType 11 maps to ordinal 0 (image), 12 maps to 1 (multi-image), and
        // any other value such as 0 or 13 maps to 2 (text).
        if (item.displayType == 11) {
            return JokeItemType.ITEM_TYPE_IMAGE.ordinal();
        }
        return item.displayType == 12 ? JokeItemType.ITEM_TYPE_MULTI_IMAGE.ordinal() : JokeItemType.ITEM_TYPE_TEXT.ordinal();
    }

    enum JokeItemType {
        ITEM_TYPE_IMAGE,
        ITEM_TYPE_MULTI_IMAGE,
        ITEM_TYPE_TEXT
    }

    static class JokeViewHolder<T extends AbstractJokeCardView> extends RecyclerView.ViewHolder {

        T cardView;

        /**
         * Gives every card the full width of the default display with wrap-content height. For
         * example, on a display 1080 pixels wide each card is 1080 pixels wide, whatever padding
         * the parent has.
         */
        JokeViewHolder(View itemView, Context cxt, JokeCardPresenter actionHelper) {
            super(itemView);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The type bound means every subclass passes an AbstractJokeCardView, so cardView is
            // set before setActionHelper runs. The cast to T is unchecked.
            if (itemView instanceof AbstractJokeCardView) {
                cardView = (T) itemView;
            }
            cardView.setActionHelper(actionHelper);
        }
    }

    static class JokeTextViewHolder extends JokeViewHolder<JokeCardView> {

        JokeTextViewHolder(JokeCardView view, Context cxt, JokeCardPresenter actionHelper) {
            super(view, cxt, actionHelper);
        }
    }

    static class JokePictureViewHolder extends JokeViewHolder<JokePictureCardView> {

        JokePictureViewHolder(JokePictureCardView view, Context cxt, JokeCardPresenter actionHelper) {
            super(view, cxt, actionHelper);
        }
    }

    static class JokeMultiPicViewHolder extends JokeViewHolder<JokeMultiPicCardView> {

        JokeMultiPicViewHolder(JokeMultiPicCardView view, Context cxt, JokeCardPresenter actionHelper) {
            super(view, cxt, actionHelper);
        }
    }

    /**
     * Replaces the adapter's data through the base class's setItems, passing null as its second
     * argument.
     */
    public void setData(List<CommentItem4> commentItems) {
        setItems(commentItems, null);
    }

    @Override
    public void addItems(List<NewsItem> newsItems) {

    }

    @Override
    public Object getListItem(int position) {
        return null;
    }

    @Override
    public void setRefreshPresenter(IRefreshPagePresenter<NewsItem> presenter) {

    }

    @Override
    public int getListPosition() {
        return 0;
    }

    @Override
    public void addScrollListener(ScrollableView scrollListener) {

    }

    @Override
    public ScrollableView getRecyclerView() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void addHeaderView(View view) {

    }

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Releases a multi-image card as soon as its holder is recycled. The holder stays in
        // viewHolders until the adapter is detached.
        if (null != holder && holder.itemView instanceof JokeMultiPicCardView) {
            ((JokeMultiPicCardView) holder.itemView).release();
        }
    }
}
