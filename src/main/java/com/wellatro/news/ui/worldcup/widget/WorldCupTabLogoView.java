package com.wellatro.news.ui.worldcup.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.WorldCupTeamModel;

/**
 * The world cup logo over the middle of the bottom bar, shown while the world cup icon is on.
 */
public class WorldCupTabLogoView extends FrameLayout {

    public WorldCupTabLogoView(Context context) {
        this(context, null);
    }

    public WorldCupTabLogoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshLogo() {
        setVisibility(WorldCupTeamModel.getInstance().isWorldCupIconShown() ? VISIBLE : GONE);
    }
}
