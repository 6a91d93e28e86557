/*
 * Binding for a footer layout with a single root frame view and no values bound into it. It keeps
 * the same dirty-bit scheme as the other bindings: a full invalidation sets 0x2, and a field-0
 * change on the object in slot 0 sets 0x1. executeBindings only takes and clears the bits. The
 * static inflate and bind methods build it from a fresh inflation or from an already inflated,
 * correctly tagged view.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

public class GalleryFooterBinding extends BindingBase {

    @Nullable
    private static final BindingBase.BindingIncludes sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so hasPendingBindings reports true until the first pass clears it.
     */
    private long dirtyFlags = -1L;
    @NonNull

    private final YdFrameLayout mainLayout;

    public GalleryFooterBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mainLayout = (YdFrameLayout) bindings[0];
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and requests the first rebind.
        invalidateAllBindings();
    }

    public void invalidateAllBindings() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }




    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only slot handled; any other slot returns false.
                result = onChangeItem((RelatedNewsOpener) object, fieldId);
                break;
        }
        return result;
    }
    private boolean onChangeItem(RelatedNewsOpener item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is the whole pass, since no view reads them; afterwards
        // hasPendingBindings returns false until a bit is set again.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static GalleryFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to BindingInflater's default component.
        return inflate(inflater, root, attachToRoot, BindingInflater.getDefaultComponent());
    }
    @NonNull
    public static GalleryFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable BindingComponent bindingComponent) {
        return (GalleryFooterBinding)BindingInflater.inflate(inflater, R.layout.gallery_recommended_footer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GalleryFooterBinding bind(@NonNull View view, @Nullable BindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Rejects any view whose tag does not name this layout, including an untagged one.
        if (!"layout/gallery_recommended_footer_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new GalleryFooterBinding(bindingComponent, view);
    }

}
