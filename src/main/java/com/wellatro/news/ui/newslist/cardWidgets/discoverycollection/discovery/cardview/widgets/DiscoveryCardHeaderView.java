/*
 * Header row of a discovery card, holding a title and a subtitle whose visibility follows their
 * text. It registers itself with the CardStyleManager singleton as a StyleableGroup, which reports
 * its layout resource and applies edge padding when bindViews is called. Setters return the view
 * so calls can chain.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.CardStyleManager;
import unnamed.TextUtils2;

public class DiscoveryCardHeaderView extends LinearLayout implements CardStyleManager.StyleableGroup{
    private TextView titleView;
    private TextView subtitleView;

    public DiscoveryCardHeaderView(Context context) {
        super(context);
        initViews();
    }

    public DiscoveryCardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscoveryCardHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        CardStyleManager.getInstance().register(this);

        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
    }

    public DiscoveryCardHeaderView setTitle(String title) {
        // An empty title collapses with GONE so it takes no space. The text is set on either
        // branch, and returning this lets callers chain setSubtitle and setTitle.
        if (TextUtils2.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);

        return this;
    }

    public DiscoveryCardHeaderView setSubtitle(String subtitle) {
        // Same rule as setTitle: empty text hides the subtitle with GONE.
        if (TextUtils2.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
        }
        subtitleView.setText(subtitle);

        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.discovery_card_header;
    }

    @Override
    public void bindViews() {
        // Called through the StyleableGroup contract; the padding comes from the manager's current
        // style.
        CardStyleManager.getInstance().applyEdgePadding(this);
    }
}
