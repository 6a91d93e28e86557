package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a linear RecyclerView: space between neighbouring items, plus a leading space before
 * the first item and a trailing one after the last, along the list's orientation.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int leadingSpace;
    private final int trailingSpace;

    public SpaceItemDecoration(int space) {
        this(space, 0, 0);
    }

    public SpaceItemDecoration(int space, int edgeSpace) {
        this(space, edgeSpace, edgeSpace);
    }

    public SpaceItemDecoration(int space, int leadingSpace, int trailingSpace) {
        this.space = space;
        this.leadingSpace = leadingSpace;
        this.trailingSpace = trailingSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int before = position == 0 ? leadingSpace : space;
        int after = position == count - 1 ? trailingSpace : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean vertical = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
