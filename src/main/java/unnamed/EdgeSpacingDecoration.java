/*
 * Gives horizontal list items a left gap of spacing, with custom gaps on the outer edges of the
 * first and last items.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int lastRightSpacing;
    private final int firstLeftSpacing;

    public EdgeSpacingDecoration(int spacing, int firstLeftSpacing, int lastRightSpacing) {
        this.spacing = spacing;
        this.firstLeftSpacing = firstLeftSpacing;
        this.lastRightSpacing = lastRightSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Right is set only for the last item, so inner items are separated by their left gaps
        // alone. A single item gets firstLeftSpacing and lastRightSpacing; top and bottom are not
        // written.
        outRect.right = 0;
        boolean isLast = parent.getAdapter().getItemCount() - 1 == parent.getChildLayoutPosition(view);
        if (isLast) {
            outRect.right = lastRightSpacing;
        }

        outRect.left = spacing;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = firstLeftSpacing;
        }
    }
}
