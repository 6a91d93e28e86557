/*
 * Footer row for theme cards, holding a tip text and an optional separator. Construction applies
 * edge padding, looks up both child views and shows the default tip with the separator visible.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.CardStyleManager;

public class ThemeSpecialFooterView extends LinearLayout
        implements CardStyleManager.StyleableGroup {

    private Context context;
    private TextView tipView;
    private View divider;

    public ThemeSpecialFooterView(Context context) {
        super(context);
        init(context);
    }

    public ThemeSpecialFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected ThemeSpecialFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_channel_footer;
    }

    @Override
    public void bindViews() {

    }

    public void init(Context context) {
        this.context = context;
        CardStyleManager.getInstance().applyEdgePadding(this);
        tipView = (TextView) findViewById(R.id.tip);
        divider = findViewById(R.id.middleDivider);

        // Leaves the footer in its default state until a card supplies its own tip.
        setTipText(null, true);
    }

    /**
     * A null or empty tip is replaced by a fixed default text, so the row never shows blank.
     * showSeperator chooses VISIBLE or GONE for the divider.
     */
    public void setTipText(String tip, boolean showSeperator) {
        if (TextUtils.isEmpty(tip)) {
            tip = "更多相关内容";
        }

        tipView.setText(tip);

        divider.setVisibility(showSeperator ? View.VISIBLE : View.GONE);
    }
}
