/*
 * Shows an ad with a horizontal RecyclerView of images whose item size and spacing depend on the
 * viewType passed at construction. The constructor sets a horizontal LinearLayoutManager, adds one
 * spacing decoration and fixes imageWidth and imageHeight. bindContent then builds a new
 * AdImageGridAdapter with those sizes on every bind. It also saves the ad's url, click type and
 * deep link, and onClick writes these back before the base click handling runs.
 */
package com.wellatro.ad.ui.feed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import unnamed.AdCardCallback;
import unnamed.AdImageGridAdapter;
import unnamed.DisplayUtil;
import unnamed.EdgeSpacingDecoration;
import unnamed.PaddingHelper;
import unnamed.ScreenUtil;

@NBSInstrumented
public class AdCardViewHolder39 extends AdCardWithFeedbackViewHolder {

    /**
     * Field initialisers run after the superclass constructor returns, so findView here sees the
     * layout inflated by super.
     */
    private RecyclerView imageList = (RecyclerView) findView(R.id.image_container);
    private AdImageGridAdapter imageAdapter = null;
    private RecyclerView.LayoutManager layoutManager = null;

    private boolean decorationAdded = false;

    private int imageWidth;
    private int imageHeight;

    private String trackingTag;
    private int adPosition;
    private String adSourceId;

    private float density3;

    /**
     * Kept so getListPaddingResId can choose padding from the construction-time type, since
     * getViewType depends on the bound adItem instead.
     */
    private int createViewType;

    public AdCardViewHolder39(ViewGroup parent, int viewType, AdCardCallback callback) {
        super(parent, R.layout.ad_news_list_39, callback);
        createViewType = viewType;

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false);
        imageList.setLayoutManager(layoutManager);
        density3 = ScreenUtil.getDensity();

        //横向列表padding处理
        if (viewType == 1) {
            addDecoration(ScreenUtil.dpToPx(3.0f), 0, 0);
        } else if (viewType == 2) {
            addDecoration(ScreenUtil.dpToPx(8.0f), 0, getResources().getDimensionPixelOffset(getListPaddingResId()));
        }

        // Only type 1 uses the computed three-across size; every other type, including -1, takes
        // the fixed 880 by 495 branch.
        applyLayoutForType(viewType == 1 ? 39 : 49);
    }

    @Override
    protected int getViewType() {
        // Template 39, and a missing adItem, report view type 1; everything else reports 2.
        return (adItem == null || adItem.getTemplate() == 39) ? 1 : 2;
    }

    private void applyLayoutForType(int adType) {
        int paddingSize = (int) getResources().getDimension(getListPaddingResId());
        switch (adType) {
            case 49:
                imageWidth = 880;
                imageHeight = 495;
                imageList.setPadding(paddingSize,imageList.getPaddingTop(),0,imageList.getPaddingBottom());
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
                params.setMargins(paddingSize,params.topMargin,paddingSize,params.bottomMargin);
                dividerView.setLayoutParams(params);
                break;
            default:
                // For example, with 45px padding on a 1080x1920 screen at density 3, externSize is
                // 90 + 18 = 108 and (1080 - 108) / 3 = 324, capped at 108 * 3 = 324. The height is
                // then (int)(324 * 0.67) = 217, and the final width doubles it to 434.
                float externSize = paddingSize * 2 + 2*3 * density3;
                imageWidth = ((int)(Math.min(ScreenUtil.getScreenWidth(),ScreenUtil.getScreenHeight()) - externSize)) / 3;
                if(density3 == 2.75f){
                    imageWidth = Math.min(328,imageWidth);
                }else if(density3 == 2.5f){
                    imageWidth = Math.min(332,imageWidth);
                }else{
                    imageWidth = Math.min((int)(108 * density3),imageWidth);
                }
                imageHeight = (int) (imageWidth * 0.67f);
                imageWidth = imageHeight*2;
                break;
        }
    }

    private int getListPaddingResId() {
        int paddingResId;
        // A creation type of -1 uses the fixed left padding dimension; all other types follow
        // PaddingHelper.
        if (createViewType == -1) {
            paddingResId = R.dimen.ad_news_list_padding_left;
        } else {
            paddingResId = PaddingHelper.getInstance().getPaddingResId();
        }
        return paddingResId;
    }

    private void addDecoration(int space,int firstLeftSpaceing, int lastRightSpacing) {
        // The flag ensures at most one decoration is added, since a second one would stack its
        // spacing on the first.
        if (!decorationAdded) {
            imageList.addItemDecoration(new EdgeSpacingDecoration(space,firstLeftSpaceing,lastRightSpacing));
            decorationAdded = true;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // These restore the values saved at bind time, undoing any change made to the ad item's
        // url, click type or deep link since then.
        adItem.setClickType(adPosition);
        adItem.setUrl(trackingTag);
        adItem.setDeepLinkUrl(adSourceId);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void bindContent() {
        trackingTag = adItem.getUrl();
        adPosition = adItem.getClickType();
        adSourceId = adItem.getDeepLinkUrl();
        titleView.setTextSize(DisplayUtil.getTextSize());

        //每次绑定时为该holder新建一个Adapter
        imageAdapter = new AdImageGridAdapter(this, adItem, imageWidth,
                imageHeight);
        // A fresh adapter on each bind makes the list use the current adItem and sizes rather than
        // the previous item's.
        imageList.setAdapter(imageAdapter);
    }
}
