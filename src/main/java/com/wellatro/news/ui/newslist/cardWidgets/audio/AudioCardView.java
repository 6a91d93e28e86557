/*
 * Custom audio card view that shows either a news AudioCard or an ArticleCard ad coming from a
 * paid-FM album presenter. Each setItemData overload stores its item and handler and nulls the
 * fields of the other kind, then calls the base setItemData. findViews finds the views once and
 * routes root clicks to whichever handler is set. bindData picks the image and title colour from
 * the bound item. For news items it also sets a play action on the image and may show an ad strip
 * whose impressions are reported with a time throttle.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ArticleCard;
import unnamed.AudioCard;
import unnamed.AudioCardClickHandler;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.ClickThrottle;
import unnamed.PayFmAlbumCardPresenter;
import unnamed.ReadStatusManager;
import unnamed.StatEvent;

public class AudioCardView extends NewsBaseCardView implements CardStyleManager.StyleProvider {
    private Context context;
    private YdFrameLayout imageFrame = null;
    private AudioCardClickHandler audioClickHandler;
    private LinearLayout audioRoot;

    private boolean initialized = false;

    boolean hidden = false;

    private AudioCard newsItem = null;
    private ArticleCard adItem = null;

    private YdNetworkImageView newsImage;

    private YdLinearLayout audioAd;
    private YdTextView audioAdSlogan;
    private YdNetworkImageView audioAdImage;
    private PayFmAlbumCardPresenter albumPresenter;
    private int position;

    public AudioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AudioCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public AudioCardView(Context context) {
        this(context, null);
        this.context = context;
    }

    @Override
    protected void findViews() {
        // The flag limits the lookups, the listener setup and super.findViews to the first call on
        // this view.
        if (!initialized) {
            initialized = true;
            super.findViews();
            imageFrame = (YdFrameLayout) findViewById(R.id.news_image_frame);
            audioRoot = (LinearLayout) findViewById(R.id.audioRoot);
            newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
            audioRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (ClickThrottle.isFastClick(1000)) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // The audio handler is checked first. If neither handler is set, the click
                    // only passes the throttle and does nothing. Otherwise the title takes the
                    // read colour at once.
                    if (audioClickHandler != null) {
                        audioClickHandler.openNews(newsItem);
                        applyTextColor(titleView, true);
                    } else if (albumPresenter != null) {
                        albumPresenter.onItemClick(adItem);
                        applyTextColor(titleView, true);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            audioAd = (YdLinearLayout) findViewById(R.id.audio_ad);
            audioAdSlogan = (YdTextView) findViewById(R.id.audio_ad_slogan);
            audioAdImage = (YdNetworkImageView) findViewById(R.id.audio_ad_img);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
        // isNoImageMode returns false only when an item with a non-empty image URL is bound, so
        // the else branch always has newsItem or adItem set.
        if (isNoImageMode()) {
            if (imageFrame != null)
                imageFrame.setVisibility(GONE);
            newsImage.setVisibility(View.GONE);
        } else {
            if (imageFrame != null)
                imageFrame.setVisibility(VISIBLE);
            resizeImageView(newsImage);
            newsImage.setVisibility(View.VISIBLE);
            // newsItem's URL wins when present. adItem is read only when newsItem is null, and
            // then it cannot also be null, by the isNoImageMode rule above.
            loadCardImage(newsImage, newsItem != null ? newsItem.imageUrl : adItem.imageUrl, 4, true);
        }
        // Read state comes from whichever item is bound. With neither bound, the title gets the
        // unread colour.
        boolean isRead = newsItem != null ? ReadStatusManager.getInstance().isRead(newsItem.docId) : (adItem != null ? ReadStatusManager.getInstance().isRead(adItem.docId) : false);
        applyTextColor(titleView, isRead);

        // Only the news form gets the play tap and the ad strip. The ad form always hides the
        // strip.
        if (adItem == null) {
            // A new listener replaces the old one on every bind. It reads newsItem and
            // audioClickHandler when tapped, so it plays whatever is bound at that moment.
            newsImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (audioClickHandler != null)
                        audioClickHandler.playAudio(newsItem);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Reaching here means adItem is null, so newsItem is expected to be set by the audio
            // overload. The strip shows only if adInfo exists and isExpired returns false for the
            // current time, formatted by ClickThrottle.formatDate.
            if (newsItem.adInfo != null && !newsItem.adInfo.isExpired(ClickThrottle.formatDate(System.currentTimeMillis()))) {
                audioAd.setVisibility(View.VISIBLE);
                audioAdSlogan.setText(newsItem.adInfo.slogan);
                loadCardImage(audioAdImage, newsItem.adInfo.adImageUrl, 0, true);
                // lastReportTime belongs to this view instance. Example: after a report at time T,
                // a bind at T+1500 sends nothing, because 1500 > 2000 is false. A bind at T+2500
                // reports and moves lastReportTime to T+2500. A bind at exactly T+2000 also sends
                // nothing, since the test is strict.
                long curTimeMillis = System.currentTimeMillis();
                // report the ad impression at most once per interval
                if (curTimeMillis - lastReportTime > TIME_INTERVAL) {
                    new StatEvent.StatEventBuilder(2501).setCommand(17).setCardId(1055).setPage("NewsList").send();
                    lastReportTime = curTimeMillis;
                }
            } else {
                audioAd.setVisibility(View.GONE);
            }
        } else {
            audioAd.setVisibility(View.GONE);
        }

    }

    /**
     * Starting at 0 means the first bind on each view that shows the strip always reports.
     */
    private long lastReportTime = 0;
    /**
     * Compared against differences of System.currentTimeMillis values, so the interval is 2000
     * milliseconds.
     */
    private static final int TIME_INTERVAL = 2000;

    public void setItemData(CardItem data, AudioCard item, int position, AudioCardClickHandler clickHandler) {
        this.cardItem = data;
        this.position = position;
        // item must be non-null, because the next lines dereference it.
        this.newsItem = item;
        adItem = null;
        newsItem.extraData = item.extraData;
        audioClickHandler = clickHandler;
        albumPresenter = null;
        // All fields are set before this call, so anything the base call triggers sees the new
        // item and handler.
        super.setItemData(data, false, 0);
    }

    public void setItemData(CardItem data, ArticleCard ad, int position, PayFmAlbumCardPresenter albumCardPresenter) {
        this.cardItem = data;
        this.newsItem = null;
        this.adItem = ad;
        // position is left at its previous value in this overload.
        this.albumPresenter = albumCardPresenter;
        audioClickHandler = null;
        super.setItemData(data, false, 0);
    }

    @Override
    public boolean isNoImageMode() {
        // Returns false only when downloads are allowed and the bound item has a non-empty
        // imageUrl. newsItem is checked before adItem, and with neither bound the answer is true.
        if (HipuApplication.getInstance().shouldDownloadImage()) {
            if (newsItem != null)
                return TextUtils.isEmpty(newsItem.imageUrl);
            else if (adItem != null)
                return TextUtils.isEmpty(adItem.imageUrl);
            return true;
        } else {
            return true;
        }
    }

    public int getLayoutId() {
        return R.layout.audio_card;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.audio_card_ns;
    }

}
