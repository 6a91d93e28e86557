package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCardCallback;
import unnamed.AdDownloadAction;
import unnamed.AdDownloadButtonHelper;
import unnamed.AdProgressEvent;
import unnamed.AdViewReporter;
import unnamed.AdvertisementCard;
import unnamed.CardItem;
import unnamed.DisplayUtil;

/**
 * Base of the feed ad card views inflated by AdListViewBinder: finds the shared views once,
 * binds title, source and tag of the ad, keeps its exposure and click state (tagged
 * R.id.ad_view_report) and hands a tap on the card to the host's callback. Subclasses fill their
 * own views in bindContent.
 */
public abstract class AdBaseCardView extends LinearLayout {
    protected Context context;
    protected AdvertisementCard adItem;
    protected AdCardCallback clickListener;
    protected int position;
    protected boolean initialized = false;
    /** Set by cards with a sign-up form, whose taps go to the form instead of the ad. */
    protected boolean formEnabled = false;
    protected TextView titleView;
    protected TextView summaryView;
    protected TextView sourceView;
    protected TextView tagView;
    protected View adPanel;
    /** The download button's helper, for cards whose layout has one. */
    protected AdDownloadButtonHelper downloadHelper;
    private final AdViewReporter reportData = new AdViewReporter();
    private AdDownloadAction adModel;

    public AdBaseCardView(Context context) {
        this(context, null);
    }

    public AdBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setTag(R.id.ad_view_report, reportData);
    }

    /**
     * Views are looked up on the first bind only; the ad's state is reset on every bind.
     */
    public void setItemData(AdCardCallback callback, int position, CardItem card, boolean nightMode, boolean last) {
        this.clickListener = callback;
        this.position = position;
        this.adItem = (AdvertisementCard) card.data;
        if (!initialized) {
            initViews();
            initWidgets();
        }
        reportData.reset();
        reportData.clearClick();
        reportData.setAdCard(adItem);
        if (downloadHelper != null) {
            downloadHelper.bind(adItem, reportData);
        }
        bindViews();
        bindContent();
    }

    protected void initViews() {
        if (initialized) {
            return;
        }
        titleView = (TextView) findViewById(R.id.title);
        summaryView = (TextView) findViewById(R.id.summary);
        initTextViews();
        initialized = true;
    }

    protected void initTextViews() {
        adPanel = findViewById(R.id.ad_panel);
        tagView = (TextView) findViewById(R.id.tag);
        sourceView = (TextView) findViewById(R.id.source);
        float size = DisplayUtil.scaleFontSize(11.0f);
        if (tagView != null) {
            tagView.setTextSize(size);
        }
        if (sourceView != null) {
            sourceView.setTextSize(size);
        }
    }

    /** A tap anywhere on the card opens the ad, when the card listens to its own clicks. */
    protected void initWidgets() {
        if (!formEnabled && this instanceof OnClickListener) {
            setOnClickListener((OnClickListener) this);
        }
    }

    /** The title falls back to the summary; the tag shows the ad's flag unless it has none. */
    protected void bindViews() {
        if (titleView != null) {
            titleView.setTextSize(DisplayUtil.getTitleFontSize());
            String title = !TextUtils.isEmpty(adItem.title) ? adItem.title : adItem.summary;
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleView.setText(title);
        }
        if (sourceView != null) {
            sourceView.setText(TextUtils.isEmpty(adItem.source) ? "" : adItem.source);
        }
        if (tagView != null) {
            if (adItem.noFlag) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                adItem.adsFlag = TextUtils.isEmpty(adItem.adsFlag) ? getResources().getString(R.string.ad_default_tag) : adItem.adsFlag;
                tagView.setText(adItem.adsFlag);
            }
        }
    }

    protected abstract void bindContent();

    /** An empty URL hides the image view instead of loading a placeholder. */
    protected void loadImage(YdNetworkImageView view, String url, int defaultImageResId) {
        if (!TextUtils.isEmpty(url)) {
            view.setVisibility(View.VISIBLE);
            view.setImageUrl(url, defaultImageResId, true);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /** The width left in the ad panel for the date. */
    protected float getDateRestWidth() {
        return adPanel == null ? 0 : adPanel.getWidth();
    }

    protected float getBottomPanelSize() {
        return DisplayUtil.scaleFontSize(12.0f);
    }

    protected void beforeClick() {
        reportData.markClicked();
    }

    /** Records the click and opens the ad. */
    protected void onCardClick() {
        reportData.recordClick();
        getAdModel(adItem).open(getContext());
    }

    /** A single handler per card, retargeted to the given ad on every call. */
    protected AdDownloadAction getAdModel(AdvertisementCard ad) {
        if (adModel == null) {
            adModel = AdDownloadAction.create(ad);
        } else {
            adModel.setAd(ad);
        }
        return adModel;
    }

    public void onAdAction() {
        reportData.markClicked();
        reportData.recordClick();
    }

    /** While on screen the card follows its ad's download (AdProgressEvent), as the ad rows' holders do. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /** Being sticky, the last progress event arrives on registering; only the bound ad's own moves the button. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof AdProgressEvent && adItem != null && downloadHelper != null
                && adItem.getAdId() == ((AdProgressEvent) event).adId) {
            downloadHelper.updateProgress(((AdProgressEvent) event).status, ((AdProgressEvent) event).progress);
        }
    }

    /** The row leaves the list: its exposure stops and starts over on the next bind. */
    public void onRecycled() {
        reportData.reset();
    }
}
