/*
 * An AppBarLayout behavior that reshapes vertical fling velocity before handing it to the standard
 * handling. nestedPreScroll records the direction of the latest pre-scroll, and nestedFling forces
 * the fling's sign to agree with it, then clamps its magnitude. nestedPreFling halves the velocity
 * instead. The overrides only delegate to these public methods.
 */
package com.wellatro.news.ui.movie.detail;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 触摸滑动
 */
public class FlingBehavior extends AppBarLayout.Behavior {

  public FlingBehavior() {
    super();
  }

  public FlingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
    return nestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
  }

  @Override
  public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
    return nestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
    nestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
  }

  // State to update direction of velocity in multiple calls
  private boolean scrollingDown;

  public boolean nestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
    // Invert velocity if state and value don't match
    if((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
      // After an upward pre-scroll, a fling of 2000 becomes -2000.
      velocityY *= -1;
    }

    // For an upward fling in a RecyclerView, consumed is reported true when the first visible
    // item's adapter position is above 3, overriding the caller's flag; a first visible item at
    // position 5 gives true, one at 2 gives false.
    if (target instanceof RecyclerView && velocityY < 0) {
      final RecyclerView recyclerView = (RecyclerView) target;
      final View firstChild = recyclerView.getChildAt(0);
      final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
      consumed = childAdapterPosition > 3;
    }
    if (velocityY > 7500) {
      velocityY  = 7500;
    } else if (velocityY < -7500) {
      velocityY = -7500;
    }
    // Nonzero speeds are forced into 3000 to 7500 either way: -1200 becomes -3000 and 9000 becomes
    // 7500, while zero is left as it is.
    if(velocityY > 0f && velocityY < 3000f) {
      velocityY = 3000f;
    } else if (velocityY < 0f && velocityY > -3000f) {
      velocityY = -3000f;
    }
    return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
  }

  public boolean nestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
    // Only the vertical velocity is halved, so 4000 reaches the default handling as 2000.
    return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY/2);
  }

  public void nestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    // Recorded after the default handling, for the next fling to read; a dy of zero counts as not
    // scrolling down.
    scrollingDown = (dy > 0);
  }
}
