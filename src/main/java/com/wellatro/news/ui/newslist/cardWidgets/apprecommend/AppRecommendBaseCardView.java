/*
 * Builds a card that shows one recommended app, with its image, name and summary; subclasses add
 * their own views and footer. Construction stores the hosting Activity and the night-mode flag and
 * applies edge padding. setItemData then stores the item, looks up the shared child views on the
 * first call only, and fills them from the AppCard. Binding runs the image step, then the text
 * step, then the subclass hooks refreshDetails and refreshFooter. Clicks on the btn_append view
 * are passed to the AppCardClickHandler set through setAppCardViewActionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import unnamed.AppCard;
import unnamed.AppCardClickHandler;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.NightModeManager;

@NBSInstrumented
public abstract class AppRecommendBaseCardView extends RelativeLayout implements View.OnClickListener {
    /**
     * Set only when the context is an Activity and null otherwise; subclass code that calls
     * activity.getString needs the view built with an Activity context.
     */
    protected Activity activity;

    private int position;

    protected AppCard cardData = null;
    protected CardItem itemData = null;
    private AppCardClickHandler actionHelper;
    /**
     * Read once in initWithContext; no code here updates it afterwards.
     */
    protected boolean nightMode = false;
    /**
     * Guards bindViews, so the findViewById lookups and setupSubViews run only on the first
     * setItemData call that carries an AppCard.
     */
    protected boolean viewsInitialized = false;
    protected YdRoundedImageView appImage = null;
    protected TextView appNameView = null;
    protected TextView describeView = null;
    private View middleDivider = null;

    /**
     * Passes null attributes to the two-argument constructor, so initWithContext still runs for
     * views built in code.
     */
    public AppRecommendBaseCardView(final Context context) {
        this(context, null);
    }

    @TargetApi(11)
    public AppRecommendBaseCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    public AppRecommendBaseCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    /**
     * @param context the context of the view
     */
    public void initWithContext(Context context) {
        // A non-Activity context returns early: activity stays null, and both the night-mode read
        // and the edge padding are skipped.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            return;
        }

        nightMode = NightModeManager.getInstance().isNightMode();
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    /**
     * @param item     news item struct
     * @param position the position to display
     */
    public void setItemData(CardItem item, int position) {
        itemData = item;
        this.position = position;
        // If item.data is null or is not an AppCard, itemData and position still change, but
        // cardData keeps its previous value and nothing is rebound.
        if (item.data != null && item.data instanceof AppCard) {
            cardData = (AppCard) item.data;
        } else {
            return;
        }

        // Views must be found before bindData, because bindImage and bindText use appImage,
        // appNameView and describeView directly.
        bindViews();
        bindData();
    }

    public void setAppCardViewActionHelper(AppCardClickHandler helper) {
        actionHelper = helper;
    }

    private void bindViews() {
        if (viewsInitialized)
            return;
        viewsInitialized = true;

        appImage = (YdRoundedImageView) findViewById(R.id.app_image);
        appNameView = (TextView) findViewById(R.id.app_name);
        describeView = (TextView) findViewById(R.id.describe);
        middleDivider = findViewById(R.id.middleDivider);

        // Runs once, after the shared views are found, so subclass lookups happen in the same
        // one-time pass.
        setupSubViews();
    }

    private void bindData() {
        bindImage();
        bindText();
    }

    private void bindImage() {
        // The divider is optional in the layout; when it is present it follows the current item's
        // hideDivider on every bind.
        if (middleDivider != null) {
            if (itemData.hideDivider) {
                middleDivider.setVisibility(INVISIBLE);
            } else {
                middleDivider.setVisibility(VISIBLE);
            }
        }
        // A null or empty image shows the placeholder instead of starting a load. Otherwise only
        // the third argument changes: true when the string starts with "http:" and false for
        // anything else, including "https:".
        if (TextUtils.isEmpty(cardData.image)) {
            appImage.setDefaultImageResId(R.drawable.article_placeholder);
        } else {
            if (cardData.image.startsWith("http:")) {
                appImage.setImageUrl(cardData.image, 3, true);
            } else {
                appImage.setImageUrl(cardData.image, 3, false);
            }

        }
    }

    private void bindText() {
        // An empty name or summary is hidden with INVISIBLE rather than GONE, so the view keeps
        // its layout space.
        if (TextUtils.isEmpty(cardData.name)) {
            appNameView.setVisibility(INVISIBLE);
        } else {
            appNameView.setVisibility(VISIBLE);
            appNameView.setText(cardData.name);
        }

        if (TextUtils.isEmpty(cardData.summary)) {
            describeView.setVisibility(INVISIBLE);
        } else {
            describeView.setVisibility(VISIBLE);
            describeView.setText(cardData.summary);
        }
        // Runs last, after the shared fields are filled: details first, then the footer.
        refreshDetails();
        refreshFooter();
    }

    // Looks up the subclass-specific views once the layout has been bound.
    public abstract void setupSubViews();

    public abstract void refreshDetails();

    public abstract void refreshFooter();

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // appImage is null until bindViews has run, so clicks before the first successful
        // setItemData are ignored. Every early return calls onClickEventExit to match the enter
        // call.
        if (appImage == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Only clicks from the btn_append view go on to the handler.
        if (v.getId() != R.id.btn_append) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // If no handler has been set, the click does nothing beyond the trace calls.
        if (actionHelper != null) {
            actionHelper.onItemClick(cardData);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
