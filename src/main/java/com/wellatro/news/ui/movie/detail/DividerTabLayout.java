/*
 * Draws short vertical divider lines between tabs and recolours tab text whenever a local
 * broadcast arrives. setTabNum must be called with a nonzero count before any divider appears, and
 * it also creates the paint that dispatchDraw uses. The receiver is registered on attach and
 * unregistered on detach.
 */
package com.wellatro.news.ui.movie.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.LocalBroadcastHelper;
import unnamed.NightModeManager;

/**
 * TabLayout with dividers between neighboring tabs
 */
public class DividerTabLayout extends TabLayout {
  private Paint dividerPaint;
  /**
   * Zero until setTabNum runs, which keeps dispatchDraw from using the still-null paint.
   */
  private int tabCount;

  public DividerTabLayout(Context context) {
    super(context);
  }

  public DividerTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DividerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private BroadcastReceiver connectivityReceiver;
  private int selectedTabTextColor;

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    connectivityReceiver = LocalBroadcastHelper.register(getContext(), new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        // Unselected text takes one of two fixed colours depending on night mode; the selected
        // colour stays 0 until setSelectedTabTextColor is called.
        setTabTextColors(isNightMode ? 0xff909090 : 0xff222222, selectedTabTextColor);
      }
    });
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    LocalBroadcastHelper.unregister(getContext(), connectivityReceiver);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // Draws nothing unless setTabNum has run and the layout holds exactly one child, the tab
    // strip.
    if (tabCount == 0 || 1 != getChildCount()) {
      return;
    }

    LinearLayout tabStrip = (LinearLayout) getChildAt(0);
    if (tabStrip.getChildCount() > 0) {
      // A line goes at the right edge of every tab but the last, so three tabs get two dividers.
      for (int i = 0; i < tabCount - 1; i++) {
        View tab = tabStrip.getChildAt(i);

        // A third of the height is trimmed from each end: a 48-pixel tab gets a line over its
        // middle 16 pixels.
        int top = tab.getHeight() / 3;
        canvas.drawLine(
            tab.getRight(), tab.getTop() + top,
            tab.getRight(), tab.getBottom() - top,
            dividerPaint);
      }
    }
  }

  public void setTabNum(int tabNum) {
    tabCount = tabNum;
    // A fresh paint is made on each call.
    dividerPaint = new Paint();
    dividerPaint.setAntiAlias(true);
    dividerPaint.setColor(0xFFC7C7C7);
    dividerPaint.setStrokeWidth(1);
  }

  public void setSelectedTabTextColor(int selectedTabTextColor) {
    this.selectedTabTextColor = selectedTabTextColor;
  }
}
