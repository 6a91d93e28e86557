package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * ViewDataBinding under the short name these bindings use, with its static helpers under their
 * short names.
 */
public abstract class k extends ViewDataBinding {

    /** Layouts that a layout includes; see BindingBase.BindingIncludes. */
    public static class b extends BindingIncludes {
    }

    protected k(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** mapBindings. */
    protected static Object[] a(DataBindingComponent bindingComponent, View root, int numBindings,
            b includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /** getDrawableFromResource. */
    protected static Drawable a(View view, int resourceId) {
        return getDrawableFromResource(view, resourceId);
    }
}
