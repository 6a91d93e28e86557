package unnamed;

import android.view.View;

/**
 * The view-binding base under the name these bindings use; see BindingBase. Some bindings use the
 * short member names (c, d, a, f) of the same methods; each short name answers through the long one.
 */
public abstract class ViewDataBinding extends BindingBase {

    /** Layouts that a layout includes; see BindingBase.BindingIncludes. */
    public static class IncludedLayouts extends BindingIncludes {
    }

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** executeBindings under its short name; a binding overrides one of the two. */
    protected void c() {
    }

    @Override
    protected void executeBindings() {
        c();
    }

    /** hasPendingBindings under its short name; a binding overrides one of the two. */
    public boolean d() {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return d();
    }

    /** onFieldChange under its short name; a binding overrides one of the two. */
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return a(localFieldId, object, fieldId);
    }

    protected void a(View root) {
        setRootTag(root);
    }

    protected boolean a(int localFieldId, Object observable) {
        return updateRegistration(localFieldId, observable);
    }

    protected void a(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    protected void f() {
        requestRebind();
    }
}
