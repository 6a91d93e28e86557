/*
 * Shows one followed media account row and forwards taps to an OnWeMediaClickListener with the
 * bound item and position. bindItem stores the item and position that the click handler, created
 * once in initViews, reads later, so a row must be bound before it can be tapped. Because holders
 * are recycled, binding first clears the avatar and title, then fills the avatar, the verification
 * icon, the name, the description and the latest article title from item.author. Before it calls
 * the listener, a click sets lastRefreshTime from publish dates, zeroes refreshCount and sets
 * search-trace state.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.Date;

public class WeMediaViewHolder extends RecyclerView.ViewHolder {
    private YdRoundedImageView imageView;
    private YdNetworkImageView vIconView;

    private YdTextView titleView;

    private YdTextView descView;
    private TextView articleTitleView;

    private WeMediaItem item;
    private int position;
    /**
     * Guards initViews so that view lookups and the click listener are set up only once per
     * holder.
     */
    private boolean initialized = false;
    private RelativeLayout wemediaLayout;
    private OnWeMediaClickListener listener;
    /**
     * A margin in milliseconds: a parsed publish time above Long.MAX_VALUE minus 1000 is treated
     * as unusable and replaced by the first article's time.
     */
    private static int timeThreshold = 1000;

    public interface OnWeMediaClickListener {
        public void onWeMediaClick(FeedItem item, int position);
    }

    public WeMediaViewHolder(View itemView, OnWeMediaClickListener listener) {
        super(itemView);
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            imageView = (YdRoundedImageView) itemView.findViewById(R.id.wemedia_image);
            vIconView = (YdNetworkImageView) itemView.findViewById(R.id.wemedia_v_icon);
            titleView = (YdTextView) itemView.findViewById(R.id.wemedia_title);
            descView = (YdTextView) itemView.findViewById(R.id.wemedia_desc);
            articleTitleView = (YdTextView) itemView.findViewById(R.id.wemedia_article_title);
            wemediaLayout = (RelativeLayout) itemView.findViewById(R.id.wemedia);
            wemediaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    SearchTraceUtil.getInstance().createPendingEventId();
                    SearchTraceUtil.getInstance().setCurSearchEntry("wemedia_follow_tab");
                    // A missing or unparsable publish date gives lastRefreshTime 0.
                    Date momentPublishDate = ClickThrottle.parseDate(item.publishDate);

                    if (momentPublishDate == null) {//无法解析时间
                        item.lastRefreshTime = 0;
                    } else {
                        item.lastRefreshTime = momentPublishDate.getTime();
                    }

                    // Fallback chain for an out-of-range time: use the date of articles[0]; no
                    // articles, an unparsable date, or a null list or entry (the caught
                    // NullPointerException) all give 0.
                    if (item.lastRefreshTime > (Long.MAX_VALUE - timeThreshold)) {
                        try {
                            if (item.articles.size() == 0) {//无文章
                                item.lastRefreshTime = 0;
                            } else {
                                Date articleDate = ClickThrottle.parseDate(item.articles.get(0).publishDate);
                                if (articleDate == null) {//无法解析文章发布时间
                                    item.lastRefreshTime = 0;
                                } else {
                                    item.lastRefreshTime = articleDate.getTime();
                                }
                            }
                        } catch (NullPointerException exp) {
                            item.lastRefreshTime = 0;
                        }
                    }

                    // Both fields are written on the shared item before the listener call, so the
                    // listener sees the updated values.
                    item.refreshCount = 0;

                    HipuApplication.getInstance().removeNewChannel(item.author.id);
                    if (item != null && listener != null) {
                        listener.onWeMediaClick(item, position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * A null card or one that is not a WeMediaItem is ignored, so the previous binding stays in
     * place.
     */
    public void bindItem(FeedItem card, int position) {
        if (card == null || !(card instanceof WeMediaItem)) {
            return;
        }
        this.item = (WeMediaItem) card;
        this.position = position;
        // Reset the avatar before loading the new one
        imageView.setImageUrl("no_such_url", 3, true);
        titleView.setText("");
        if (null != item.author) {
            if (!TextUtils.isEmpty(item.author.avatarUrl)) {
                imageView.setImageUrl(item.author.avatarUrl, 3, true);
            }
            vIconView.setImageResource(IconResolver.getVIconResource(item.author.iconType));
            if (!TextUtils.isEmpty(item.author.name)) {
                titleView.setText(item.author.name);
            }

            if (!TextUtils.isEmpty(item.author.description) && (!"null".equalsIgnoreCase(item.author.description))) {
                String desc = item.author.description;
            }
        }

        // A description that is the literal text "null" is treated like an empty one, and both
        // show the fixed fallback text.
        if (item.author != null && !TextUtils.isEmpty(item.author.description) && (!"null".equalsIgnoreCase(item.author.description))) {
            descView.setText(item.author.description);
        } else {
            descView.setText("精选蓝鲸账户");
        }
        // Made visible on every bind, because both branches above set some text.
        descView.setVisibility(View.VISIBLE);

        // Cleared when no article title exists, so a recycled row doesn't keep the previous one.
        if (item.author != null && !TextUtils.isEmpty(item.author.articleTitle)) {
            articleTitleView.setText(item.author.articleTitle);
        } else {
            articleTitleView.setText("");
        }
    }
}
