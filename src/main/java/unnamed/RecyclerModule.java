/*
 * Supplies the default list parts: a new LinearLayoutManager for each context, and null for both
 * the item decoration and the item animator.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import javax.annotation.Nullable;

public class RecyclerModule {

    RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Nullable
    public static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return null;
    }

    @Nullable
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }
}
