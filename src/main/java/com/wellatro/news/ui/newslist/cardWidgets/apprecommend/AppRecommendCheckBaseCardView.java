/*
 * Builds a card for an app recommendation tied to a document, showing an app image, the app name
 * and the recommended document's title. Construction stores the Activity and the night-mode flag
 * and applies edge padding. setItemData stores the item, looks up the views and sets the divider
 * once, then fills the image and text, calling refreshDetails between the name and the title. A
 * click stores the card's docId on the application, marks the card clicked, has the subclass
 * update its footer at once, and calls the handler 500 ms later with the card that was clicked.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AppCardClickHandler;
import unnamed.AppRecommendCheckCard;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.DisplayUtil;
import unnamed.NightModeManager;

@NBSInstrumented
public abstract class AppRecommendCheckBaseCardView extends RelativeLayout implements View.OnClickListener {
    /**
     * Read once in initWithContext; no code here updates it afterwards.
     */
    protected boolean nightMode = false;
    protected Activity activity;
    protected YdNetworkImageView appImage;
    protected TextView appNameView;
    protected TextView recommendTitleView;
    private View middleDivider = null;

    private int position;

    private AppCardClickHandler actionHelper;
    protected CardItem itemData = null;
    protected AppRecommendCheckCard cardData = null;
    /**
     * Guards bindViews, so view lookups, the divider setting and setupSubViews run on the first
     * setItemData call only.
     */
    protected boolean viewsInitialized = false;

    public AppRecommendCheckBaseCardView(final Context context) {
        super(context);
        initWithContext(context);
    }

    public AppRecommendCheckBaseCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    public AppRecommendCheckBaseCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    /**
     * @param context the context of the view
     */
    public void initWithContext(Context context) {
        // A non-Activity context leaves activity null and skips the night-mode read and the edge
        // padding.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            return;
        }

        nightMode = NightModeManager.getInstance().isNightMode();
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    public void setAppCardViewActionHelper(AppCardClickHandler helper) {
        actionHelper = helper;
    }

    /**
     * @param item     news item struct
     * @param position the position to display
     */
    public void setItemData(CardItem item, int position) {
        itemData = item;
        this.position = position;
        // Unlike the AppCard base, there is no type check here. A null item.data leaves cardData
        // unchanged, and the views are still bound from it.
        if (item.data != null) {
            cardData = (AppRecommendCheckCard) item.data;
        }

        bindViews();
        bindData();
    }

    // Looks up the subclass-specific views once the layout has been bound.
    public abstract void setupSubViews();

    public abstract void refreshDetails();

    public abstract void refreshFooter();

    /**
     *功能描述：绑定界面控件
     */
    private void bindViews() {
        // Everything below runs on the first call only, so the divider's visibility comes from the
        // first bound item's hideDivider.
        if (viewsInitialized)
            return;

        viewsInitialized = true;

        appImage = (YdNetworkImageView) findViewById(R.id.app_image);
        appNameView = (TextView) findViewById(R.id.app_name);
        recommendTitleView = (TextView) findViewById(R.id.recommend_doc_title);
        middleDivider = findViewById(R.id.middleDivider);

        if (middleDivider != null) {
            if (itemData.hideDivider) {
                middleDivider.setVisibility(INVISIBLE);
            } else {
                middleDivider.setVisibility(VISIBLE);
            }
        }

        setupSubViews();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An empty docId leaves any mForceDocId stored earlier in place.
        if (!TextUtils.isEmpty(cardData.docId)) {
            HipuApplication.getInstance().mForceDocId = cardData.docId;
        }
        // Setting clicked before refreshFooter lets the subclass hide its badge at once; subclass
        // refreshDetails code also reads this flag on later binds, so the badge stays hidden.
        cardData.clicked = true;
        refreshFooter();
        // The no-argument Handler uses the calling thread's Looper; onClick runs on the UI thread,
        // so the delayed callback runs there too.
        Handler handler = new Handler();
        // Kept in a final local so the delayed callback reports the card that was clicked, even if
        // setItemData replaces cardData before the 500 ms pass.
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

    /**
     *功能描述：绑定数据
     */
    private void bindData() {
        // An empty imageUrl skips loading, so a reused view keeps whatever image it showed before.
        if (!TextUtils.isEmpty(cardData.imageUrl)) {
            appImage.setCustomizedImageSize(150, 150);
            appImage.setImageUrl(cardData.imageUrl, 5, false);
        }
        appNameView.setTextSize(DisplayUtil.scaleFont(16.0F));
        appNameView.setText(cardData.name);
        // The subclass hook runs after the name is set and before the document title; cardData is
        // already assigned when it runs.
        refreshDetails();
        recommendTitleView.setTextSize(DisplayUtil.scaleFont(13.0F));
        recommendTitleView.setText(cardData.docTitle);
    }
}
