/*
 * Holder-based form of the app recommendation card. It finds the shared image, name, summary and
 * divider views in field initialisers, and bind fills them from an AppCard. bind runs the image
 * step, then the text step, then the subclass hooks setupSubViews and refreshDetails. Clicks on
 * btn_append pass the current AppCard to the handler given at construction.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import unnamed.AppCard;
import unnamed.AppCardClickHandler;
import unnamed.ItemViewHolder3;
import unnamed.NightModeManager;

@NBSInstrumented
public abstract class AppRecommendBaseCardViewHolder extends ItemViewHolder3<AppCard> implements View.OnClickListener {

    protected AppCard cardData;
    private AppCardClickHandler actionHelper;
    protected boolean nightMode = false;
    /**
     * Field initialisers run after the ItemViewHolder3 super constructor returns and before the
     * rest of this constructor's body.
     */
    protected YdRoundedImageView appImage = (YdRoundedImageView) findView(R.id.app_image);
    protected TextView appNameView = (TextView) findView(R.id.app_name);
    protected TextView describeView = (TextView) findView(R.id.describe);
    private View middleDivider = findView(R.id.middleDivider);

    public AppRecommendBaseCardViewHolder(ViewGroup parent, int layoutId, AppCardClickHandler actionHelper) {
        super(parent, layoutId);
        // Night mode is read once for each holder, not on each bind.
        nightMode = NightModeManager.getInstance().isNightMode();
        this.actionHelper = actionHelper;
    }

    public abstract void setupSubViews();

    public abstract void refreshDetails();

    @Override
    public void bind(AppCard data) {
        cardData = data;
        bindImage();
        bindText();
    }

    private void bindImage() {

        // A null or empty image shows the placeholder; a string starting with "http:" passes true
        // as the last argument, and any other string passes false.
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
        // INVISIBLE keeps the layout space when the name or summary is empty.
        if (TextUtils.isEmpty(cardData.name)) {
            appNameView.setVisibility(View.INVISIBLE);
        } else {
            appNameView.setVisibility(View.VISIBLE);
            appNameView.setText(cardData.name);
        }

        if (TextUtils.isEmpty(cardData.summary)) {
            describeView.setVisibility(View.INVISIBLE);
        } else {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(cardData.summary);
        }
        // Here setupSubViews runs on every bind, after cardData and the common text are set, and
        // refreshDetails follows it.
        setupSubViews();
        refreshDetails();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // appImage is null only when the layout has no app_image view; clicks are then ignored.
        // Each early return closes the trace with onClickEventExit.
        if (appImage == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Clicks from any view other than btn_append are dropped.
        if (v.getId() != R.id.btn_append) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // The handler is the one built at construction and may be null, in which case nothing is
        // reported.
        if (actionHelper != null) {
            actionHelper.onItemClick(cardData);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
