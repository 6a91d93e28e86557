package android.support.v7.widget;

import android.content.Context;
import android.util.Log;

/**
 * A LinearLayoutManager whose layout pass survives an adapter that changed its items without
 * telling the list yet: the pass is dropped and the next one lays the list out again.
 */
public class SafeLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "SafeLinearLayoutManager";

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w(TAG, "layout skipped: " + e.getMessage());
        }
    }
}
