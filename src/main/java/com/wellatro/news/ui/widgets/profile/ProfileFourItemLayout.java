/*
 * Shows a row of three tappable icon labels (favorites, history and night mode) inflated from a
 * layout, and forwards taps to a ProfileNavigator supplied through setListener. onClick maps the
 * tapped view's id to one navigator call and does nothing while no listener is set, such as after
 * clearListener. The night-mode state from NightModeManager picks the night icon's drawable and a
 * tint color that all three icons share. That state is applied once at inflation and again on
 * every setTheme call, so a theme switch keeps the icons in step.
 */
package com.wellatro.news.ui.widgets.profile;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ColorUtils;
import unnamed.NightModeManager;
import unnamed.ProfileNavigator;
import unnamed.ResourceUtils;

@NBSInstrumented
public class ProfileFourItemLayout extends YdFrameLayout implements View.OnClickListener {
  public ProfileFourItemLayout(Context context) {
    super(context);
    initViews();
  }

  public ProfileFourItemLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public ProfileFourItemLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews();
  }

  private TextView collectionIcon, historyIcon, nightIcon;
  private ProfileNavigator listener;

  public void setListener(ProfileNavigator listener) {
    this.listener = listener;
  }

  private void initViews() {
    inflate(getContext(), R.layout.navibar_profile_four_item, this);
    collectionIcon = (TextView) findViewById(R.id.icon_collection);
    historyIcon = (TextView) findViewById(R.id.icon_history);
    nightIcon = (TextView) findViewById(R.id.icon_night);
    collectionIcon.setOnClickListener(this);
    historyIcon.setOnClickListener(this);
    nightIcon.setOnClickListener(this);


    // Must run after the three views are looked up, since it changes the night icon's drawable and
    // tints all three icons.
    updateNightIcon();
  }

  private void updateNightIcon() {
    // In night mode the night icon gets the day drawable and the night color; otherwise it gets
    // the night drawable and the day color.
    if (NightModeManager.getInstance().isNightMode()) {
      nightIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_day, 0, 0, 0);
      setColorFilterForIcon(R.color.bottom_app_name_nt);
    } else {
      nightIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_night, 0, 0, 0);
      setColorFilterForIcon(R.color.bottom_app_name);
    }
  }

  private void setColorFilterForIcon(int colorId){
    int color = ResourceUtils.getColor(colorId);
    ColorUtils.tintCompoundDrawables(collectionIcon, color);
    ColorUtils.tintCompoundDrawables(historyIcon, color);
    ColorUtils.tintCompoundDrawables(nightIcon, color);
  }

  @Override
  public void onClick(View v) {
    // Every path out of onClick calls onClickEventExit exactly once to pair with this enter call,
    // including the early return when no listener is set.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    int id = v.getId();
    if (listener == null) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    if (id == R.id.icon_collection) {
      listener.openFavorites();
    } else if (id == R.id.icon_history) {
      listener.openHistory();
    } else if (id == R.id.icon_night) {
      listener.toggleNightMode();
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  @Override
  public void setTheme(Resources.Theme theme) {
    super.setTheme(theme);

    // The night state may have flipped along with the theme, so the icon and tint are recomputed
    // after the superclass applies it.
    updateNightIcon();
  }

  public void clearListener() {
    listener = null;
  }
}
