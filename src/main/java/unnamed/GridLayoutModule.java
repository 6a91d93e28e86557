/*
 * Static builders for a vertical staggered grid, its spacing decoration and its item animator.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.wellatro.news.R;

import javax.annotation.Nullable;

abstract class GridLayoutModule {
  public static RecyclerView.LayoutManager provideLayoutManager() {
    // Three spans.
    return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
  }

  public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
    final Resources res = context.getResources();
    StaggeredSpacingDecoration decoration =
        new StaggeredSpacingDecoration((int) res.getDimension(R.dimen.kuaishou_squre_space));
    return decoration;
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideItemAnimator() {
    // No animator is supplied and callers get null, which is why the method is marked @Nullable.
    return null;
  }
}
