/*
 * Shows an ad with a small side image, a source label and an action count. The constructor sizes
 * small_image once, either from a fixed NS-style dimension or from a third of the shorter screen
 * side. bindContent sets the two text views and ends with initView, an overridable hook that loads
 * the image, so subclasses such as AdCardViewHolder3 can replace what gets loaded.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.AdConfigManager;
import unnamed.AdStyleManager;
import unnamed.PaddingHelper;
import unnamed.ScreenUtil;

public class AdCardViewHolder4 extends AdCardWithFeedbackViewHolder {
    protected YdNetworkImageView smallImage;
    protected TextView countText;
    private static final String TAG = AdCardTemplate4.class.getSimpleName();

    public AdCardViewHolder4(ViewGroup parent, AdCardCallback callback) {
        this(parent, R.layout.ad_news_list_4, callback);
    }

    public AdCardViewHolder4(ViewGroup parent, int layoutId, AdCardCallback callback) {
        super(parent, layoutId, callback);
        smallImage = (YdNetworkImageView) findView(R.id.small_image);
        countText = (TextView) findView(R.id.txtCount);

        // Layouts without small_image skip the sizing entirely.
        if(smallImage!=null) {
            float density;
            int imageWidth;
            if(AdStyleManager.getInstance().isNsStyle()){
                density = AdConfigManager.getInstance().getContext().getResources().getDimension(R.dimen.ad_news_list_small_img_width_ns);
                imageWidth = (int) density;
            } else {
                density = AdConfigManager.getInstance().getContext().getResources().getDimension(PaddingHelper.getInstance().getPaddingResId());
                float externSize = density * 2 + 2*3 * ScreenUtil.getDensityScale();
                // For example, with 45px padding at scale 3 on a 1080x1920 screen, (1080 - 90 -
                // 18) / 3 = 324, which is capped at 108 * 3 = 324. Scales of 2.75 and 2.5 use
                // fixed caps of 328 and 332 instead.
                imageWidth = ((int)(Math.min(ScreenUtil.getScreenWidth(),ScreenUtil.getScreenHeight()) - externSize)) / 3;
                if(ScreenUtil.getDensityScale() == 2.75f){
                    imageWidth = Math.min(328,imageWidth);
                }else if(ScreenUtil.getDensityScale() == 2.5f){
                    imageWidth = Math.min(332,imageWidth);
                }else{
                    imageWidth = Math.min((int)(108 * ScreenUtil.getDensityScale()),imageWidth);
                }
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smallImage.getLayoutParams();
            params.width = imageWidth;
            // The height is 67 percent of the width, so an image 324px wide is 217px high.
            params.height = (int) (0.67f * imageWidth);
            smallImage.setLayoutParams(params);
        }

    }

    @Override
    protected void bindContent() {
        // The source text is hidden when it is empty or equals the fixed label literal, so that
        // label is never shown as a source.
        if (!TextUtils.isEmpty(adItem.source) && !TextUtils.equals(adItem.source, "推广")) {
            sourceView.setText(adItem.source);
            sourceView.setVisibility(View.VISIBLE);
        } else {
            sourceView.setVisibility(View.GONE);
        }

        // An empty actionDesc hides countText.
        if (!TextUtils.isEmpty(adItem.actionDesc)) {
            countText.setText(adItem.actionDesc);
            countText.setVisibility(View.VISIBLE);
        } else {
            countText.setVisibility(View.GONE);
        }

        initView();
    }

    public void initView() {
        loadImage(smallImage, adItem.getImage(), 0);
    }
}
