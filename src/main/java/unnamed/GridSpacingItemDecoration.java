/*
 * Sets horizontal gaps between the columns of a grid RecyclerView. For 2 to 5 columns, each gap of
 * `spacing` is split between the two neighbours so every column gives up about the same width;
 * other column counts get a plain right gap. It adds topSpacing above every row but the first and
 * always sets bottom to zero. Integer division truncates each share.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 定制化的GridItemSpacing，针对spanCount = 2,3,4,5做了优化
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Total width of the gap between two adjacent columns, in pixels.
     */
    private int spacing;
    private int topSpacing;
    private int spanCount;

    public GridSpacingItemDecoration(int spacing, int topSpacing, int spanCount) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The per-count helpers choose left and right from the view's span index; top and bottom
        // are set afterwards for all cases.
        switch (spanCount) {
            case 2:
                offsetForTwoSpans(outRect, view);
                break;
            case 3:
                offsetForThreeSpans(outRect, view);
                break;
            case 4:
                offsetForFourSpans(outRect, view);
                break;
            case 5:
                offsetForFiveSpans(outRect, view);
                break;
            default:
                offsetDefault(outRect, view);
                break;
        }

        int position = parent.getChildLayoutPosition(view);
        // Positions below spanCount are treated as the first row. This matches the layout only
        // when each item takes a single span.
        if (position < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = topSpacing;
        }
        outRect.bottom = 0;
    }

    //获取index
    private int getSpanIndex(View view) {
        // Stays -1 for a null view or for layout params from neither grid manager.
        int spanIndex = -1;
        if (view == null) {
            spanIndex = -1;
        } else {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof GridLayoutManager.LayoutParams) {
                spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
            } else if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                spanIndex = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
            }
        }
        return spanIndex;
    }

    private void offsetForTwoSpans(Rect outRect, View view) {
        int index = getSpanIndex(view);
        // With index -1, both sides first get the full spacing, and then the else branch still
        // sets left. With spacing 20, that gives left 10 and right 20.
        if (index == -1) {
            outRect.left = outRect.right = spacing;
        }
        if (index == 0) {
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
        }
    }

    private void offsetForThreeSpans(Rect outRect, View view) {
        int index = getSpanIndex(view);
        if (index == -1) {
            outRect.left = outRect.right = spacing;
        }
        // Every column gives up 2/3 of spacing. With 30: column 0 gets right 20, column 1 gets 10
        // on each side, and column 2 gets left 20, so each gap is 20+10=30.
        if (index == 0) {
            outRect.right = spacing * 2 / 3;
        } else if (index == 1) {
            outRect.left = spacing / 3;
            outRect.right = spacing / 3;
        } else {
            outRect.left = spacing * 2 / 3;
        }
    }

    private void offsetForFourSpans(Rect outRect, View view) {
        int index = getSpanIndex(view);
        if (index == -1) {
            outRect.left = outRect.right = spacing;
        }
        // Every column gives up 3/4 of spacing. With 40: 0|30, 10|20, 20|10, 30|0, so each gap
        // adds up to 40.
        if (index == 0) {
            outRect.right = spacing * 3 / 4;
        } else if (index == 1) {
            outRect.left = spacing / 4;
            outRect.right = spacing / 2;
        } else if (index == 2) {
            outRect.left = spacing / 2;
            outRect.right = spacing / 4;
        } else {
            outRect.left = spacing * 3 / 4;
        }
    }

    private void offsetForFiveSpans(Rect outRect, View view) {
        int index = getSpanIndex(view);
        if (index == -1) {
            outRect.left = outRect.right = spacing;
        }
        // Every column gives up 4/5 of spacing. With 50, the right/left shares are 40+10, 30+20,
        // 20+30 and 10+40, so each gap totals 50.
        if (index == 0) {
            outRect.right = spacing * 4 / 5;
        } else if (index == 1) {
            outRect.left = spacing / 5;
            outRect.right = spacing * 3 / 5;
        } else if (index == 2) {
            outRect.left = spacing * 2 / 5;
            outRect.right = spacing * 2 / 5;
        } else if (index == 3) {
            outRect.left = spacing * 3 / 5;
            outRect.right = spacing / 5;
        } else {
            outRect.left = spacing * 4 / 5;
        }
    }

    private void offsetDefault(Rect outRect, View view) {
        int index = getSpanIndex(view);
        if (index == -1) {
            outRect.left = outRect.right = spacing;
        }
        // Every column except the last gets the full spacing on its right, so the last column
        // stays wider than the others.
        if (index < spanCount - 1) {
            outRect.right = spacing;
        }
    }
}
