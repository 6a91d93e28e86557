/*
 * Shows one comment and its replies as a RecyclerView list. Position 0 is always rendered as the
 * comment, a shared summary placeholder sits at index 1, and a shared "more" placeholder sits at
 * the end while more replies remain. Callers fill the list with replaceItems, addItems, addItem,
 * insertItem or removeItem. None of these notify the RecyclerView except addItems on empty input,
 * so callers must notify afterward. View types are ViewType ordinals chosen by position and by
 * placeholder identity, and onCreateViewHolder maps them back. Comment and reply holders are
 * registered with the default EventBus while they are attached.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both placeholders are static, so every adapter instance shares these two objects along with
     * the ids and replyCount written into them. Rows are matched to them by identity, not by id.
     */
    private static CommentItem placeholderMore = new CommentItem();
    private static CommentItem placeholderSummary = new CommentItem();

    public enum ViewType{
        COMMENT, REPLY,
        COMMENT_MORE,
        REPLY_SUMMARY;
        /**
         * Cached values() array, so onCreateViewHolder can map a view type int back to its enum
         * without building a new array on each call.
         */
        public static final ViewType[] VALUES = values();
    }

    private final List<CommentItem> items = new ArrayList<CommentItem>();
    private final String fromTag;
    private final String fromPage;
    private CommentActionController actionHandler;
    private NewsItem pageInfo;
    private final Context context;
    public interface CommentAdapterListener{
    }
    public CommentAdapterListener listener;
    public ProgressBar moreProgress;
    public View moreView;
    private boolean noMoreData;
    /**
     * Total reply count from the last replaceItems; it decides whether the more row is enabled.
     */
    private int replyTotal;
    private String selectedId;

    public CommentAdapter(Context context, NewsItem itemCard, String fromWhere, String fromTag2){
        this.context = context;
        fromTag = fromTag2;
        this.fromPage = fromWhere;
        pageInfo = itemCard;

        placeholderMore.id = "comment_more";

        placeholderSummary.id = "reply_summary";
    }

    public void setActionHandler(CommentActionController actionHandler){
        this.actionHandler = actionHandler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType must be one of the ViewType ordinals returned by getItemViewType.
        ViewType type = ViewType.VALUES[viewType];
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (type){
            case COMMENT:
                View commentView = inflater.inflate(R.layout.card_comment_detail, parent, false);
                holder = new CommentViewHolder3(commentView, actionHandler);
                break;
            case REPLY:
                View replyView = inflater.inflate(R.layout.card_comment_reply, parent, false);
                holder = new CommentViewHolder4(replyView, actionHandler);
                break;
            case COMMENT_MORE:
                View moreView = inflater.inflate(R.layout.comment_detail_item_more_layout, parent, false);
                holder = new MoreCommentViewHolder(moreView, actionHandler);
                // The progress bar and button of the most recently created more holder are kept in
                // public fields, replaced each time a new more holder is created.
                moreProgress = ((MoreCommentViewHolder)holder).progressBar;
                this.moreView = ((MoreCommentViewHolder)holder).moreButton;
                break;
            case REPLY_SUMMARY:
                View summaryView = inflater.inflate(R.layout.card_reply_summary_layout, parent, false);
                holder = new ReplySummaryViewHolder(summaryView);
                break;
            default:
                holder = new PlaceholderViewHolder2(parent.getContext());
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentItem info = getItem(position);
        if(holder instanceof CommentViewHolder3){
            CommentViewHolder3 commentHolder = (CommentViewHolder3) holder;
            commentHolder.getActionHelper().setData(info, pageInfo, fromPage);
            int fmLockedStatus =  actionHandler.isPaidFmLocked();
            // Paid-FM lock status values 2 and 5 count as locked; any other value passes false.
            boolean isPaidFmLocked = fmLockedStatus == 2
                    || fmLockedStatus == 5;
            commentHolder.bindView(isPaidFmLocked);
        } else if(holder instanceof CommentViewHolder4){
            CommentViewHolder4 replyHolder = (CommentViewHolder4) holder;
            replyHolder.getPresenter().setData(info, pageInfo, fromPage);
            replyHolder.bindData();
        } else if(holder instanceof ReplySummaryViewHolder){
            ((ReplySummaryViewHolder) holder).setReplyCount(getItem(0).replyCount);
        } else if(holder instanceof MoreCommentViewHolder) {
            MoreCommentViewHolder moreCommentViewHolder = (MoreCommentViewHolder) holder;
            moreCommentViewHolder.getPresenter().setData(info, pageInfo, fromPage);
            // Subtracting 3 discounts the comment, summary and more rows. For example, 13 items
            // with replyTotal 25 gives 10 < 25, so the row stays enabled until addItems reports no
            // more data.
            boolean isMoreEnabled = items.size()-3<replyTotal && !noMoreData;
            moreCommentViewHolder.setMoreEnabled(isMoreEnabled);
        }
        if(holder instanceof BaseCommentViewHolder){
            BaseCommentViewHolder baseHolder = (BaseCommentViewHolder) holder;
            // item与选中id一致时才做选中高亮处理
            if(info!=null && TextUtils.equals(info.id,selectedId)){
                baseHolder.showSelected();
            }else{
                baseHolder.showUnselected();
            }
        }
    }

    public void setSelectedId(String selectedId){
        this.selectedId = selectedId;
    }

    public void insertItem(int position, CommentItem info) {
        items.add(position, info);
    }

    public boolean addItem(CommentItem info){
        // The more placeholder is removed before adding and re-added afterward, so it stays the
        // last row.
        if(items.size()>1){
            items.remove(placeholderMore);
        }
        boolean retVal = items.add(info);
        if(retVal){
            CommentItem parent = info.parent;
            if(parent!=null){
                // Every entry with the parent's id takes the parent's replyCount, so the shown
                // count follows the new reply.
                for(CommentItem aChild : items){
                    if(aChild!=null && TextUtils.equals(parent.id, aChild.id)){
                        aChild.replyCount = parent.replyCount;
                    }
                }
            }
        }
        if(items.size()>1){
            items.add(placeholderMore);
        }
        // The summary is inserted at index 1 only once. Starting from an empty list, the first
        // added item yields [item, summary] with no more row, because the list had one entry when
        // the more check ran.
        if(!items.contains(placeholderSummary)){
            items.add(1,placeholderSummary);
        }
        return retVal;
    }

    public boolean addItems(Collection<CommentItem> newItems){
        boolean retVal = false;
        if(newItems==null || newItems.isEmpty()){
            // Empty or null input marks the end of the list and refreshes the last row, which is
            // the more row when present, so that row turns disabled.
            noMoreData = true;
            notifyItemChanged(getItemCount()-1);
        } else {
            if(items.size()>1){
                items.remove(placeholderMore);
            }
            retVal = items.addAll(newItems);
            if(items.size()>1){
                items.add(placeholderMore);
            }
        }
        return retVal;
    }

    public boolean removeItem(CommentItem info){
        return items.remove(info);
    }

    public boolean containsItem(CommentItem info){
        return items.contains(info);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if(position == 0){
            type = ViewType.COMMENT.ordinal();
        } else {
            CommentItem info = getItem(position);
            if(info == placeholderMore){
                type = ViewType.COMMENT_MORE.ordinal();
            } else if(info == placeholderSummary){
                type = ViewType.REPLY_SUMMARY.ordinal();
            } else {
                type = ViewType.REPLY.ordinal();
            }
        }
        return type;
    }

    public CommentItem getItem(int position){
        CommentItem info = null;
        if(position >= 0 && position < items.size()){
            info = items.get(position);
        }
        return info;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setPageInfo(NewsItem pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void replaceItems(Collection<CommentItem> newItems, int total) {
        if(items.size()>1){
            items.remove(placeholderMore);
            items.remove(placeholderSummary);
        }
        // A summary is placed only when the list already holds more than the comment, or holds the
        // comment and new replies arrive.
        boolean dataReady = items.size()>1 || (!items.isEmpty() && !newItems.isEmpty());
        if(dataReady){
            placeholderSummary.replyCount = total;
            items.add(1,placeholderSummary);
        }
        // Existing non-placeholder entries are kept, and the new replies are appended after them.
        items.addAll(newItems);
        // Example: a list holding only the comment, plus 10 new replies and a total of 25, gives
        // [comment, summary(25), 10 replies, more], which is 13 rows.
        if(!items.isEmpty() && newItems.size()<total){
            items.add(placeholderMore);
        }
        replyTotal = total;
    }

    public void clear(){
        items.clear();
        // Resetting noMoreData lets a reloaded list enable its more row again.
        noMoreData = false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if((holder instanceof CommentViewHolder3 || holder instanceof CommentViewHolder4)
                && !EventBus.getDefault().isRegistered(holder)){
            EventBus.getDefault().register(holder);
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if((holder instanceof CommentViewHolder3 || holder instanceof CommentViewHolder4)
                && EventBus.getDefault().isRegistered(holder)){
            EventBus.getDefault().unregister(holder);
        }
        super.onViewDetachedFromWindow(holder);
    }
}
