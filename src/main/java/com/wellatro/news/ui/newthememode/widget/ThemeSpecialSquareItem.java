package com.wellatro.news.ui.newthememode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DocumentCard2;
import unnamed.PageMeta;

/**
 * The entry of a square card's theme: its icon and name. A tap on it opens the theme (the card
 * view sets the click listener).
 */
public class ThemeSpecialSquareItem extends LinearLayout {
    private final YdNetworkImageView iconView;
    private final TextView nameView;

    public ThemeSpecialSquareItem(Context context) {
        this(context, null);
    }

    public ThemeSpecialSquareItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        iconView = new YdNetworkImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        nameView = new TextView(context);
        nameView.setSingleLine(true);
        nameView.setPadding(iconSize / 4, 0, 0, 0);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(DocumentCard2 card) {
        PageMeta theme = card.themeInfo;
        iconView.setImageUrl(theme.iconUrl, 0, false);
        nameView.setText(theme.name != null && !theme.name.isEmpty() ? theme.name : theme.title);
    }
}
