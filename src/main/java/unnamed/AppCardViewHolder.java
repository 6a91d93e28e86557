/*
 * Binds an ArticleCard2 app or channel entry to a row that has a title and a jump link, and
 * reports its impression and clicks. bindData accepts only valid ArticleCard2 items, keeps the
 * card and builds a Channel from its channel fields. A title click opens and reports that Channel.
 * A jump-link click instead passes the card to MediaActionHandler, which was given position 34,
 * the same position this holder's stat events use.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class AppCardViewHolder extends PlaceholderViewHolder2 implements View.OnClickListener {
    private Context context;
    private TextView titleView;
    private TextView jumperView;
    private ArticleCard2 card;
    private boolean reported = false;
    private Channel shareInfo;
    private MediaActionHandler adHelper;

    public AppCardViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = (TextView) itemView.findViewById(R.id.appTitle);
        jumperView = (TextView) itemView.findViewById(R.id.appJumper);
        titleView.setOnClickListener(this);
        jumperView.setOnClickListener(this);
        adHelper = new MediaActionHandler(context);
        adHelper.setPosition(34);
    }

    public void bindData(NewsItem itemCard) {
        // Invalid or non-ArticleCard2 items are ignored, so the holder keeps the card, Channel and
        // flag from its previous bind.
        if (!isValidData(itemCard)) {
            return;
        }
        // Compares by identity against the previous card before it is replaced: the same instance
        // keeps the flag, and any other card clears it.
        reported = reported && card == itemCard;
        card = (ArticleCard2) itemCard;
        shareInfo = buildShareInfo();

        // The impression is sent once per bound card. Rebinding the holder to another card
        // sends a new impression; rebinding the same card sends nothing.
        if (!reported) {
            reported = true;
            new StatEvent.StatEventBuilder(3211).position(34).docId(card.docId).send();
        }
    }

    private boolean isValidData(NewsItem itemCard) {
        // Null fails the instanceof test, so a holder that was never bound also counts as invalid.
        return itemCard instanceof ArticleCard2 && ((ArticleCard2) itemCard).isContentValid();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.appTitle:
                reportAppClick();
                // Stat 3212 is sent after the channel is opened, and only when a valid card has
                // been bound.
                if (isValidData(card)) {
                    new StatEvent.StatEventBuilder(3212).position(34).docId(card.docId).send();
                }
                break;
            case R.id.appJumper:
                adHelper.jumpToThirdPartyApp(card);
                adHelper.trackKuaishouClick(card);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void reportAppClick() {
        // The item view's context is cast to Activity, so this holder must be inflated with an
        // Activity context.
        ArticleNavigator.launchSearchResult((Activity) itemView.getContext(), shareInfo);
        // Only media channels get the extra channel event, which carries the channel's fromId as
        // env_channel_id and a synthetic NewsItem of card type video_live with the current session
        // and user token.
        if (Channel.isMediaChannel(shareInfo)) {
            ContentValues values = new ContentValues();
            values.put("env_channel_id", shareInfo.fromId);
            NewsItem statItem = new NewsItem();
            statItem.cardType = "video_live";
            statItem.userToken = ClientInfoManager.getInstance().userToken;
            statItem.sessionId = ClientInfoManager.getInstance().sessionId;
            StatsReporter2.reportChannelEvent(34, 0, shareInfo, statItem, null, null, ClientInfoManager.getInstance().sessionId,
                    ClientInfoManager.getInstance().userToken, values);
        }
    }

    private Channel buildShareInfo() {
        String title = "";
        // The name falls back from channelName to the card title and then to an empty string; for
        // example, an empty channelName with a title set gives the title.
        if (!TextUtils.isEmpty(card.channelName)) {
            title = card.channelName;
        } else if (!TextUtils.isEmpty(card.title)) {
            title = card.title;
        }

        Channel shareInfo = new Channel();
        shareInfo.name = title;
        shareInfo.type = card.channelType;
        shareInfo.channelId = card.channelId;
        shareInfo.fromId = card.channelFromId;
        shareInfo.image = card.channelImage;
        shareInfo.description = card.channelDescription;

        return shareInfo;
    }
}
