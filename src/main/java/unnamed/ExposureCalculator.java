package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.Map;
import java.util.TreeMap;

/**
 * Sorts the rows of a list into those on screen and those that just left it, keyed by their list
 * position, with the share of each row that is visible.
 */
public class ExposureCalculator {

    public static class ExposureItem {
        public View view;
        /**
         * Visible share of the row's height, in percent (0 to 100).
         */
        public double visibleRatio;

        ExposureItem(View view, double visibleRatio) {
            this.view = view;
            this.visibleRatio = visibleRatio;
        }
    }

    /**
     * Refills both maps. A row whose visible ratio is above minRatio goes to visible, any other
     * row of the list to hidden. A row that was in visible on the previous call and is no longer a
     * row of the list (it scrolled away) also goes to hidden, so its exposure can be closed.
     */
    public static void calculateExposure(View listView, TreeMap<Integer, ExposureItem> visible,
                                         TreeMap<Integer, ExposureItem> hidden, double minRatio) {
        TreeMap<Integer, ExposureItem> previous = new TreeMap<>(visible);
        visible.clear();
        hidden.clear();
        if (listView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) listView;
            Rect rect = new Rect();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                double ratio = 0;
                if (child.getHeight() > 0 && child.getLocalVisibleRect(rect)) {
                    ratio = rect.height() * 100.0 / child.getHeight();
                }
                int position = positionOf(group, child, i);
                (ratio > minRatio ? visible : hidden).put(position, new ExposureItem(child, ratio));
            }
        }
        for (Map.Entry<Integer, ExposureItem> entry : previous.entrySet()) {
            if (!visible.containsKey(entry.getKey()) && !hidden.containsKey(entry.getKey())) {
                hidden.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private static int positionOf(ViewGroup group, View child, int index) {
        if (group instanceof AbsListView) {
            return ((AbsListView) group).getFirstVisiblePosition() + index;
        } else if (group instanceof RecyclerView) {
            return ((RecyclerView) group).getChildAdapterPosition(child);
        }
        return index;
    }
}
