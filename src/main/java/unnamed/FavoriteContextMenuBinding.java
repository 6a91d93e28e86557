/*
 * Binds a four-view context-menu layout to a ContentItem and an ItemClickForwarder. Setters and
 * observed property changes OR bits into mDirtyFlags and request a rebind. executeBindings() then
 * takes and clears those bits under the lock and refreshes the title text, plus the click
 * listeners on a full invalidation. Clicks on the action text or icon arrive in
 * _internalCallbackOnClick, which reads the current item and handler at click time and forwards
 * the item. Instances come from inflate, or from bind, which checks the root view's tag first.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FavoriteContextMenuBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final YdLinearLayout rootLayout;
    @NonNull
    private final YdTextView titleText;
    @NonNull
    private final YdTextView actionText;
    @NonNull
    private final YdImageView actionIcon;
    @Nullable
    private ContentItem item;
    @Nullable
    private ItemClickForwarder handler;
    @Nullable
    private final android.view.View.OnClickListener iconClickListener;
    @Nullable
    private final android.view.View.OnClickListener textClickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll() then replaces it with 8.
     */
    private long mDirtyFlags = -1L;

    public FavoriteContextMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of observed local fields: item registers as 0 and handler as 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings returns the four views indexed 0 to 3, and each view's tag is cleared once
        // it has been found.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (YdLinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (YdTextView)bindings[1];
        this.titleText.setTag(null);
        this.actionText = (YdTextView)bindings[2];
        this.actionText.setTag(null);
        this.actionIcon = (YdImageView)bindings[3];
        this.actionIcon.setTag(null);
        this.setRootTag(root);
        // Ids 1 (text) and 2 (icon) are the sourceIds passed to _internalCallbackOnClick(int, View).
        // Both make the same onItemClick call.
        this.iconClickListener = new OnClickListener(this, 2);
        this.textClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone is enough for executeBindings() to attach the listeners. It is also inside
            // the title mask 13 (1|4|8).
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 1 makes the next executeBindings() read the title again.
     */
    public void setItem(@Nullable ContentItem item) {
        // Registering under local field 0 routes the item's later property changes to
        // onChangeItem. The field is replaced before the dirty bit is set, so the next pass reads
        // the new item.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Bit 2 is in none of the masks executeBindings() tests. The handler is read only when a click happens.
     */
    public void setHandler(@Nullable ItemClickForwarder handler) {
        // Registers under local field 1, so the handler's own change notifications reach
        // onChangeHandler.
        this.updateRegistration(1, handler);
        this.handler = handler;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchFieldId) {
        // An unknown local field id returns false, telling the base binding that the change needs
        // no rebind.
        boolean hasUnboundDataBindings = false;
        switch (localFieldId) {
            case 0:
                hasUnboundDataBindings = this.onChangeItem((ContentItem) object, branchFieldId);
                break;
            case 1:
                hasUnboundDataBindings = this.onChangeHandler((ItemClickForwarder) object, branchFieldId);
        }

        return hasUnboundDataBindings;
    }

    private boolean onChangeItem(ContentItem Item, int fieldId) {
        boolean hasUnboundDataBindings = true;
        // Field id 0 sets bit 1 and field id 32 sets bit 4. Both bits lie in mask 13, so either
        // one makes the next pass reread the title. Any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
        } else if (fieldId == 32) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
        } else {
            hasUnboundDataBindings = false;
        }

        return hasUnboundDataBindings;
    }

    private boolean onChangeHandler(ItemClickForwarder Handler, int fieldId) {
        // Only field id 0 counts here, and it marks bit 2 as setHandler does. Any other id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a change that lands during the
            // pass sets fresh bits for the following pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ContentItem Item = this.item;
        ItemClickForwarder Handler = this.handler;
        String title = null;
        // For example, after setItem alone the flags are 1, and 1 & 13 is non-zero, so the title
        // is read and set. With a null item the title text is set to null.
        if ((dirtyFlags & 13L) != 0L) {
            if (Item != null) {
                title = Item.getTitle();
            }
        }

        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        // Both listeners are final and built once in the constructor, so they are attached only on
        // a full invalidation.
        if ((dirtyFlags&8) != 0) {
            this.actionText.setOnClickListener(this.textClickListener);
            this.actionIcon.setOnClickListener(this.iconClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Both source ids behave alike. A null handler drops the click, and the item is forwarded
        // even when it is null.
        boolean hasHandler = false;
        ContentItem Item;
        ItemClickForwarder Handler;
        switch (sourceId) {
            case 1:
                Item = this.item;
                Handler = this.handler;
                hasHandler = Handler != null;
                if (hasHandler) {
                    Handler.onItemClick(Item);
                }
                break;
            case 2:
                Item = this.item;
                Handler = this.handler;
                hasHandler = Handler != null;
                if (hasHandler) {
                    Handler.onItemClick(Item);
                }
        }

    }

    @NonNull
    public static FavoriteContextMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FavoriteContextMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_context_menu_favorite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FavoriteContextMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag;
        // Any other tag, null included, throws, so bind accepts only views inflated from this
        // layout.
        if ("layout/fragment_context_menu_favorite_0".equals(view.getTag())) {
            return new FavoriteContextMenuBinding(bindingComponent, view);
        } else {
            tag = view.getTag();
            throw new RuntimeException("view tag isn\'t correct on view:" + tag);
        }
    }
}
