/*
 * Adapter for media items of a news card. Each item's displayType is its RecyclerView view type,
 * and the inherited holder creation maps that type through the PositionMapper. Items with a
 * nonzero displayType get a name, a category, an optional comment count and an image. They also
 * get a click that opens the item in the news screen and logs a stat event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class WeMediaAdapter extends BaseListAdapter2<NewsCard.WeMediaItem> {

    public WeMediaAdapter(Context context,
            BaseListAdapter2.PositionMapper positionMapper) {
        super(context, positionMapper);
    }

    @Override
    public void bindItem(GenericViewHolder holder,
            final NewsCard.WeMediaItem item, int position) {
        // A displayType of 0 skips all binding, so the holder keeps whatever it showed before.
        if (item.displayType != 0) {
            holder.setText(R.id.wemedia_name, item.title);
            holder.setText(R.id.wemedia_category, item.category);
            // A count of zero or less hides the comment view; a positive count, for example 12, is
            // formatted into the news_rec_comment_count string.
            if (item.commentCount > 0) {
                holder.setText(R.id.wemedia_comment,
                        String.format(context.getString(R.string.news_rec_comment_count),
                                item.commentCount));
                holder.setVisible(R.id.wemedia_comment, true);
            } else {
                holder.setVisible(R.id.wemedia_comment, false);
            }
            //增加一个v标
            holder.setImage(R.id.wemedia_v_icon, item.imageUrl,
                    5, false, 300, 200);

            // The callback captures the final item, so each click acts on the item last bound to
            // that holder.
            holder.setClickCallback(new GenericViewHolder.ClickCallback() {
                @Override
                public void onAction() {
                    // The cast needs the adapter's context to be an Activity.
                    NewsActivity.launchActivity(
                            (Activity) context, item, 0, 0, null,
                            null, null, NewsItem.PageType.News,
                            -1, null, null);
                    Channel channel = ChannelGroupManager.getInstance().findChannel(item.fromId);
                    // Stays empty when no channel matches fromId.
                    String channelId = "";
                    if (channel != null) {
                        channelId = channel.channelId;
                    }
                    new StatEvent.StatEventBuilder(26)
                            .setPageId(17)
                            .setActionId(1003)
                            .setFromId(item.fromId)
                            .setChannelId(channelId)
                            .setDocId(item.docId)
                            .setGroupId(ClientInfoManager.getInstance().userToken)
                            .setSessionId(ClientInfoManager.getInstance().sessionId)
                            .setLogMeta(item.logMeta).send();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this only for positions below getItemCount, so items is non-null
        // here; the returned type then reaches the PositionMapper in createHolder.
        return items.get(position).displayType;
    }

}
