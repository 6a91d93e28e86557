package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the generated view bindings: finds the bound views of a layout, keeps the objects bound to
 * it, and runs executeBindings() once per frame after a change has been requested.
 * A layout marks its root with the tag "layout/NAME_0" and each bound view with "binding_N".
 */
public abstract class BindingBase {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;
    private final Object[] localFields;
    private final List<WeakReference<ObservableModel>> listenedModels = new ArrayList<WeakReference<ObservableModel>>();
    private boolean rebindPending;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            rebindPending = false;
            executePendingBindings();
        }
    };

    /** Layouts that a layout includes; the app's layouts include none. */
    public static class BindingIncludes {
    }

    protected BindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.localFields = new Object[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Brings the views up to date now if anything changed. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Brings the views up to date on the next pass of the main loop. */
    protected void requestRebind() {
        if (!rebindPending) {
            rebindPending = true;
            root.post(rebindRunnable);
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Keeps the object bound to a slot; true when it differs from the one there before.
     */
    protected boolean updateRegistration(int localFieldId, Object observable) {
        if (localFields[localFieldId] == observable) {
            return false;
        }
        localFields[localFieldId] = observable;
        if (observable instanceof ObservableModel && markListened((ObservableModel) observable)) {
            listenTo(localFieldId, (ObservableModel) observable);
        }
        return true;
    }

    /** True when the model was not yet listened to by this binding; remembers it weakly. */
    private boolean markListened(ObservableModel model) {
        for (Iterator<WeakReference<ObservableModel>> it = listenedModels.iterator(); it.hasNext(); ) {
            ObservableModel listened = it.next().get();
            if (listened == model) {
                return false;
            }
            if (listened == null) {
                it.remove();
            }
        }
        listenedModels.add(new WeakReference<ObservableModel>(model));
        return true;
    }

    /** Rebinds when a property of a model still bound to any slot changes. */
    private void listenTo(final int localFieldId, ObservableModel model) {
        model.addOnChangedCallback(weakCallback(new WeakReference<BindingBase>(this)));
    }

    private static ObservableModel.Callback weakCallback(final WeakReference<BindingBase> bindingRef) {
        return new ObservableModel.Callback() {
            @Override
            public void onPropertyChanged(ObservableModel changed, int fieldId) {
                BindingBase binding = bindingRef.get();
                if (binding != null) {
                    binding.onModelChanged(changed, fieldId);
                }
            }
        };
    }

    private void onModelChanged(ObservableModel changed, int fieldId) {
        for (int i = 0; i < localFields.length; i++) {
            if (localFields[i] == changed && onFieldChange(i, changed, fieldId)) {
                requestRebind();
            }
        }
    }

    /** Tells observers of this binding that a property changed; nothing in the app observes one. */
    protected void notifyPropertyChanged(int fieldId) {
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return ContextCompat.getDrawable(view.getContext(), resourceId);
    }

    /**
     * The bound views of a layout by index: the tagged root at 0, "binding_N" views at N and the
     * views named in viewsWithIds at their index.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            BindingIncludes includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        if (isRoot && tagText != null && tagText.startsWith("layout")) {
            bindings[0] = view;
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            int index = Integer.parseInt(tagText.substring(BINDING_TAG_PREFIX.length()));
            if (index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
