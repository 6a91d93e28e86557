package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.CardStyleManager;

/**
 * Function card with a big image and its action name below.
 */
public class FunctionBigCardView extends FunctionBaseCardView implements View.OnClickListener, CardStyleManager.StyleableGroup {
    private TextView instructionsView = null;

    public FunctionBigCardView(Context context) {
        this(context, null);
    }

    public FunctionBigCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        instructionsView = (TextView) findViewById(R.id.instructions);
        middleDivider = findViewById(R.id.middleDivider);
    }

    @Override
    public void bindData() {
        if (middleDivider != null) {
            middleDivider.setVisibility(isNoImageMode() ? View.INVISIBLE : View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.actionName)) {
            instructionsView.setVisibility(View.GONE);
        } else {
            instructionsView.setVisibility(View.VISIBLE);
            instructionsView.setText(item.actionName);
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageUrl(item.imageUrl, 0, item.imageUrl.startsWith("http:"));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_function_bigimage;
    }

    @Override
    public void applyCardStyle() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }
}
