package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and hands back its generated binding, picked by ViewHolderFactory from the
 * layout id.
 */
public class DataBindingUtil {
    private static BindingComponent defaultComponent = null;

    public static BindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    @SuppressWarnings("unchecked")
    public static <T extends BindingBase> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // inflate returned the parent; the layout's root is the child just added.
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        // Components are only ever the default one, a BindingComponent or null.
        return (T) new ViewHolderFactory().createHolder((BindingComponent) bindingComponent, root, layoutId);
    }

    public static <T extends BindingBase> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }
}
