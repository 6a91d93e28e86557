/*
 * Binds an advertisement card into a recycled feed row and turns taps on the row into ad reports
 * and ad actions. The constructor runs initView, which creates the per-row report object,
 * registers the holder on the default EventBus, finds the shared views and applies padding chosen
 * by getViewType. Each bind goes through bindData: it resets the report object, fills title,
 * source, date and tag in bindViews, then binds cardCallback when it is set, and finally runs the
 * subclass's bindContent. A tap runs onAdAction and then onAdDismiss, which uses the touch
 * coordinates saved by onTouch and the one AdDownloadAction kept in adClickHandler. Sticky
 * progress events for the bound ad id reach cardCallback, and unbind on detach unregisters the
 * holder and releases the handler.
 */
package com.wellatro.ad.ui.feed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCard;
import unnamed.AdViewReporter;
import unnamed.AdProgressEvent;
import unnamed.AdTypeChecker;
import unnamed.AdCardCallback;
import unnamed.PaddingHelper;
import unnamed.AdItemListener;
import unnamed.AdDownloadButtonHelper;
import unnamed.AdStyleManager;
import unnamed.ClickUrlHelper;
import unnamed.ClickPosition;
import unnamed.AdDownloadAction;
import unnamed.ScreenUtil;
import unnamed.DisplayUtil;
import unnamed.Logger2;
import unnamed.ClickThrottle;
import unnamed.NightModeManager;
import unnamed.ItemViewHolder3;

/**
 * 信息流广告ViewHolder
 */

@NBSInstrumented
public abstract class AdBaseViewHolder extends ItemViewHolder3 implements View.OnClickListener, View.OnTouchListener, AdItemListener {

    /**
     * Null until the first bindData; the styling and click paths check it before use.
     */
    protected AdvertisementCard adItem = null;
    protected int cardType = 0;
    protected boolean nightMode = false;
    /**
     * Kept at 2.0 in the layout editor, because initView reads the real density only outside edit
     * mode.
     */
    protected float density = 2.0f;

    protected String reportTag = null;
    /**
     * Created once per holder and stored on itemView under ad_view_report, then reset and
     * re-pointed at the new card on every bind.
     */
    private AdViewReporter reportData;
    protected TextView titleView;
    protected TextView sourceView;
    protected TextView dateView;
    protected TextView tagView;

    protected View adPanel, bottomPanel;
    protected int defaultTagColor = AdTypeChecker.TYPE_NONE;

    protected View shareButton;
    protected View tencentLogoView;

    AdCardCallback clickListener;

    /**
     * Optional download-button helper: when non-null it is bound to the card before bindContent
     * and receives progress updates from onEventMainThread.
     */
    public AdDownloadButtonHelper cardCallback;

    /**
     * Created lazily by getAdModel, reused for later cards with setAd, and released in unbind.
     */
    protected AdDownloadAction adClickHandler;

    /**
     * When true, bindViews still sets the tag text but leaves its padding, size, background and
     * colour as they are.
     */
    protected boolean tagSizeLocked = false;
    View dividerView;

    /**
     * -999 until a touch arrives; onTouch overwrites the down and up pairs, and onAdDismiss passes
     * all four with the row size.
     */
    private int touchDownX = -999, touchDownY = -999, touchUpX = -999, touchUpY = -999;

    @Override
    public void bind(Object item) {
        // Any item that is not an AdvertisementCard fails here with a ClassCastException.
        this.bindData((AdvertisementCard) item);
    }

    public AdBaseViewHolder(ViewGroup parent, int resId, AdCardCallback listener) {
        super(parent, resId);
        this.clickListener = listener;
        // initView runs inside the constructor, so subclass overrides of initTextViews and
        // getViewType are called before the subclass's own field initializers have run.
        initView();
    }

    private void initView() {
        this.reportData = new AdViewReporter();
        this.itemView.setTag(R.id.ad_view_report, reportData);
        if (!itemView.isInEditMode()) {
            nightMode = NightModeManager.getInstance().isNightMode();
            this.density = ScreenUtil.getDensity();
        }
        // Guarded because registering the same subscriber twice makes EventBus throw; bindData
        // registers again after an unbind.
        if (!EventBus.getDefault().isRegistered(AdBaseViewHolder.this)) {
            EventBus.getDefault().register(AdBaseViewHolder.this);
        }
        initTextViews();

        this.dividerView = findView(R.id.middleDivider);
        this.titleView = (TextView) findView(R.id.title);
        this.tencentLogoView = findView(R.id.ad_tencent_logo);
        this.shareButton = findView(R.id.shareBtn);

        // -1 applies no padding, 2 applies child padding, any other value applies edge padding;
        // the base getViewType returns 1, so it takes the edge branch.
        switch (getViewType()) {
            case -1:
                break;
            case 2:
                PaddingHelper.getInstance().applyChildPadding(this.itemView);
                break;
            default:
                PaddingHelper.getInstance().applyEdgePadding(this.itemView);
                break;
        }
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        // Detaching leaves the holder unregistered; the next bindData registers it again.
        this.unbind();
    }

    public void unbind() {
        if (EventBus.getDefault().isRegistered(AdBaseViewHolder.this)) {
            EventBus.getDefault().unregister(this);
        }
        if (adClickHandler != null) {
            adClickHandler.release();
        }
    }

    public void bindData(AdvertisementCard item) {
        this.adItem = item;
        itemView.setTag(adItem);
        // The report state is cleared before the new card is set, so clicks and views recorded for
        // the previous card do not carry over.
        this.reportData.reset();
        this.reportData.clearClick();
        reportData.setAdCard(adItem);
        adItem.cachedIndex = -1;
        // At construction no card is bound and applyTextStyle used 11 as the base size; a card
        // with one of the special templates restyles the labels at 12 with the special colour.
        if (isSpecialCategory()) {
            applyTextStyle();
        }
        bindViews();
        // Runs after bindViews, so the shared labels are filled before the helper and the
        // subclass's bindContent run.
        updateAdAndReport();
        // Re-registers a holder that was unregistered on detach, so sticky progress events are
        // delivered again.
        if (!EventBus.getDefault().isRegistered(AdBaseViewHolder.this)) {
            EventBus.getDefault().register(AdBaseViewHolder.this);
        }
        if (shareButton != null) {
            // A share tap reports onAdShow for the card bound at tap time and does not run the
            // row's click path.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (clickListener != null) {
                        clickListener.onAdShow(adItem);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        itemView.setOnClickListener(this);
        itemView.setOnTouchListener(this);
    }

    protected void initTextViews() {
        adPanel = findView(R.id.ad_panel);
        tagView = (TextView) findView(R.id.tag);
        sourceView = (TextView) findView(R.id.source);
        dateView = (TextView) findView(R.id.date);
        applyTextStyle();
    }

    /**
     * Base size is 11 and becomes 12 for the special templates, both passed through scaleFontSize;
     * the colour is only changed in the special case.
     */
    private void applyTextStyle() {
        float size = DisplayUtil.scaleFontSize(11.0f);
        if (isSpecialCategory()) {
            size = DisplayUtil.scaleFontSize(12.0f);
        }
        if (tagView != null) {
            tagView.setTextSize(size);
            if (isSpecialCategory()) {
                tagView.setTextColor(getResources().getColor(R.color.ad_tag_text_ns));
            }
        }
        if (sourceView != null) {
            sourceView.setTextSize(size);
            if (isSpecialCategory()) {
                sourceView.setTextColor(getResources().getColor(R.color.ad_tag_text_ns));
            }
        }
        if (dateView != null) {
            dateView.setTextSize(size);
            if (isSpecialCategory()) {
                dateView.setTextColor(getResources().getColor(R.color.ad_tag_text_ns));
            }
        }
    }

    protected int getViewType() {
        // 1 sends initView to the default edge-padding branch.
        return 1;
    }

    protected void bindViews() {
        if (dividerView != null) {
        }

        // Falls back to the summary when the title is empty and hides the view when both are
        // empty.
        if (titleView != null) {
            titleView.setTextSize(DisplayUtil.getTitleFontSize());
            if (!TextUtils.isEmpty(adItem.title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(adItem.title);
            } else {
                if (!TextUtils.isEmpty(adItem.summary)) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(adItem.summary);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }
        }
        if (sourceView != null) {
            // Cleared first so a recycled row shows no source when the new card has none; a source
            // made only of spaces also stays blank.
            sourceView.setText("");
            if (!TextUtils.isEmpty(adItem.source) && !TextUtils.isEmpty(adItem.source.trim())) {
                sourceView.setText(adItem.source);
            }
        }
        if (dateView != null) {
            // isDateHidden measures with dateView's paint, so it is only called inside this null
            // check.
            if (isDateHidden()) {
                dateView.setVisibility(View.GONE);
            } else {
                dateView.setVisibility(View.VISIBLE);
                String adDate = ClickThrottle.formatTime(adItem.date, getContext(), 0L);
                dateView.setText(adDate);
            }
        }
        if (!AdTypeChecker.isSpecialChannelAd(adItem) && tagView != null) {
            // With noFlag the tag is hidden and the source loses its left padding; otherwise the
            // source is indented 10 dp to sit after the tag.
            if (adItem.noFlag) {
                tagView.setVisibility(View.GONE);
                if (sourceView != null) {
                    sourceView.setPadding(0, sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                }
            } else {
                tagView.setVisibility(View.VISIBLE);
                if (sourceView != null) {
                    sourceView.setPadding((int) (10.0f * ScreenUtil.getDensity()), sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                }
                // An empty adsFlag is replaced by the default tag string and written back into the
                // card.
                adItem.adsFlag = TextUtils.isEmpty(adItem.adsFlag) ? getResources().getString(R.string.ad_default_tag) : adItem.adsFlag;
                tagView.setText(adItem.adsFlag);

                if (!tagSizeLocked) {
                    //纯文字样式：tag无padding、无背景；否则tag字体为9，使用圆角背景
                    if (AdStyleManager.getInstance().isTextOnlyTag()) {
                        tagView.setPadding(0, 0, 0, 0);
                        ViewGroup.LayoutParams layoutParams = tagView.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        tagView.setLayoutParams(layoutParams);
                    } else {
                        tagView.setTextSize(DisplayUtil.scaleFontSize(9.0f));
                    }

                    applyTagBackground();
                    // parseTagColor returns -1 when it has no colour, and -1 is also opaque white,
                    // so a flagColor of white leaves the current text colour.
                    if (parseTagColor() != -1) {
                        tagView.setTextColor(parseTagColor());
                    }
                }
            }
        }

        if (AdvertisementCard.isLianmeng(adItem)) {
            if (tencentLogoView != null) {
                tencentLogoView.setVisibility(View.VISIBLE);
            }
        } else if (tencentLogoView != null) {
            tencentLogoView.setVisibility(View.GONE);
        }
    }

    protected boolean isDateHidden() {
        boolean isGone = true;
        // An empty date is hidden. Otherwise the width is 10 × scaled density plus the glyph
        // widths of the formatted date; for example, a density of 2 and 60 px of glyphs give 80,
        // which is hidden when getExtraWidth is below 80.
        if (!TextUtils.isEmpty(adItem.date)) {
            float textWidth = 10.0f * ScreenUtil.getScaledDensity();
            String adDate = ClickThrottle.formatTime(adItem.date, getContext(), 0L);
            Paint paint = dateView.getPaint();
            float[] charWidths = new float[adDate.length()];
            paint.getTextWidths(adDate, charWidths);
            for (int index = 0; index < adDate.length(); index++) {
                textWidth += charWidths[index];
            }
            isGone = textWidth > getExtraWidth();
        }
        return isGone;
    }

    protected float getExtraWidth() {
        // With 0 here, any non-empty date in the base class measures wider and is hidden.
        return 0;
    }

    private boolean isSpecialCategory() {
        // True only for templates 203, 207, 220, 221 and 241, and false while no card is bound.
        return adItem != null && (adItem.getTemplate() == 203
                || adItem.getTemplate() == 207
                || adItem.getTemplate() == 220
                || adItem.getTemplate() == 221
                || adItem.getTemplate() == 241);
    }

    protected void applyTagBackground() {
        // mutate() gives this view its own drawable, so changing the stroke does not recolour
        // other views loaded from the same resource.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.ad_dynamic_tag).mutate();
        if (AdStyleManager.getInstance().isTextOnlyTag()) {
            drawable = null;
        } else {
            // A 1 px border in the tag colour; with no parsed colour, -1 gives an opaque white
            // border.
            drawable.setStroke(1, parseTagColor());
        }
        // setBackground is only available from API 16, so older devices use the deprecated setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tagView.setBackground(drawable);
        } else {
            tagView.setBackgroundDrawable(drawable);
        }
    }

    protected int parseTagColor() {
        // -1 is returned both for an empty flagColor and for one Color.parseColor rejects; a
        // rejected value is also logged.
        int color = -1;
        if (!TextUtils.isEmpty(adItem.flagColor)) {
            try {
                color = Color.parseColor(adItem.flagColor);
            } catch (Exception e) {
                Logger2.log("AdvertisementLog", "Can't parse color : " + adItem.flagColor + " for AdCard " + adItem.toString());
            }
        }
        return color;
    }

    protected void updateAdAndReport() {
        if (cardCallback != null && adItem != null) {
            cardCallback.bind(adItem, reportData);
        }
        bindContent();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The report records the click before the ad is opened.
        onAdAction();
        onAdDismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = (int) event.getX();
                touchUpY = (int) event.getY();
                break;
            default:
                break;
        }
        // Returning false lets the same events go on to produce the click; moves and other actions
        // leave the stored points unchanged.
        return false;
    }

    @Override
    public void onAdAction() {
        this.reportData.markClicked();
        this.reportData.recordClick();
    }

    @Override
    public void onAdDismiss() {
        if (adItem != null) {
            // For isLianmeng cards the tap points and row size are written into the link URL
            // before handleClick; other cards are opened without position data.
            if (AdvertisementCard.isLianmeng(adItem)) {
                ClickPosition relateClickDxy = new ClickPosition(touchDownX, touchDownY, touchUpX, touchUpY, itemView.getWidth(), itemView.getHeight());
                adItem.setUrl(ClickUrlHelper.fillClickPosition(adItem.linkUrl, relateClickDxy));
                getAdModel(adItem).handleClick(getContext(), relateClickDxy);
            } else {
                getAdModel(adItem).open(getContext());
            }
        }
    }

    @Override
    public AdDownloadAction getAdModel(AdvertisementCard ad) {
        // One handler per holder: the first call creates it for the given card, and later calls
        // point it at the new card.
        if (adClickHandler == null) {
            adClickHandler = AdDownloadAction.create(ad);
        } else {
            adClickHandler.setAd(ad);
        }
        return adClickHandler;
    }

    protected void loadImage(YdNetworkImageView view, String url, int defaultImageResId) {
        // An empty URL hides the image view; a non-empty one shows it again, so a recycled view
        // hidden for a previous card comes back.
        if (!TextUtils.isEmpty(url)) {
            view.setVisibility(View.VISIBLE);
            view.setImageUrl(url, defaultImageResId, true);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    protected abstract void bindContent();

    /**
     * Being sticky, the last posted event is delivered as soon as the holder registers. Only an
     * AdProgressEvent whose adId matches the bound card updates the helper.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event != null && event instanceof AdProgressEvent) {
            AdProgressEvent adProgressEvent = (AdProgressEvent) event;
            if (adItem != null && adItem.getAdId() == adProgressEvent.adId && cardCallback != null) {
                cardCallback.updateProgress(Integer.valueOf(adProgressEvent.status), Integer.valueOf(adProgressEvent.progress));
            }
        }
    }


}
