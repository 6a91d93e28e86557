package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.RewardCard;

/**
 * List-view form of a function card: an image with the function's action name. The layout is
 * inflated through the card style on the first setItemData; a tap opens the function's page.
 */
public abstract class FunctionBaseCardView extends LinearLayout implements View.OnClickListener {
    protected RewardCard item;
    protected YdNetworkImageView imageView;
    protected View middleDivider;
    protected int imageWidth;
    protected int imageHeight;
    private boolean inflated = false;

    public FunctionBaseCardView(Context context) {
        this(context, null);
    }

    public FunctionBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FunctionBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // The image keeps the small-image proportion of the news cards.
        imageWidth = getResources().getDimensionPixelOffset(R.dimen.news_list_small_img_width_ns);
        imageHeight = (int) (imageWidth * 0.67f);
    }

    /** Only function cards are shown; any other data leaves the card as it was. */
    public void setItemData(CardItem cardItem) {
        if (cardItem == null || !(cardItem.data instanceof RewardCard)) {
            return;
        }
        item = (RewardCard) cardItem.data;
        if (!inflated) {
            inflated = true;
            CardStyleManager.getInstance().inflateStyle(this);
            imageView = (YdNetworkImageView) findViewById(R.id.image);
            setOnClickListener(this);
            initViews();
        }
        bindData();
    }

    /** Style hook of CardStyleManager, run once the layout is inflated. */
    public void bindViews() {
        applyCardStyle();
    }

    public void applyCardStyle() {
    }

    protected void initViews() {
    }

    protected abstract void bindData();

    protected void resizeImageView(YdNetworkImageView v) {
        if (v != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            v.setLayoutParams(params);
        }
    }

    public boolean isNoImageMode() {
        return !HipuApplication.shouldDownloadImage();
    }

    /** Logs the click, then opens the function's page, as the holder form does. */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        FunctionBaseViewHolder.openFunction(getContext(), item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
