/*
 * Holds one itinerary ActionCard in the card_itinerary_main_page layout, showing its header image,
 * name, route, date and location. The constructor builds the dislike feedback handler from the
 * CardContext and wires the background and toggle taps. bind stores the card and refreshes the
 * views. A background tap opens a channel or a detail page according to actionType, a toggle tap
 * opens a dislike popup, and each path sends stat or realtime logs. All click handlers read
 * cardData, so bind must have received a card before a tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionCard;
import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.CardContext;
import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.ChannelItemClickHandler;
import unnamed.ArticleNavigator;
import unnamed.ClientInfoManager;
import unnamed.DislikePopup;
import unnamed.ItemViewHolder3;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;
import unnamed.StatsReporter2;

@NBSInstrumented
public class MainPageItineraryCardViewHolder extends ItemViewHolder3<ActionCard> implements View.OnClickListener {

    private YdNetworkImageView image;
    private TextView nameText;
    private YdTextView routeText;
    private YdTextView dateText;
    private YdTextView locText;
    private View toggleButton;

    private ActionCard cardData;
    /**
     * Source id sent with every stat event from this holder; public so a caller can change the
     * default 88 before clicks.
     */
    public int sourceId = 88;
    private ChannelItemClickHandler funcHelper;

    public MainPageItineraryCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_itinerary_main_page);
        // Built once from the card context's channel view and card info, so a dislike chosen after
        // any bind always has a handler to receive it.
        this.funcHelper = new ChannelItemClickHandler(cardContext.channelView, getContext(), cardContext.cardInfo);
        initViews();
    }

    /**
     * Runs once per holder; each id must exist in card_itinerary_main_page.
     */
    private void initViews() {
        this.image = (YdNetworkImageView)findView(R.id.itinerary_main_img);
        this.nameText = (TextView)findView(R.id.itinerary_main_name);
        this.routeText = (YdTextView)findView(R.id.itinerary_main_route);
        this.dateText = (YdTextView)findView(R.id.itinerary_main_date);
        this.locText = (YdTextView)findView(R.id.itinerary_main_loc);
        this.toggleButton = findView(R.id.btnToggle);

        this.toggleButton.setOnClickListener(this);
        findView(R.id.itinerary_main_bg).setOnClickListener(this);
    }

    @Override
    public void bind(ActionCard card) {
        // A null card is ignored, so the holder keeps showing and handling clicks for its previous
        // card.
        if(null != card) {
            this.cardData = card;
            // The card itself decides whether the dislike toggle is offered.
            if ( toggleButton != null )
                toggleButton.setVisibility(this.cardData.hideToggle ? View.GONE : View.VISIBLE);
            refreshViews();
        }
    }

    protected void refreshViews() {
        image.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        this.loadImage(image, this.cardData.headerImage, 1);
        this.nameText.setText(this.cardData.headerName);
        this.routeText.setText(this.cardData.text);
        this.dateText.setText(this.cardData.date);
        this.locText.setText(this.cardData.location);
    }



    private void loadImage(YdNetworkImageView imageView, String url, int style) {
        imageView.setVisibility(View.VISIBLE);
        if (!HipuApplication.shouldDownloadImage() || TextUtils.isEmpty(url)) {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        } else if (url.startsWith("http:")) {
            imageView.setImageUrl(url, style, true);
        } else {
            imageView.setImageUrl(url, style, false);
        }
        imageView.getBackground().setAlpha(0);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btnToggle:
                showToggleMenu(toggleButton.getRootView(), findView(R.id.btnToggle));
                break;
            case R.id.itinerary_main_bg:
                // Only actionType "channel" and "url" act; any other value, null included, leaves
                // a background tap without effect.
                if(TextUtils.equals(cardData.actionType, "channel")) {
                    openChannel();
                } else if (TextUtils.equals(cardData.actionType, "url")) {

                    openDetail(v);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Stat event 300 is filled before the branch so both paths report the same fields. A channel
     * found by fromId in group "g181" with an id is launched and its id becomes the subtype;
     * otherwise a "category" channel is built from fromId and headerName and the subtype stays
     * empty. The holder's context must be an Activity for the cast, and a null context skips both
     * launch and event.
     */
    private void openChannel() {
        StatEvent.StatEventBuilder eventBuilder = new StatEvent.StatEventBuilder(300).setPageEnumId(17).setSourceId(sourceId);
        eventBuilder.setChannelId(cardData.fromId).setTitle(cardData.headerName).setDocId(cardData.docId);

        Channel channel = ChannelGroupManager.getInstance().findChannelInGroup(cardData.fromId, "g181");
        Context context = getContext();
        if ( context != null ) {
            if( channel != null && channel.channelId != null) {
                ArticleNavigator.launchNormalChannel((Activity) context, channel, "" );
                eventBuilder.setSubtype(channel.channelId);
            } else {
                channel = new Channel(cardData.fromId, cardData.headerName, "category", null);
                channel.fromId = cardData.fromId;
                ArticleNavigator.launchNormalChannel((Activity) context, channel, "" );
                eventBuilder.setSubtype("");
            }
            eventBuilder.send();
        }
    }

    /**
     * Navigation needs a non-empty action, but the click is logged either way. StatsReporter2
     * reports only when the tapped view's context is a HipuBaseAppCompatActivity, which supplies
     * the page id; the analytics event and the realtime log are always sent.
     */
    private void openDetail(View v) {
        if(!TextUtils.isEmpty(cardData.action)) {
            Intent intent = ActivityLauncher.getInstance().from(getContext()).url(cardData.action).docId(cardData.docId).sourceType(cardData.sourceType).build();
            getContext().startActivity(intent);
        }

        Context context = v.getContext();
        int pageId = 0;
        if ( context != null && context instanceof HipuBaseAppCompatActivity) {
            pageId = ((HipuBaseAppCompatActivity)context).getPageEnumId();
            StatsReporter2.reportClick(pageId, sourceId, cardData,
                    ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, "detail");
        }

        Analytics.logEvent(getContext(), "clickIdolJourneyDetail");
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.logCardClick(cardData.logMeta, cardData.cardType, cardData.docId, cardData.impId);
        request.send();
    }

    /**
     * On a dislike choice the reason is hidden, tagged with the header name and passed to the
     * handler built in the constructor, then stat event 28 is sent.
     */
    private void showToggleMenu(final View anchor, View view) {
        DislikePopup dislikePopup = new DislikePopup(getContext(), cardData);
        dislikePopup.setListener(new DislikePopup.DislikeListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                reason.visible = false;
                reason.detail = cardData.headerName;
                funcHelper.handleFeedback(anchor, cardData, reason);
                new StatEvent.StatEventBuilder(28).setPageEnumId(17)
                        .setSourceId(sourceId).setDocId(cardData.docId).send();
            }
        });
        dislikePopup.show(anchor, view);
    }

}
