/*
 * Shows one ArticleCard3 as a tappable card and opens the card's url when it is tapped. The two-
 * and three-argument constructors pass the view to CardStyleManager.inflateStyle, and
 * getLayoutResId names R.layout.weibo_card as its layout. setItemData stores the item, runs
 * initViews once to find the child views and register the click listener, then runs bindData to
 * fill the text, the profile picture and up to three extra images. onClick sends a stat event, a
 * realtime click log and an analytics event, and starts the activity built for the url, all inside
 * one NBS trace enter/exit pair.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ArticleCard3;
import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.CardStyleManager;
import unnamed.DisplayUtil;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;

/**
 * Card showing a name, date, text, profile image and up to three extra images. A click anywhere on
 * the card opens cardData.url.
 */
@NBSInstrumented
public class WeiboCardView extends YdLinearLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {

    /**
     * Guards initViews so the view lookups and the listener registration happen only on the first
     * bind; nothing in this class resets it.
     */
    public boolean initialized = false;

    /**
     * Holds the item from the latest setItemData; bindData and onClick both read it.
     */
    private ArticleCard3 cardData = null;

    YdNetworkImageView profileImage = null;
    View imageLine = null;
    /**
     * Filled by initViews in the same order as imageIds, so imageViews[i] shows
     * extraImages.get(i).
     */
    YdNetworkImageView[] imageViews = new YdNetworkImageView[3];
    int imageIds[] = new int[]{R.id.news_img1, R.id.news_img2, R.id.news_img3};
    TextView personName = null;
    TextView dateText = null;
    TextView contentText = null;
    RelativeLayout seeMoreLayout = null;
    public int sourceType = 39;

    public WeiboCardView(Context context) {
        this(context, null);
    }

    public WeiboCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        registerNightMode();

    }

    /**
     * Marked for API 11, the level at which the three-argument LinearLayout constructor exists.
     */
    @TargetApi(11)
    public WeiboCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        registerNightMode();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.weibo_card;
    }

    private void registerNightMode() {
        CardStyleManager.getInstance().inflateStyle(this);
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;

            TextView titleView = (TextView) findViewById(R.id.weibo_title);
            // The title is three units below the shared text size before scaling; for example, a
            // base size of 18 passes 15 to scaleTextSize.
            float titleSize = DisplayUtil.scaleTextSize(DisplayUtil.getTextSize() - 3.0F);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

            contentText = (TextView) findViewById(R.id.txt_content);

            dateText = (TextView) findViewById(R.id.date);

            personName = (TextView) findViewById(R.id.person_name);

            imageLine = findViewById(R.id.img_line);

            profileImage = (YdNetworkImageView) findViewById(R.id.profile_img);

            seeMoreLayout = (RelativeLayout) findViewById(R.id.seemore);

            for (int i = 0; i < 3; i++) {
                imageViews[i] = (YdNetworkImageView) findViewById(imageIds[i]);

            }

            // The whole card is the click target, so a tap anywhere on it reaches onClick.
            setOnClickListener(this);
        }
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

    /**
     * Callers must pass an ArticleCard3, because any other NewsItem subtype fails this cast. A
     * null item passes the cast, and bindData then leaves the views unchanged.
     */
    public void setItemData(NewsItem item) {
        cardData = (ArticleCard3) item;

        // initViews must run before bindData, because bindData uses the view fields that initViews
        // assigns.
        initViews();
        bindData();
    }

    private void bindData() {

        if (cardData != null) {

            // Null or empty text removes the content view from the layout (GONE), so it takes no
            // space.
            if (TextUtils.isEmpty(cardData.text)) {
                contentText.setVisibility(View.GONE);
            } else {

                contentText.setVisibility(View.VISIBLE);
                contentText.setText(cardData.text);
                // The one-argument setTextSize uses sp, which matches the sp unit used for the
                // title.
                contentText.setTextSize(DisplayUtil.getTextSize());
            }

            this.personName.setText(cardData.name);

            this.dateText.setText(cardData.date);

            // The default image is set before the URL, so it shows while loading and whenever
            // firstImage is empty (an empty one clears the picture a reused view showed).
            profileImage.setDefaultImageResId(R.drawable.weibo_card_default_profile);

            if (!TextUtils.isEmpty(cardData.firstImage)) {

                profileImage.setImageUrl(cardData.firstImage, 4, false);

            } else {
                profileImage.setImageUrl(null, 4, false);
            }

            // extraImages must be non-null. Its size decides the image row: with 2 images, views 0
            // and 1 show them and view 2 turns INVISIBLE, so the row keeps all three slots.
            int size = cardData.extraImages.size();
            // Reset to visible on every bind, because a view reused after an image-less card still
            // has the line hidden.
            imageLine.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                // Only true on the first pass. With no images, the line is hidden and the three
                // image views keep whatever visibility they had before.
                if (size == 0) {
                    imageLine.setVisibility(View.GONE);
                    break;
                }
                if (i < size) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    // The placeholder follows the night-mode state at bind time, so switching
                    // modes later does not change it until the next bind.
                    if (NightModeManager.getInstance().isNightMode()) {
                        imageViews[i].setDefaultImageResId(R.drawable.article_placeholder_nt);
                    } else {
                        imageViews[i].setDefaultImageResId(R.drawable.article_placeholder);
                    }
                    imageViews[i].setImageUrl(cardData.extraImages.get(i),
                            3, false);
                } else {
                    imageViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every path through this method must reach onClickEventExit so that it pairs with this
        // call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With no url the click does nothing, but the trace exit still runs to pair with the
        // enter call.
        if (TextUtils.isEmpty(cardData.url)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Context context = view.getContext();
        // The stat event needs the page id of a HipuBaseAppCompatActivity, so it is skipped for
        // any other context.
        if (context instanceof HipuBaseAppCompatActivity) {
            new StatEvent.Builder(701).
                    setPage(((HipuBaseAppCompatActivity) context).getPageEnumId()).
                    setCardType(39).setImpId(cardData.impId).
                    submit();
        }

        // The realtime click log is built and executed right away, before the activity is started.
        RealtimeLogRequest tweetRecomendRequest = new RealtimeLogRequest(null);
        tweetRecomendRequest.logCardClick(cardData.docId, cardData.cardType, cardData.impId, cardData.channelId);
        tweetRecomendRequest.execute();

        // The intent carries the url, impId and logMeta, and is started from this view's own
        // context.
        Intent intent = ActivityLauncher.getInstance().from(getContext()).url(cardData.url).impId(cardData.impId).
                logMeta(cardData.logMeta).build();
        getContext().startActivity(intent);
        ContentValues values = new ContentValues();
        values.put("docId", cardData.docId);
        values.put("userName", cardData.name);
        values.put("logmeta", cardData.logMeta);
        values.put("impid", cardData.impId);
        values.put("itemid", cardData.docId);
        // The analytics event is sent after the navigation has been started.
        Analytics.onEvent(getContext(), "clickWeiboCard");
        NBSEventTraceEngine.onClickEventExit();
    }
}
