/*
 * Splits a horizontal gap between the columns of a StaggeredGridLayoutManager. Items in span 0 get
 * half the spacing on the right, and every other span gets half on the left.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class ColumnGapDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public ColumnGapDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = layoutParams.getSpanIndex();
            // With spacing 10, span 0 gets right 5 and span 1 gets left 5, so the columns sit 10
            // apart. Odd spacing loses one pixel to integer division, and views with other layout
            // params keep their offsets.
            if (spanIndex == 0) {
                outRect.left = 0;
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = 0;
            }
        }
    }
}
