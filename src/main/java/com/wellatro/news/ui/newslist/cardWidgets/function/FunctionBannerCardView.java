package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.R;

import unnamed.CardStyleManager;

/**
 * Function card shown as a single big banner image.
 */
public class FunctionBannerCardView extends FunctionBaseCardView implements View.OnClickListener, CardStyleManager.StyleableGroup {

    public FunctionBannerCardView(Context context) {
        this(context, null);
    }

    public FunctionBannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindData() {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageUrl(item.imageUrl, 0, item.imageUrl.startsWith("http:"));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_function_banner;
    }

    @Override
    public void applyCardStyle() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }
}
