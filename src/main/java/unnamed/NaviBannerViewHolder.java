/*
 * Renders a navigation banner card: an optional image, a name cut to 7 characters, a subscriber
 * count, and a grid of column entries. bind stores the card and fromId, which onClick later uses
 * to build a Channel, open it in search or normal mode depending on the current group's setting,
 * and report the click with the card's logging fields.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.GridNaviTabCardView;

@NBSInstrumented
public class NaviBannerViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {

    /**
     * card and fromId are set in bind and read only by onClick.
     */
    private ColumnBannerCard card = null;
    private String fromId = null;
    private YdNetworkImageView imageView = null;
    private TextView nameView = null;
    private TextView subscriberView = null;
    private RelativeLayout enterLayout = null;
    private GridNaviTabCardView gridView = null;

    private View rootView;

    public NaviBannerViewHolder(View rootView) {
        super(rootView);

        this.rootView = rootView;
        imageView = (YdNetworkImageView) rootView.findViewById(R.id.image);
        imageView.setDisposeImageOnDetach(false);

        // The image id comes from the imported com.wellatro.ad.R. These ids are looked up in
        // com.wellatro.news.R, so the layout has to match both.
        nameView = (TextView) rootView.findViewById(com.wellatro.news.R.id.name);
        subscriberView = (TextView) rootView.findViewById(com.wellatro.news.R.id.subscriber);
        enterLayout = (RelativeLayout) rootView.findViewById(com.wellatro.news.R.id.enterChn);
        gridView = (GridNaviTabCardView) rootView.findViewById(com.wellatro.news.R.id.gridnavitabcardview);

        // The text sizes are scaled once here, so later font-size changes do not reach this
        // holder.
        nameView.setTextSize(DisplayUtil.scaleTextSize(15.0F));
        subscriberView.setTextSize(DisplayUtil.scaleTextSize(10.0F));
        enterLayout.setOnClickListener(this);
    }

    public void bind(ColumnBannerCard card, String fromId) {
        if (card == null) {
            return;
        }

        this.card = card;
        this.fromId = fromId;

        // Images are hidden when the application says not to download them. Otherwise a URL
        // starting with "http:" passes true as the third argument, and any other URL passes false.
        if (HipuApplication.getInstance().shouldDownloadImage() == false) {
            imageView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(this.card.imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            if (this.card.imageUrl.startsWith("http:")) {
                imageView.setImageUrl(this.card.imageUrl, 1, true);
            } else {
                imageView.setImageUrl(this.card.imageUrl, 1, false);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(this.card.bannerName)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            String name = this.card.bannerName;
            // Longer names keep 7 UTF-16 characters plus an ellipsis. For example, "ABCDEFGHIJ"
            // becomes "ABCDEFG...", and names of 7 characters or fewer are unchanged.
            if (name.length() > 7) {
                name = name.substring(0, 7) + "...";
            }
            nameView.setText(name);
        }

        if (TextUtils.isEmpty(this.card.bannerBookCount)) {
            subscriberView.setVisibility(View.GONE);
        } else {
            subscriberView.setVisibility(View.VISIBLE);
            subscriberView.setText(this.card.bannerBookCount);
        }

        // columns must not be null. An empty list leaves the grid with whatever data it had
        // before.
        if (this.card.columns.size() > 0) {
            gridView.setInterestGraphContentCard();
            gridView.setData(this.card.columns);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Both channelId and fromId come from bannerFromId.
        Channel channel = new Channel();
        channel.name = card.bannerName;
        channel.channelId = card.bannerFromId;
        channel.fromId = card.bannerFromId;

        // Navigation happens only when there is an id. The group is looked up by the session id,
        // and the root view's context must be an Activity for the cast to succeed.
        if (!TextUtils.isEmpty(channel.channelId)) {
            ChannelGroup2 channelGroup = DataCenter.getInstance().getGroupStore()
                .findGroup(ClientInfoManager.getInstance().sessionId);
            if (channelGroup != null && channelGroup.openBySearch) {
                ArticleNavigator.launchSearchResult((Activity) rootView.getContext(), channel);
            } else {
                ArticleNavigator.launchNormalChannel((Activity) rootView.getContext(), channel, "");
            }
        }

        // logmeta and impid are added only when they are non-empty, while itemid is always added.
        ContentValues contentValues = new ContentValues();
        if (!TextUtils.isEmpty(card.logMeta)) {
            contentValues.put("logmeta", card.logMeta);
        }
        if (!TextUtils.isEmpty(card.impId)) {
            contentValues.put("impid", card.impId);
        }
        contentValues.put("itemid", card.docId);
        Analytics.onEvent(null, "openNaviBanner");
        // Reported with the fixed values 34 and 109 and with the fromId given to bind.
        StatsReporter2.reportClick(34,
            109, channel, card, "", fromId,
            ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken,
            contentValues);
        NBSEventTraceEngine.onClickEventExit();
    }
}
