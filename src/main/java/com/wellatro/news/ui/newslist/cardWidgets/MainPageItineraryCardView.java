/*
 * Shows one itinerary ActionCard as a header image with name, route, date and location, and reacts
 * to two taps. setItemData stores the card and refreshes the texts and image. A tap on the
 * background opens either a channel or a detail page, chosen by the card's actionType. A tap on
 * the toggle opens a dislike popup whose choice goes to the ChannelItemClickHandler set through
 * setFuncCardViewHelper. Every click path sends stat or realtime logs, and all of them read
 * cardData, so setItemData must have received an ActionCard before the user can tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionCard;
import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.ArticleItem;
import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.ChannelItemClickHandler;
import unnamed.ArticleNavigator;
import unnamed.ClientInfoManager;
import unnamed.DislikePopup;
import unnamed.NewsItem;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;
import unnamed.StatsReporter2;

@NBSInstrumented
public class MainPageItineraryCardView extends YdRelativeLayout implements View.OnClickListener, CardStyleManager.StyleProvider {

    private YdRelativeLayout bgLayout;
    private YdNetworkImageView mainImage;
    private TextView nameText;
    private YdTextView routeText;
    private YdTextView dateText;
    private YdTextView locText;
    private View toggleButton;

    private int position;
    private ChannelItemClickHandler funcHelper;
    /**
     * Source id reported in every stat event from this view; public so a caller can replace the
     * default 88 before clicks happen.
     */
    public int sourceId = 88;

    private ActionCard cardData = null;
    /**
     * Kept from initView because openChannel casts it to an Activity and the dislike popup is
     * built with it.
     */
    private Context context = null;

    protected boolean initialized = false;


    ArticleItem dataHelper = null;
    public MainPageItineraryCardView(Context context) {
        this(context, null);
    }

    public MainPageItineraryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainPageItineraryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Layout id this view offers as its new style; initView inflates whatever
     * CardStyleManager.getLayoutResIdFor returns for this view.
     */
    @Override
    public int getNewStyleId() {
        return R.layout.card_itinerary_main_page_ns;
    }
    /**
     * Inflates the layout chosen by CardStyleManager directly into this view, so every id looked
     * up below has to exist in that layout. The initialized flag limits the lookups and the
     * listener wiring to a single run.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(CardStyleManager.getInstance().getLayoutResIdFor(this), this);

        if (!initialized) {
            initialized = true;
            this.bgLayout = (YdRelativeLayout)this.findViewById(R.id.itinerary_main_bg);
            this.mainImage = (YdNetworkImageView)this.findViewById(R.id.itinerary_main_img);
            this.nameText = (TextView)this.findViewById(R.id.itinerary_main_name);
            this.routeText = (YdTextView)this.findViewById(R.id.itinerary_main_route);
            this.dateText = (YdTextView)this.findViewById(R.id.itinerary_main_date);
            this.locText = (YdTextView)this.findViewById(R.id.itinerary_main_loc);
            this.toggleButton = findViewById(R.id.btnToggle);

            this.bgLayout.setOnClickListener(this);
            this.toggleButton.setOnClickListener(this);
        }
    }

    public void setFuncCardViewHelper(ChannelItemClickHandler helper) {
        this.funcHelper = helper;
    }

    /**
     * Items that are null or not an ActionCard are ignored, leaving the previous card shown and
     * still bound to the click handlers; position is recorded either way.
     */
    public void setItemData(NewsItem actionCard, int position) {
        this.position = position;
        if(null != actionCard && actionCard instanceof ActionCard) {
            this.cardData = (ActionCard) actionCard;
            // The card itself decides whether the dislike toggle is offered.
            if ( toggleButton != null )
                toggleButton.setVisibility(this.cardData.hideToggle ? GONE : VISIBLE);
            refreshViews();
        }
    }

    protected void refreshViews() {
        mainImage.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        this.loadImage(this.mainImage, this.cardData.headerImage, 1);
        this.nameText.setText(this.cardData.headerName);
        this.routeText.setText(this.cardData.text);
        this.dateText.setText(this.cardData.date);
        this.locText.setText(this.cardData.location);
    }



    private void loadImage(YdNetworkImageView imageView, String url, int style) {
        imageView.setVisibility(VISIBLE);
        if (!HipuApplication.getInstance().shouldDownloadImage() || TextUtils.isEmpty(url)) {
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
                showToggleMenu(toggleButton.getRootView(), findViewById(R.id.btnToggle));
                break;
            case R.id.itinerary_main_bg:
                // Only actionType "channel" and "url" act; any other value, including null, makes
                // a background tap do nothing, because TextUtils.equals accepts null.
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
     * Stat event 300 is prepared first so its fields are set whichever branch runs. The channel is
     * looked up by fromId in group "g181". When found with an id, it is launched and its id
     * becomes the subtype; otherwise a "category" channel is built from fromId and headerName,
     * launched, and the subtype is left empty. The stored context must be an Activity because of
     * the cast, and when it is null nothing is launched and no event is sent.
     */
    private void openChannel() {
        StatEvent.StatEventBuilder eventBuilder = new StatEvent.StatEventBuilder(300).setPageEnumId(17).setSourceId(sourceId);
        eventBuilder.setChannelId(cardData.fromId).setTitle(cardData.headerName).setDocId(cardData.docId);

        Channel channel = ChannelGroupManager.getInstance().findChannelInGroup(cardData.fromId, "g181");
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
     * Navigation happens only when action is non-empty, but the click is logged either way.
     * StatsReporter2 gets a report only when the tapped view's context is a
     * HipuBaseAppCompatActivity, which also supplies the page id; the analytics event and the
     * realtime log, tagged with the card's own type, are always sent.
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
     * On a dislike choice the reason is marked not visible, tagged with the header name and handed
     * to funcHelper together with the card, then stat event 28 is sent. funcHelper is set only
     * through setFuncCardViewHelper, so that call must come before the user picks a reason.
     */
    private void showToggleMenu(final View anchor, View view) {
        DislikePopup dislikePopup = new DislikePopup(context, cardData);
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

    public int getLayoutId() {
        return R.layout.card_itinerary_main_page;
    }
}
