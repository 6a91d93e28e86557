/*
 * Shows a theme album card in the news list: a cover image twice as wide as it is tall, a title, a
 * label, and a document count drawn in a bundled condensed font. The constructor finds and sizes
 * the child views once, and setItemData fills them from an AlbumCard3. setItemData also builds a
 * log entity and registers it with the exposure reporter. The log entity is sent again on a
 * throttled click, which forwards the album to the action helper and submits two analytics events.
 * Until setItemData has stored an album, a click does nothing but trace.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ArticleClickHandler;
import unnamed.AlbumCard3;
import unnamed.CardExposeReporter;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.ClickThrottle;
import unnamed.RealtimeLogReporter;
import unnamed.ScreenUtil;
import unnamed.StatEvent;

import wellatro.data.rawlog.online.nano.OnlineEntity;

@NBSInstrumented
public class ThemeDiscoverListCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup {
    /**
     * Computed once when the class loads and shared by every instance: the shorter screen side
     * minus the card padding on both sides. For example, a 1080 px short side with 45 px padding
     * gives 1080 - 90 = 990.
     */
    private static int contentWidth = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight())
            - ScreenUtil.getDimensionPixelSize(CardStyleManager.getInstance().getPaddingDimenRes()) * 2;

    private AlbumCard3 themeItem;
    private YdRoundedImageView themeImage;
    private ArticleClickHandler actionHelper;
    private OnlineEntity logEntity;
    private YdFrameLayout labelLayout;
    private YdTextView labelView;
    private YdTextView recommendNumView;
    private Typeface typeface;

    public ThemeDiscoverListCardView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvThemeTitle);
        themeImage = (YdRoundedImageView) findViewById(R.id.ivThemeImage);
        labelLayout = (YdFrameLayout) findViewById(R.id.flLabelLayout);
        recommendNumView = (YdTextView) findViewById(R.id.tvThemeRecommendNum);
        labelView = (YdTextView) findViewById(R.id.tvLabel);

        RelativeLayout.LayoutParams surveyLayoutParams = (RelativeLayout.LayoutParams) themeImage.getLayoutParams();
        surveyLayoutParams.width = contentWidth;
        // Height is half the width, which keeps the cover at 2:1 whatever the screen size.
        surveyLayoutParams.height = contentWidth / 2;
        themeImage.setLayoutParams(surveyLayoutParams);
        themeImage.setCustomizedImageSize(contentWidth, contentWidth / 2);

        RelativeLayout.LayoutParams labelLayoutParams = (RelativeLayout.LayoutParams) labelLayout.getLayoutParams();
        // The division is integer division and runs first, so only whole multiples of 330 count.
        // For example, 990 / 330 = 3 gives a 126 by 156 label, and 1000 gives the same size.
        labelLayoutParams.width = contentWidth / 330 * 42;
        labelLayoutParams.height = contentWidth / 330 * 52;
        labelLayout.setLayoutParams(labelLayoutParams);

        // The font is loaded from the app assets each time a card is built.
        // Typeface.createFromAsset throws if the file is absent.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Condensed Bold.ttf");
        recommendNumView.setTypeface(typeface);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_recommend_single_image;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    /**
     * The card must be a AlbumCard3. Any other type makes the cast below throw. A null item or
     * card leaves the previous content in place.
     */
    public void setItemData(CardItem cardItem) {
        if (cardItem == null || cardItem.data == null) {
            return;
        }
        themeItem = (AlbumCard3) cardItem.data;
        themeImage.setImageUrl(themeItem.albumCover, 5, false);
        titleView.setText(themeItem.title);

        // A zero count hides the number and raises the label to 12sp. Any other count shows the
        // number and uses 10sp so both fit in the label box.
        if (themeItem.docCount == 0) {
            recommendNumView.setVisibility(GONE);
            labelView.setTextSize(12);
        } else {
            recommendNumView.setVisibility(VISIBLE);
            recommendNumView.setText(String.valueOf(themeItem.docCount));
            labelView.setTextSize(10);
        }

        setOnClickListener(this);

        // The first id slot holds the channel id, or an empty string when the album has no
        // channel. This entity is kept in a field so onClick can send the same one.
        logEntity = new RealtimeLogReporter.EntityBuilder()
                .setId(1, themeItem.channel != null ? themeItem.channel.channelId : "")
                .setCardId(themeItem.docId)
                .setCardType(themeItem.cardType)
                .setCardSubType(String.valueOf(themeItem.subType))
                .build();

        //埋点
        String key = themeItem.pageId + "_" + themeItem.docId + "_" + themeItem.impId + "_" + themeItem.albumCover;
        // The key joins page id, doc id, impression id and cover URL with underscores, so
        // rebinding the same album yields the same key.
        CardExposeReporter.getInstance().storeCardView(key, logEntity);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A click within 1000 ms of the previous one is dropped. The trace exit is still called so
        // every enter stays paired with an exit.
        if (ClickThrottle.isFastClick(1000L)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (themeItem != null) {
            if (actionHelper != null) {
                actionHelper.onClick(themeItem);
            }

            //埋点
            new StatEvent.EventBuilder(2502)
                    .setCardType(5001)
                    .setCardSubType(2000)
                    .setChannelId(themeItem.channel != null ? themeItem.channel.channelId : "")
                    .setImpId(themeItem.impId)
                    .setTitle(themeItem.title)
                    .submit();

            // The log entity from the most recent setItemData is reused here. The inherited card
            // supplies the JSON, or an empty string when it is null.
            new RealtimeLogReporter.LogBuilder(3)
                    .addEntity(logEntity)
                    .setImpid(themeItem.impId)
                    .addTransInfo("jsonstring", card == null ? "" : card.jsonString)
                    .setAction(2)
                    .setPageId(themeItem.pageId)
                    .send();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Without a helper, a click still logs but opens nothing.
     */
    public void setActionHelper(ArticleClickHandler actionHelper) {
        this.actionHelper = actionHelper;
    }
}
