/*
 * Shows reading history entries as RecyclerView rows with a footer, using the favorite-news item
 * layout. bindDataViewHolder fills in title, time, comment and like counts, source and image for
 * each NewsItem and sets a click listener that opens NewsActivity for that document. Items arrive
 * through addItems, which passes the list to setItems. The ChannelView methods for presenters,
 * scroll listeners, header views and the recycler view have empty bodies or return null here, so
 * the adapter works only from the items list it inherits.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.news.report.protoc.EnumNames;

import java.util.List;

public class ReadingHistoryAdapter extends FooterRecyclerAdapter<NewsItem> implements ChannelView {
    ReadingHistoryAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches it itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_news_item_layout, parent, false));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is the list inherited from FooterRecyclerAdapter, and position indexes into it
        // directly.
        final NewsItem item = items.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.titleView.setText(item.title);
        // The time is formatted relative to the server time kept in GlobalDataCache.
        itemHolder.timeView.setText(ClickThrottle.formatTime(item.time, HipuApplication.getInstanceApplication(), GlobalDataCache.getInstance().serverTime));
        // The comment count is shown only when it is above 1, so a count of 1 is hidden just like
        // 0.
        if (item.commentCount > 1) {
            itemHolder.commentCountView.setText(String.valueOf(item.commentCount));
            itemHolder.commentCountView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.commentCountView.setVisibility(View.GONE);
        }

        // The like count is shown when it is at least 1 or when the user liked the item, so a
        // liked item with a count of 0 shows "0" with the highlighted icon.
        if (item.likeCount >= 1 || item.liked) {
            itemHolder.likeCountView.setVisibility(View.VISIBLE);
            itemHolder.likeCountView.setText(String.valueOf(item.likeCount));
            // The liked state takes precedence over night mode when the icon is chosen.
            if (item.liked) {
                itemHolder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_like_small_h, 0, 0, 0);
            } else if (NightModeManager.getInstance().isNightMode()) {
                itemHolder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_like_small_nt, 0, 0, 0);
            } else {
                itemHolder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_like_small, 0, 0, 0);
            }
        } else {
            itemHolder.likeCountView.setVisibility(View.GONE);
        }

        // Source view
        if (item instanceof ArticleItem) {
            itemHolder.sourceView.setText(((ArticleItem) item).sourceName);
            itemHolder.sourceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, IconResolver.getIconRes(((ArticleItem) item).icon), 0);
            // Sets 3 pixels between text and icon, the unit setCompoundDrawablePadding expects.
            itemHolder.sourceView.setCompoundDrawablePadding(3);
            itemHolder.sourceView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.sourceView.setVisibility(View.GONE);
        }

        // Image frame
        if (item instanceof ArticleItem) {
            ArticleItem articleItem = (ArticleItem) item;
            // No image is shown when image download is off or when displayType is 0 or 10.
            if (HipuApplication.shouldDownloadImage()
                    && articleItem.displayType != 0
                    && articleItem.displayType != 10) {
                // Display types 20 to 23 get the video treatment: the frame is always visible and
                // the video tag shown. Example: displayType 22 with a null imageUrl shows the
                // video placeholder drawable.
                if (articleItem.displayType == 20
                        || articleItem.displayType == 21
                        || articleItem.displayType == 23
                        || articleItem.displayType == 22) {
                    itemHolder.imageFrameView.setVisibility(View.VISIBLE);
                    itemHolder.imageView.setDefaultImageResId(R.drawable.list_video_empty);
                    if (item.imageUrl != null) {
                        // The default resource set just above stays as the image's default while
                        // this URL is used.
                        itemHolder.imageView.setImageUrl(item.imageUrl, 3, false);
                    } else {
                        itemHolder.imageView.setImageResource(R.drawable.list_video_empty);
                    }
                    itemHolder.videoTagView.setVisibility(View.VISIBLE);
                } else {
                    // Other display types hide the video tag and show the frame only when there is
                    // an image URL.
                    itemHolder.videoTagView.findViewById(R.id.video_tag).setVisibility(View.GONE);
                    if (item.imageUrl != null) {
                        itemHolder.imageFrameView.setVisibility(View.VISIBLE);
                        itemHolder.imageView.setImageUrl(item.imageUrl, 3, false);
                    } else {
                        itemHolder.imageFrameView.setVisibility(View.GONE);
                    }
                }
            } else {
                itemHolder.imageFrameView.setVisibility(View.GONE);
            }
        } else {
            itemHolder.imageFrameView.setVisibility(View.GONE);
        }
        // The select icon is hidden on every bind in this list.
        itemHolder.selectIconView.setVisibility(View.GONE);

        // Set click listener
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls on the trace engine bracket the whole click handler.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(view.getContext(), NewsActivity.class);
                intent.putExtra("docid", item.docId);
                // The index sent is the position the row was bound at.
                intent.putExtra("index", position);
                // Source type 15 is also used for the stats report and the analytics page below,
                // so these values go together.
                intent.putExtra("source_type", 15);
                intent.putExtra("logmeta", item.logMeta);
                intent.putExtra("impid", item.impId);
                // video_live is true only for ArticleCard2 items.
                intent.putExtra("video_live", item instanceof ArticleCard2);
                // FLAG_ACTIVITY_SINGLE_TOP reuses NewsActivity if it is already on top instead of
                // stacking another instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The sourcename extra, the stats report and the analytics event happen only for
                // ArticleItem; other items open the activity without being reported.
                if (item instanceof ArticleItem) {
                    intent.putExtra("sourcename", ((ArticleItem) item).sourceName);
                    StatsReporter2.report(4, item, 15, null, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                    Analytics.onEvent(null, EnumNames.fromPage(15));
                }
                view.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        // Returns whatever getChannelPresenter returns, which is null in this class.
        return getChannelPresenter();
    }

    @Override
    public void setRefreshPresenter(IRefreshPagePresenter<NewsItem> presenter) {

    }

    @Override
    public void addScrollListener(ScrollableView scrollView) {
    }

    @Override
    public void addItems(List<NewsItem> items) {
        // Passes the list to setItems with a null second argument;
        // ReadingHistoryFragment.tryUnloadData calls this with an empty list.
        setItems(items, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public Object getListItem(int position) {
        return items.get(position);
    }

    @Override
    public int getListPosition() {
        // Returns the number of items rather than a scroll position.
        return items.size();
    }

    @Override
    public ScrollableView getRecyclerView() {
        return null;
    }

    @Override
    public void addHeaderView(View headerView) {

    }

    public IChannelPresenter getChannelPresenter() {
        return null;
    }

    /**
     * Holds the row's views, looked up once in the constructor so binding does not search the
     * layout again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView commentCountView;
        public TextView likeCountView;
        public TextView sourceView;
        public View imageFrameView;
        public YdNetworkImageView imageView;
        public View videoTagView;
        ImageView selectIconView;

        ItemViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.news_title);
            timeView = (TextView) v.findViewById(R.id.news_time);
            commentCountView = (TextView) v.findViewById(R.id.txtCommentCount);
            likeCountView = (TextView) v.findViewById(R.id.txtLikeCount);
            sourceView = (TextView) v.findViewById(R.id.news_source);
            imageFrameView = v.findViewById(R.id.news_image_frame);
            imageView = (YdNetworkImageView) v.findViewById(R.id.news_image);
            videoTagView = v.findViewById(R.id.video_tag);
            selectIconView = (ImageView) v.findViewById(R.id.imv_select_icon);
        }
    }
}
