/*
 * Title row for discovery cards that inflates its own layout and offers a chainable setTitle. The
 * title keeps its space even when empty, because it switches between INVISIBLE and VISIBLE rather
 * than being removed.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.TextUtils2;

public class DiscoveryCommonTitle extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;

    public DiscoveryCommonTitle(Context context) {
        super(context);
        initViews();
    }

    public DiscoveryCommonTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscoveryCommonTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.discovery_card_common_title, this, true);

        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);

        // The title starts INVISIBLE, which keeps its height, and the subtitle starts GONE;
        // setTitle changes only the title.
        titleView.setVisibility(View.INVISIBLE);
        subtitleView.setVisibility(View.GONE);
    }

    public DiscoveryCommonTitle setTitle(String title) {
        if (TextUtils2.isEmpty(title)) {
            // Empty text uses INVISIBLE, not GONE, so the row keeps its height. The text is set
            // either way, and this is returned for chaining.
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);

        return this;
    }
}
