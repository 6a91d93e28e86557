/*
 * A FrameLayout that adds fragments under tags, marks the chosen one menu-visible and
 * user-visible, and draws fragment views in the order of its entry list. setPrimaryFragment either
 * reuses the fragment already under the tag, moving its entry to the front, or adds the new one
 * and appends its entry. It then commits at once and requests layout. onMeasure rebuilds drawOrder
 * from the current children, and getChildDrawingOrder reads it while drawing.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hosts fragments added by tag and orders child drawing by the fragment list.
 */
public class FragmentContainer extends FrameLayout{

  /**
   * Order here sets the draw order of fragment views; index 0 is drawn first, under the rest.
   */
  private List<FragmentEntry> fragmentEntries = new ArrayList<>();
  private Fragment primaryFragment;
  private List<View> drawOrder = new ArrayList<>();
  private List<View> fragmentViews = new ArrayList<>();

  public static class FragmentEntry {

    Fragment fragment;

    public FragmentEntry(Fragment fragment) {
      this.fragment = fragment;
    }

  }

  public FragmentContainer(@NonNull Context context) {
    super(context);
  }

  public FragmentContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public FragmentContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setPrimaryFragment(FragmentManager fragmentManager, Fragment fragment, String newTag) {
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    Fragment added = fragmentManager.findFragmentByTag(newTag);
    if (added != null) {
      FragmentEntry entryFound = null;
      // Moves the entry holding the same instance to the front; a fragment found by tag but never
      // listed is reused without gaining an entry.
      for (Iterator<FragmentEntry> iterator = fragmentEntries.iterator(); iterator.hasNext(); ) {
        FragmentEntry entry = iterator.next();
        if (added == entry.fragment) {
          iterator.remove();
          entryFound = entry;
          break;
        }
      }
      if (entryFound != null) {
        fragmentEntries.add(0, entryFound);
      }
      // The passed fragment is set aside in favour of the one already under the tag.
      fragment = added;
    } else {
      fragmentEntries.add(new FragmentEntry(fragment));
      // The fragment is added into this container by its view id, so the container needs an id.
      fragmentTransaction.add(getId(), fragment, newTag);
    }

    if (fragment != primaryFragment) {
      if (primaryFragment != null) {
        primaryFragment.setMenuVisibility(false);
        primaryFragment.setUserVisibleHint(false);
      }
      if (fragment != null) {
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
      }
    }
    fragmentTransaction.commitAllowingStateLoss();
    // Running the transaction now makes a new fragment's view a child before the layout pass that
    // rebuilds drawOrder.
    fragmentManager.executePendingTransactions();
    // Without this, getChildDrawingOrder is not consulted.
    setChildrenDrawingOrderEnabled(true);
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (drawOrder == null) {
      drawOrder = new ArrayList<>();
    } else {
      drawOrder.clear();
    }

    if (fragmentViews == null) {
      fragmentViews = new ArrayList<>();
    } else {
      fragmentViews.clear();
    }

    int childCount = getChildCount();

    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      // Fragment views are split from the other children.
      int indexInFragments = indexOfFragmentView(child);
      if (indexInFragments == -1) {
        drawOrder.add(child);
      } else {
        fragmentViews.add(child);
      }
    }
    // Walking entries backwards and inserting at the front puts fragment views first in entry
    // order, then the other children: entries [A, B] with children [X, B's view, A's view] give
    // [A's view, B's view, X].
    for (int i = fragmentEntries.size() - 1; i >= 0; i--) {
      FragmentEntry entry = fragmentEntries.get(i);
      View view = entry.fragment.getView();
      if (fragmentViews.contains(view)) {
        drawOrder.add(0, view);
      }
    }
  }

  private int indexOfFragmentView(View view) {
    for (int i = 0; i < fragmentEntries.size(); i++) {
      FragmentEntry entry = fragmentEntries.get(i);
      if (view == entry.fragment.getView()) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Gives the index of the child drawn at step i by the drawOrder built by the last onMeasure, or i
   * while the children have changed since.
   */
  @Override
  protected int getChildDrawingOrder(int childCount, int i) {
    // indexOfChild gives -1 for a view removed since the last measure, which also falls back to i.
    int index = drawOrder.size() == childCount ? indexOfChild(drawOrder.get(i)) : -1;
    return index == -1 ? i : index;
  }

}
