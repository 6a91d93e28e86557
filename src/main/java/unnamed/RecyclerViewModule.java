/*
 * Static factory methods for the RecyclerView parts used by RecyclerChannelComponentImpl. They
 * give a two-column vertical staggered grid, a column-gap decoration sized from resources, and no
 * item animator.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.wellatro.news.R;

import javax.annotation.Nullable;

public abstract class RecyclerViewModule {

    public static RecyclerView.LayoutManager provideLayoutManager() {
        // The first argument is the span count, so items fill two vertical columns.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        Resources resources = context.getResources();
        // getDimension returns pixels as a float after density scaling. The cast truncates it, so
        // 7.5 becomes 7.
        return new ColumnGapDecoration(
             (int) resources.getDimension(R.dimen.kuaishou_left_right_space));
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        // Allowed by @Nullable. ItemAnimatorFactory4 passes this null on without a check.
        return null;
    }
}
