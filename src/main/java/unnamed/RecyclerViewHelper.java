package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHelper {

    /**
     * Returns the adapter position of the first child that spans the horizontal center
     * of the list, or the child count if there is none.
     */
    public static int findCenteredPosition(RecyclerView recyclerView) {
        // Only attached children are scanned, so the result reflects what is laid out on screen,
        // not the whole adapter.
        int childCount = recyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childView = recyclerView.getChildAt(i);
                if (isCenteredHorizontally(recyclerView, childView)) {
                    return recyclerView.getChildAdapterPosition(childView);
                }
            }
            // No child spans the center. Callers must treat a result equal to the child count as
            // "none found", because it is not an adapter position.
            return childCount;
        }
        return childCount;
    }

    /**
     * Whether the child covers the horizontal center of the list on screen.
     */
    public static boolean isCenteredHorizontally(RecyclerView list, View child) {
        int childCount = list.getChildCount();
        int[] recyclerLocation = new int[2];
        int[] childLocation = new int[2];

        list.getLocationOnScreen(recyclerLocation);
        int listCenterX = recyclerLocation[0] + list.getWidth() / 2;

        boolean centered = false;
        if (childCount > 0) {
            child.getLocationOnScreen(childLocation);
            // Both edges are inclusive, so a child whose edge touches the center counts. When two
            // children share that edge, the earlier child in child order wins.
            centered = childLocation[0] <= listCenterX && childLocation[0] + child.getWidth() >= listCenterX;
        }
        return centered;
    }

}
