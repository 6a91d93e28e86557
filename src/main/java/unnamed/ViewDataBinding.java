package unnamed;

import android.view.View;

/**
 * The view-binding base under the name these bindings use; see BindingBase.
 */
public abstract class ViewDataBinding extends BindingBase {

    /** Layouts that a layout includes; see BindingBase.BindingIncludes. */
    public static class IncludedLayouts extends BindingIncludes {
    }

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
