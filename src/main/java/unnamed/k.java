package unnamed;

import android.view.View;

/**
 * The view-binding base under the short name these bindings use; see BindingBase.
 */
public abstract class k extends BindingBase {

    /** Layouts that a layout includes; see BindingBase.BindingIncludes. */
    public static class b extends BindingIncludes {
    }

    protected k(BindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
