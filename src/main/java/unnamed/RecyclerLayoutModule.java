/*
 * Static builders for a vertical staggered grid, its column gap decoration and its item animator.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.wellatro.news.R;

import javax.annotation.Nullable;

abstract class RecyclerLayoutModule {
  public static RecyclerView.LayoutManager provideLayoutManager() {
    // Two spans.
    return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
  }

  public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
    final Resources res = context.getResources();
    // getDimension returns pixels as a float and the int cast truncates, so 8.5 becomes 8.
    return new ColumnGapDecoration((int) res.getDimension(R.dimen.kuaishou_left_right_space));
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideItemAnimator() {
    // No animator is supplied, and ItemAnimatorFactory passes this null on without a null check.
    return null;
  }
}
