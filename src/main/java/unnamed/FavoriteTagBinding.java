/*
 * Binds one favorite tag row: a clickable container holding a text view that shows a highlighted
 * title built from the text model. Three setters store the row item, the text model and the
 * presenter, each sets a dirty bit and requests a rebind. Observable field changes arrive through
 * onFieldChange and set the same bits or an extra one. executeBindings takes and clears the bits
 * under the lock and applies only the view updates whose mask they hit. A click on the container
 * goes through _internalCallbackOnClick to the presenter's onFooterClick with the current text
 * model and item.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FavoriteTagBinding extends ViewDataBinding implements OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    private TagItem2 tagItem;
    /**
     * Pending updates as bits: 0x1 item replaced, 0x2 text model replaced or its field 0 changed,
     * 0x4 presenter replaced, 0x8 text model field 6 changed, 0x10 full rebind. The -1 start makes
     * hasPendingBindings true until markAllDirty in the constructor sets 0x10.
     */
    private long dirtyFlags = -1;
    @Nullable
    private TagItem tagTextModel;
    @Nullable
    private FooterModel tagPresenter;

    @NonNull
    private final YdLinearLayout tagContainer;

    @NonNull
    private final YdTextView tagText;
    @Nullable
    private final android.view.View.OnClickListener tagClickListener;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public FavoriteTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 matches the local field ids 0 to 2 that the setters register their observers
        // under.
        super(bindingComponent, root, 3);
        // Two views are mapped: slot 0 is the container and slot 1 the text; viewsWithIds is null,
        // so no view is looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.tagContainer = (YdLinearLayout) bindings[0];
        this.tagContainer.setTag(null);
        this.tagText = (YdTextView) bindings[1];
        this.tagText.setTag(null);
        setRootTag(root);
        // The source id 1 comes back to _internalCallbackOnClick, which does not read it because
        // this layout has one clickable view.
        this.tagClickListener = new OnClickListener(this, 1);
        markAllDirty();
    }

    /**
     * Overwrites any bits already pending rather than adding to them, then schedules
     * executeBindings.
     */
    public void markAllDirty() {
        synchronized(this) {
            // 0x10 forces the click listener and the text to be applied
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Moves the observer at id 0 to the new item, so its field-0 changes reach onTagItemChanged.
     * Bit 0x1 lies outside the text mask 0x1a, so a new item changes no view; it is read only when
     * the row is clicked.
     */
    public void setTagItem(@Nullable TagItem2 tagItem) {
        updateRegistration(0, tagItem);
        this.tagItem = tagItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is inside the text mask 0x1a, so a new model rebuilds the highlighted title on the
     * next executeBindings.
     */
    public void setTagTextModel(@Nullable TagItem tagTextModel) {
        updateRegistration(1, tagTextModel);
        this.tagTextModel = tagTextModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Like the item, the presenter drives no view; it is read only when the row is clicked.
     */
    public void setTagPresenter(@Nullable FooterModel tagPresenter) {
        updateRegistration(2, tagPresenter);
        this.tagPresenter = tagPresenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Dispatches by the local id given to updateRegistration. A true return means a bit was set
     * and a rebind is due; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTagItemChanged((TagItem2) object, fieldId);
            case 1 :
                return onTagTextModelChanged((TagItem) object, fieldId);
            case 2 :
                return onTagPresenterChanged((FooterModel) object, fieldId);
        }
        return false;
    }

    private boolean onTagItemChanged(TagItem2 tagItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 sets 0x2 and field 6 sets 0x8, and both are in the text mask 0x1a, so either one
     * rebuilds the title; other field ids are ignored.
     */
    private boolean onTagTextModelChanged(TagItem tagTextModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTagPresenterChanged(FooterModel tagPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TagItem2 tagItem = this.tagItem;
        TagItem tagTextModel = this.tagTextModel;
        FooterModel tagPresenter = this.tagPresenter;
        SpannableStringBuilder highLightedTitle = null;

        // 0x1a = 0x10 | 0x8 | 0x2. With a null text model the title stays null, and null is what
        // gets passed to setText.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (tagTextModel != null) {
                highLightedTitle = tagTextModel.buildHighlightedTitle();
            }
        }
        // The listener never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tagContainer.setOnClickListener(tagClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.tagText, highLightedTitle);
        }
    }

    /**
     * The fields are read at click time, so the presenter, model and item current at the moment of
     * the click are used; with no presenter the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // tagItem
        TagItem2 tagItem = this.tagItem;
        // tagTextModel
        TagItem tagTextModel = this.tagTextModel;
        // tagPresenter
        FooterModel tagPresenter = this.tagPresenter;
        // tagPresenter != null
        boolean tagPresenterJavaLangObjectNull = false;



        // tagPresenter != null
        tagPresenterJavaLangObjectNull = (tagPresenter) != (null);
        // tagPresenter != null ? tagPresenter.onFooterClick(tagTextModel, tagItem) : null
        if (tagPresenterJavaLangObjectNull) {
            if (tagPresenter != null) {
                tagPresenter.onFooterClick(tagTextModel, tagItem);
            }
        }
    }
	@NonNull
	public static FavoriteTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FavoriteTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<FavoriteTagBinding>inflate(inflater, R.layout.item_favorite_tag, root, attachToRoot, bindingComponent);
	}
	@NonNull
    public static FavoriteTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_favorite_tag carries this tag; any other view makes it
        // throw a RuntimeException naming the tag it found.
        if(!"layout/item_favorite_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new FavoriteTagBinding(bindingComponent, view);
    }
}
