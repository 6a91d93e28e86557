/*
 * Snaps a RecyclerView so that the target item's start sits offset pixels past the start padding,
 * instead of centering it as PagerSnapHelper does. For a LinearLayoutManager, findSnapView picks
 * the first visible item, or the next one once less than half of the first is still shown. With
 * snapToEnd on a horizontal list, calculateDistanceToFinalSnap shifts the distance near the end so
 * the trailing items stop at the right edge. It sets adjusted, and the next findSnapView call
 * reads that flag. Orientation helpers are created on first use and cached.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OffsetPagerSnapHelper extends PagerSnapHelper {
    /**
     * Pixels between the start padding and the snapped item's start; 0 snaps flush to the padding.
     */
    private int offset = 0;
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    /**
     * Set when calculateDistanceToFinalSnap applies the end shift; findSnapViewFor clears it when
     * it returns null.
     */
    boolean adjusted = false;
    boolean snapToEnd = false;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSnapToEnd(boolean end) {
        snapToEnd = end;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceTo(targetView, getHorizontalHelper(layoutManager));
            if (snapToEnd) {
                // Width of the items after the target, assuming each is as wide as the target: 10
                // items, target at position 7, 300 px each gives 2 * 300 = 600. horizontalHelper
                // was set by the getHorizontalHelper call just above.
                int restWidth = (layoutManager.getItemCount() - layoutManager.getPosition(targetView) - 1) * horizontalHelper.getDecoratedMeasurement(targetView);
                // Applies only when those items fit in the list and the target would scroll
                // forward. With width 1080 and restWidth 600, the target then stops with its start
                // at 480 - offset.
                if (restWidth < layoutManager.getWidth() && out[0] > 0) {
                    out[0] = horizontalHelper.getDecoratedStart(targetView) - (layoutManager.getWidth() - restWidth - offset);
                    adjusted = true;
                }
            }
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceTo(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    private int distanceTo(View targetView, OrientationHelper helper) {
        // Positive means scroll forward: start 250, padding 0, offset 50 gives 200.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding() - offset;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findSnapViewFor(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findSnapViewFor(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            // Other layout managers keep PagerSnapHelper's own choice.
            return super.findSnapView(layoutManager);
        }
    }

    private View findSnapViewFor(RecyclerView.LayoutManager manager, OrientationHelper orientationHelper) {
        View out;
        if (manager instanceof LinearLayoutManager) {
            // With snapToEnd, if the second-to-last item is the last fully visible one, it is the
            // snap target. Otherwise a pending adjusted flag is used up and null is returned, so
            // no further snap follows the end shift.
            int pos = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
            if (snapToEnd) {
                if (pos == manager.getItemCount() - 2) {
                    return manager.findViewByPosition(pos);
                } else if (adjusted) {
                    adjusted = false;
                    return null;
                }
            } else {
                // Without snapToEnd, no snap happens once the last item is fully visible.
                if (pos == manager.getItemCount() - 1) {
                    return null;
                }
            }

            pos = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            // -1 means nothing is laid out, so there is nothing to snap to.
            if (pos == -1) {
                out = null;
            } else {
                out = manager.findViewByPosition(pos);
                // Moves on to the next item when under half of the first item's extent remains: a
                // 300 px item ending at 140 is below 150, so pos + 1 is picked.
                if (orientationHelper.getDecoratedEnd(out) < orientationHelper.getDecoratedMeasurement(out) / 2 ||
                        orientationHelper.getDecoratedEnd(out) <= 0) {
                    out = manager.findViewByPosition(pos + 1);
                }
            }
        } else {
            out = super.findSnapView(manager);
        }
        return out;
    }

    /**
     * Built from the first layout manager passed and reused afterwards, even if a later call
     * passes a different manager.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
