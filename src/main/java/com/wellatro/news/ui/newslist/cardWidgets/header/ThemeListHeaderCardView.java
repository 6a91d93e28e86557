/*
 * Renders a theme-list header as a custom view, showing only an icon and a name label. initViews
 * looks up the two children once, guarded by the initialized flag. bindData then fills them from
 * the card's header info, hiding each one whose source field is empty. clear does nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ColorUtils;

public class ThemeListHeaderCardView extends BaseHeaderView {

    private TextView headerNameView = null;
    private YdNetworkImageView iconView = null;

    public ThemeListHeaderCardView(Context context) {
        this(context, null);
    }

    public ThemeListHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeListHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void clear() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_list_header;
    }

    /**
     * The initialized flag stops repeated initViews calls from looking up the children again.
     */
    public boolean initialized = false;
    @Override
    protected void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        iconView = (YdNetworkImageView) findViewById(R.id.icon);
        headerNameView = (TextView) findViewById(R.id.headerName);
    }

    @Override
    protected void bindData() {
        // With no card or no header info, both views keep their previous state.
        if (card == null || card.headerInfo == null) {
            return;
        }

        // url头像
        if (TextUtils.isEmpty(card.headerInfo.icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            // Relative icon paths get the fixed host prefix, and the full URL is stored back into
            // headerInfo. Icons on that host use the 0, true loading arguments, and all others use
            // 4, false.
            if (!card.headerInfo.icon.startsWith("http")) {
                card.headerInfo.icon = "http://s.cards.example/c/" + card.headerInfo.icon;
            }
            iconView.setVisibility(View.VISIBLE);
            iconView.setDefaultImageResId(R.drawable.card_icon_placeholder);
            if (card.headerInfo.icon.startsWith("http://s.cards.example")) {
                iconView.setImageUrl(card.headerInfo.icon, 0, true);
            } else {
                iconView.setImageUrl(card.headerInfo.icon, 4, false);
            }
        }

        // The label shows headerInfo.title, not name. Its colour changes only when titleColor is
        // non-empty.
        if (TextUtils.isEmpty(card.headerInfo.title)) {
            headerNameView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(card.headerInfo.titleColor)) {
                int color = ColorUtils.parseColor(card.headerInfo.titleColor, Color.WHITE);
                headerNameView.setTextColor(color);
            }
            headerNameView.setVisibility(View.VISIBLE);
            headerNameView.setText(card.headerInfo.title);
        }
    }
}
