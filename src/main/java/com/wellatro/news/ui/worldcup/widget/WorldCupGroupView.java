package com.wellatro.news.ui.worldcup.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.WorldCupTeamModel;

/**
 * One team tile of the team picker: the team's flag (drawable "team_" + code, when the app has
 * it) above its name. The tile is shown selected while the team is the chosen one.
 */
public class WorldCupGroupView extends YdLinearLayout {
    private final ImageView flagView;
    private final TextView nameView;

    public WorldCupGroupView(Context context) {
        this(context, null);
    }

    public WorldCupGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        flagView = new ImageView(context);
        addView(flagView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(WorldCupTeamModel.Team team) {
        if (team == null) {
            flagView.setImageDrawable(null);
            nameView.setText(null);
            setSelected(false);
            return;
        }
        int flagRes = getResources().getIdentifier("team_" + team.getCode(), "drawable",
                getContext().getPackageName());
        if (flagRes != 0) {
            flagView.setImageResource(flagRes);
        } else {
            flagView.setImageDrawable(null);
        }
        nameView.setText(team.getName());
        setSelected(team.isSelected());
    }
}
