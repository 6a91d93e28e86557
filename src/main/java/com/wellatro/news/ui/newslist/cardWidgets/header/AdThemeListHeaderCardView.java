package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Header above an ad theme list: shows the ad theme title that CardListBuilder checked before
 * adding this header.
 */
public class AdThemeListHeaderCardView extends BaseHeaderView {

    private TextView headerNameView = null;
    private boolean initialized = false;

    public AdThemeListHeaderCardView(Context context) {
        this(context, null);
    }

    public AdThemeListHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdThemeListHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void clear() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_ad_theme_list_header;
    }

    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        headerNameView = (TextView) findViewById(R.id.headerName);
    }

    @Override
    protected void bindData() {
        if (card == null || card.extra == null || TextUtils.isEmpty(card.extra.adThemeTitle)) {
            headerNameView.setVisibility(View.GONE);
            return;
        }
        headerNameView.setVisibility(View.VISIBLE);
        headerNameView.setText(card.extra.adThemeTitle);
    }
}
