/*
 * Offsets items in a StaggeredGridLayoutManager by span position. Span 0 loses its left margin and
 * span 2 its right, other spans get even margins on both sides, and every item gets a top margin
 * of three times the spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public StaggeredSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = layoutParams.getSpanIndex();
            // With spacing 4, span 0 gets right 8, span 2 gets left 8 and span 1 gets 4 on each
            // side, so each gap between neighbouring columns totals 12. Spans above 2 take the
            // middle branch.
            if (spanIndex == 0) {
                outRect.left = 0;
                outRect.right = spacing * 2;
            } else if (spanIndex == 2) {
                outRect.left = spacing * 2;
                outRect.right = 0;
            } else {
                outRect.left = spacing;
                outRect.right = spacing;
            }
            outRect.top = spacing * 3;
        }
    }
}
