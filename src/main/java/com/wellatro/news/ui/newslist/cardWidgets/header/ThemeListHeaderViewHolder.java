/*
 * A list-row holder that shows a theme-list header with an icon and a title label, using the same
 * layout and binding rules as the custom-view version. bindViews looks up the two children, and
 * bindData fills them from the card's header info, hiding each one whose field is empty.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ColorUtils;

public class ThemeListHeaderViewHolder extends BaseHeaderViewHolder {

    private TextView headerNameView = null;
    private YdNetworkImageView iconView = null;

    public ThemeListHeaderViewHolder(ViewGroup group) {
        super(group, R.layout.card_theme_list_header);
    }

    @Override
    protected void bindViews() {
        // There is no guard here, so each call looks up the two views again.
        iconView = (YdNetworkImageView) findView(R.id.icon);
        headerNameView = (TextView) findView(R.id.headerName);
    }

    @Override
    protected void bindData() {
        if (card == null || card.headerInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(card.headerInfo.icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            // A relative icon path is turned into a full URL on the fixed host and written back
            // into headerInfo. That URL then selects the 0, true loading arguments, while other
            // hosts use 4, false.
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

        if (TextUtils.isEmpty(card.headerInfo.title)) {
            headerNameView.setVisibility(View.GONE);
        } else {
            // The colour is set only when titleColor is non-empty. Otherwise the reused label
            // keeps its earlier colour.
            if (!TextUtils.isEmpty(card.headerInfo.titleColor)) {
                int color = ColorUtils.parseColor(card.headerInfo.titleColor, Color.WHITE);
                headerNameView.setTextColor(color);
            }
            headerNameView.setVisibility(View.VISIBLE);
            headerNameView.setText(card.headerInfo.title);
        }
    }
}
