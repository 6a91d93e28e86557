/*
 * Holder-based form of the document-linked app card. The constructor finds the image, name and
 * title views, and bind fills them from an AppRecommendCheckCard, calling setupSubViews between
 * the name and the title. A click stores the docId on the application, marks the card clicked,
 * calls refreshDetails at once, and reports the card to the handler 500 ms later.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AppCardClickHandler;
import unnamed.AppRecommendCheckCard;
import unnamed.DisplayUtil;
import unnamed.ItemViewHolder3;
import unnamed.NightModeManager;

@NBSInstrumented
public abstract class AppRecommendCheckBaseCardViewHolder extends ItemViewHolder3<AppRecommendCheckCard> implements View.OnClickListener {
    private View middleDivider = null;
    private AppCardClickHandler actionHelper;

    protected AppRecommendCheckCard cardData = null;
    protected boolean nightMode;
    protected YdNetworkImageView appImage;
    protected TextView appNameView;
    protected TextView recommendTitleView;

    public AppRecommendCheckBaseCardViewHolder(ViewGroup parent, int layoutId, AppCardClickHandler actionHelper) {
        super(parent, layoutId);
        // Views are found once for each holder, right after the super constructor has set up the
        // layout for layoutId.
        this.appImage = (YdNetworkImageView) findView(R.id.app_image);
        this.appNameView = (TextView) findView(R.id.app_name);
        this.recommendTitleView = (TextView) findView(R.id.recommend_doc_title);
        this.middleDivider = findView(R.id.middleDivider);

        // Night mode is read once for each holder, not on each bind.
        this.nightMode = NightModeManager.getInstance().isNightMode();
        this.actionHelper = actionHelper;
    }

    public abstract void setupSubViews();

    public abstract void refreshDetails();

    @Override
    public void bind(AppRecommendCheckCard data) {
        cardData = data;
        // An empty imageUrl skips the load, so a recycled holder keeps its earlier image.
        if (!TextUtils.isEmpty(cardData.imageUrl)) {
            appImage.setCustomizedImageSize(150, 150);
            appImage.setImageUrl(cardData.imageUrl, 5, false);
        }
        appNameView.setTextSize(DisplayUtil.scaleFont(16.0F));
        appNameView.setText(cardData.name);
        // The subclass hook runs on every bind, after cardData is assigned and the name is filled.
        setupSubViews();
        recommendTitleView.setTextSize(DisplayUtil.scaleFont(13.0F));
        recommendTitleView.setText(cardData.docTitle);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An empty docId leaves any mForceDocId stored earlier in place.
        if (!TextUtils.isEmpty(cardData.docId)) {
            HipuApplication.getInstance().mForceDocId = cardData.docId;
        }
        // The clicked flag is set before refreshDetails, which the holder subclasses use to hide
        // their badge; later binds read the same flag.
        cardData.clicked = true;
        refreshDetails();
        // Uses the calling thread's Looper, so the handler call arrives on the UI thread after 500
        // ms.
        Handler handler = new Handler();
        // Captured in a final local so the delayed call reports the clicked card even if bind
        // assigns a new one in the meantime.
        final AppRecommendCheckCard clickedCard = cardData;
        //延迟执行动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (actionHelper != null) {
                    actionHelper.onItemClick(clickedCard);
                }

            }
        }, 500);
        NBSEventTraceEngine.onClickEventExit();
    }
}
