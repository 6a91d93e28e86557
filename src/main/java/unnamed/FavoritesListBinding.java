/*
 * Binds the favorites list screen. It shows or hides the toolbar, login row, header, tag area,
 * footer, empty layout and edit section from the toolbar state, and sets the title and the add and
 * delete tag icons from the action handler. Setters store the state, the handler and the tag model
 * and mark dirty bits; observable field changes reach onFieldChange and mark one bit per property.
 * executeBindings takes and clears the bits, calls only the getters whose masks are hit and writes
 * to views only under the same masks. Each clickable view holds an OnClickListener whose source id
 * _internalCallbackOnClick maps to a handler method.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdButton;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FavoritesListBinding extends ViewDataBinding implements OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    private FavoriteToolbarState item;
    /**
     * Pending bits: 0x1 state replaced, 0x2 handler replaced, 0x4 tag model set,
     * 0x8/0x10/0x20/0x40/0x80 state fields 20/12/11/3/21, 0x100/0x200/0x400 handler fields
     * 30/10/5, 0x800 full rebind. Each view mask joins 0x800, one replace bit and one field bit;
     * for example 0x809 drives the footer and the empty layout. The -1 start holds only until the
     * constructor calls markAllDirty.
     */
    private long dirtyFlags = -1;
    @Nullable
    private FavoriteTag tag;
    @Nullable
    private FavoriteActionHandler presenter;

    /**
     * Public, and executeBindings never touches it; it is the one view looked up by id instead of
     * by binding tag.
     */
    @NonNull
    public final RecyclerView favoritesList;
    @NonNull
    private final YdFrameLayout rootFrame;

    @NonNull
    private final YdLinearLayout favoritesEmptyLayout;

    @NonNull
    private final YdLinearLayout favoritesHeader;

    @NonNull
    private final YdRelativeLayout favoritesToolbar;

    @NonNull
    private final YdLinearLayout favoritesFooter;

    @NonNull
    private final YdLinearLayout favoritesContainer;
    @NonNull
    private final YdButton favoritesActionButton;
    @NonNull
    private final YdLinearLayout tagContainer;
    @NonNull
    private final YdTextView favoritesTitle;
    @NonNull
    private final YdLinearLayout favoritesSection;
    @NonNull
    private final CenterIconTextView addTagIcon;
    @NonNull
    private final CenterIconTextView deleteTagIcon;
    @NonNull
    private final YdRelativeLayout favoritesRow;
    @Nullable
    private final android.view.View.OnClickListener itemClickListener;
    @Nullable
    private final android.view.View.OnClickListener rowClickListener;
    @Nullable
    private final android.view.View.OnClickListener toolbarClickListener;
    @Nullable
    private final android.view.View.OnClickListener addTagClickListener;
    @Nullable
    private final android.view.View.OnClickListener deleteTagClickListener;
    @Nullable
    private final android.view.View.OnClickListener actionClickListener;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Puts the list's id at slot 13; the thirteen other views are found by their binding tags,
        // and the constructor clears those tags below.
        viewsWithIds.put(R.id.favorites_list, 13);
    }

    public FavoritesListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 matches local ids 0 (state) and 1 (handler); the tag model is never registered, so
        // it raises no field changes.
        super(bindingComponent, root, 2);
        // Fourteen slots: 0 to 12 for the tagged views and 13 for the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds);
        this.favoritesList = (RecyclerView) bindings[13];
        this.rootFrame = (YdFrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.favoritesEmptyLayout = (YdLinearLayout) bindings[1];
        this.favoritesEmptyLayout.setTag(null);
        this.favoritesHeader = (YdLinearLayout) bindings[10];
        this.favoritesHeader.setTag(null);
        this.favoritesToolbar = (YdRelativeLayout) bindings[11];
        this.favoritesToolbar.setTag(null);
        this.favoritesFooter = (YdLinearLayout) bindings[12];
        this.favoritesFooter.setTag(null);
        this.favoritesContainer = (YdLinearLayout) bindings[2];
        this.favoritesContainer.setTag(null);
        this.favoritesActionButton = (YdButton) bindings[3];
        this.favoritesActionButton.setTag(null);
        this.tagContainer = (YdLinearLayout) bindings[4];
        this.tagContainer.setTag(null);
        this.favoritesTitle = (YdTextView) bindings[5];
        this.favoritesTitle.setTag(null);
        this.favoritesSection = (YdLinearLayout) bindings[6];
        this.favoritesSection.setTag(null);
        this.addTagIcon = (CenterIconTextView) bindings[7];
        this.addTagIcon.setTag(null);
        this.deleteTagIcon = (CenterIconTextView) bindings[8];
        this.deleteTagIcon.setTag(null);
        this.favoritesRow = (YdRelativeLayout) bindings[9];
        this.favoritesRow.setTag(null);
        setRootTag(root);
        // Each listener carries the source id that _internalCallbackOnClick switches on. Ids 5 and
        // 6 both lead to requireLogin.
        this.itemClickListener = new OnClickListener(this, 1);
        this.rowClickListener = new OnClickListener(this, 5);
        this.toolbarClickListener = new OnClickListener(this, 6);
        this.addTagClickListener = new OnClickListener(this, 3);
        this.deleteTagClickListener = new OnClickListener(this, 4);
        this.actionClickListener = new OnClickListener(this, 2);
        markAllDirty();
    }

    /**
     * Overwrites any bits already pending. Because 0x800 is in every view mask, the next pass
     * calls every getter and writes every view.
     */
    public void markAllDirty() {
        synchronized(this) {
            // 0x800 forces every binding, including the click listeners, to be applied
            dirtyFlags = 0x800L;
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
     * Moves the observer at id 0 to the new state. Bit 0x1 is in all five state masks, so every
     * state-driven view is recomputed.
     */
    public void setItem(@Nullable FavoriteToolbarState item) {
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * The tag model is not passed to updateRegistration, and no mask in executeBindings tests 0x4,
     * so setting it changes no view. The value is only handed to deleteSelected when the delete
     * icon is clicked.
     */
    public void setTagModel(@Nullable FavoriteTag tag) {
        this.tag = tag;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Moves the observer at id 1 to the new handler. Bit 0x2 is in the three handler masks, so the
     * title and both icons are recomputed.
     */
    public void setPresenter(@Nullable FavoriteActionHandler presenter) {
        updateRegistration(1, presenter);
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Dispatches by the local id used in updateRegistration; an unknown id returns false and no
     * rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((FavoriteToolbarState) object, fieldId);
            case 1 :
                return onPresenterChanged((FavoriteActionHandler) object, fieldId);
        }
        return false;
    }

    /**
     * Each field id marks the bit of the one view group it drives: 20 the footer and empty layout,
     * 12 the container, 11 the header and tag area, 3 the edit section, 21 the toolbar and login
     * row. Field 0 marks the whole state as replaced, and any other id returns false.
     */
    private boolean onItemChanged(FavoriteToolbarState item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 30 drives the title's visibility, 10 its clickability and 5 the icons' enabled state;
     * field 0 re-runs all three.
     */
    private boolean onPresenterChanged(FavoriteActionHandler presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy and the clear happen in one locked step, so a change during binding is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Int locals start at 0, which is View.VISIBLE, and booleans at false. A local is written
        // to a view only under a mask that also recomputes it first.
        int headerVisibility = 0;
        int tagContainerVisibility = 0;
        boolean titleClickable = false;
        int footerVisibility = 0;
        FavoriteToolbarState item = this.item;
        FavoriteTag tagModel = this.tag;
        Drawable presenterGetAddTagIcon = null;
        FavoriteActionHandler presenter = this.presenter;
        boolean tagEditEnabled = false;
        int titleVisibility = 0;
        int sectionVisibility = 0;
        int emptyLayoutVisibility = 0;
        int toolbarVisibility;
        int containerVisibility;

        // 0x8f9 is the union of every state mask. When none is hit, the else branch fills the
        // locals with VISIBLE, but none of them reaches a view, because every state-driven write
        // below is guarded by a mask inside 0x8f9.
        if ((dirtyFlags & 0x8f9L) != 0) {
            if ((dirtyFlags & 0x881L) != 0) {
                boolean itemToolbarVisible;
                if (item != null) {
                    // A null state counts as false throughout this block, so every view it drives
                    // is hidden, except the empty layout and tag container, which are shown.
                    itemToolbarVisible = item.canShowLogin();
                } else {
                    itemToolbarVisible = false;
                }
                // These high bits record which branch was taken. Of all of them, only 0x2000 and
                // 0x2000000 are tested later, to fetch the handler's icons.
                if((dirtyFlags & 0x881L) != 0) {
                    if(itemToolbarVisible) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // Example: canShowLogin() true gives VISIBLE for both the toolbar and the login
                // row; false gives GONE for both.
                toolbarVisibility = itemToolbarVisible ? View.VISIBLE : View.GONE;
            } else {
                toolbarVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x809L) != 0) {
                boolean itemFooterVisible;
                if (item != null) {
                    // isEditFlag() drives the footer and empty layout, under the mask 0x809.
                    itemFooterVisible = item.isEditFlag();
                } else {
                    itemFooterVisible = false;
                }
                if((dirtyFlags & 0x809L) != 0) {
                    if(itemFooterVisible) {
                            dirtyFlags |= 0x800000L|0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L|0x100000000L;
                    }
                }
                // One flag drives two views in opposite ways: isEditFlag() true shows the footer
                // and hides the empty layout, and false does the reverse.
                footerVisibility = itemFooterVisible ? View.VISIBLE : View.GONE;
                emptyLayoutVisibility = itemFooterVisible ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x841L) != 0) {
                boolean itemSectionVisible;
                if (item != null) {
                    // isEditing() alone decides whether the edit section is shown.
                    itemSectionVisible = item.isEditing();
                } else {
                    itemSectionVisible = false;
                }
                if((dirtyFlags & 0x841L) != 0) {
                    if(itemSectionVisible) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                sectionVisibility = itemSectionVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x821L) != 0) {
                boolean itemHeaderVisible;
                if (item != null) {
                    itemHeaderVisible = item.isFirstTab();
                } else {
                    itemHeaderVisible = false;
                }
                if((dirtyFlags & 0x821L) != 0) {
                    if(itemHeaderVisible) {
                            dirtyFlags |= 0x8000L|0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L|0x10000L;
                    }
                }
                // isFirstTab() true shows the header and hides the tag container; false hides the
                // header and shows the tag container.
                headerVisibility = itemHeaderVisible ? View.VISIBLE : View.GONE;
                tagContainerVisibility = itemHeaderVisible ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x811L) != 0) {
                boolean itemContainerVisible;
                if (item != null) {
                    // hasFilter() alone decides whether the container is shown.
                    itemContainerVisible = item.hasFilter();
                } else {
                    itemContainerVisible = false;
                }
                if((dirtyFlags & 0x811L) != 0) {
                    if(itemContainerVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                containerVisibility = itemContainerVisible ? View.VISIBLE : View.GONE;
            } else {
                containerVisibility = View.VISIBLE;
            }
        } else {
            emptyLayoutVisibility = View.VISIBLE;
            tagContainerVisibility = View.VISIBLE;
            footerVisibility = View.VISIBLE;
            sectionVisibility = View.VISIBLE;
            headerVisibility = View.VISIBLE;
            containerVisibility = View.VISIBLE;
            toolbarVisibility = View.VISIBLE;
        }
        // 0xf02 is the union of the handler masks. Unlike the state block this one has no else, so
        // the locals keep their defaults, and each is written only under its own mask.
        if ((dirtyFlags & 0xf02L) != 0) {
            if ((dirtyFlags & 0xa02L) != 0) {
                boolean presenterTitleDisabled;
                if (presenter != null) {
                    presenterTitleDisabled = presenter.isEditMode();
                } else {
                    presenterTitleDisabled = false;
                }
                if((dirtyFlags & 0xa02L) != 0) {
                    if(presenterTitleDisabled) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Inverted on purpose: in edit mode the title is not clickable, and otherwise it
                // is.
                titleClickable = !presenterTitleDisabled;
            }
            if ((dirtyFlags & 0x902L) != 0) {
                boolean presenterTitleVisible;
                if (presenter != null) {
                    // isDefaultList() true shows the title; a null handler hides it.
                    presenterTitleVisible = presenter.isDefaultList();
                } else {
                    presenterTitleVisible = false;
                }
                if((dirtyFlags & 0x902L) != 0) {
                    if(presenterTitleVisible) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                titleVisibility = presenterTitleVisible ? View.VISIBLE : View.GONE;
            } else {
                titleVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (presenter != null) {
                    // A null handler gives false, so both icons are disabled and get the default
                    // resource drawables.
                    tagEditEnabled = presenter.hasSelection();
                } else {
                    tagEditEnabled = false;
                }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(tagEditEnabled) {
                            dirtyFlags |= 0x2000L|0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L|0x1000000L;
                    }
                }
            }
        }
        // 0x2000 is set in this pass only when hasSelection() returned true, so the handler's add
        // icon is fetched just when it will be used.
        if ((dirtyFlags & 0x2000L) != 0 && presenter != null) {
            presenterGetAddTagIcon = presenter.getAddTagIcon();
        }
        // In the same way, 0x2000000 marks a true hasSelection(); otherwise this stays null until
        // the fallback below fills it.
        Drawable deleteTagDrawable = (dirtyFlags & 0x2000000L) != 0 && presenter != null ? presenter.getDeleteIcon() : null;
        Drawable addTagDrawable;
        if ((dirtyFlags & 0xc02L) != 0) {
            // enabled icons come from the presenter, disabled ones fall back to the default resources
            addTagDrawable = tagEditEnabled ? presenterGetAddTagIcon : getDrawableFromResource(addTagIcon, R.drawable.c_add_tag);
            if (!tagEditEnabled) {
                deleteTagDrawable = getDrawableFromResource(deleteTagIcon, R.drawable.c_delete);
            }
        } else {
            // Outside 0xc02 the drawables are never applied, so these nulls are never written to a
            // view.
            deleteTagDrawable = null;
            addTagDrawable = null;
        }
        if ((dirtyFlags & 0x809L) != 0) {
            this.favoritesEmptyLayout.setVisibility(emptyLayoutVisibility);
            this.favoritesFooter.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            this.favoritesHeader.setVisibility(headerVisibility);
            this.tagContainer.setVisibility(tagContainerVisibility);
        }
        // The listeners never change, so they are set only on a full rebind.
        if ((dirtyFlags & 0x800L) != 0) {
            this.favoritesToolbar.setOnClickListener(toolbarClickListener);
            this.favoritesActionButton.setOnClickListener(itemClickListener);
            this.addTagIcon.setOnClickListener(addTagClickListener);
            this.deleteTagIcon.setOnClickListener(this.deleteTagClickListener);
            this.favoritesRow.setOnClickListener(rowClickListener);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            this.favoritesToolbar.setVisibility(toolbarVisibility);
            // The login row always takes the toolbar's visibility.
            this.favoritesRow.setVisibility(toolbarVisibility);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.favoritesContainer.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            this.favoritesTitle.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            // ViewBindingAdapter.setOnClick sets the listener and the clickable flag together, so
            // in edit mode the title keeps its listener but does not respond to clicks.
            ViewBindingAdapter.setOnClick(this.favoritesTitle, this.actionClickListener, titleClickable);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            this.favoritesSection.setVisibility(sectionVisibility);
        }
        // Both icons share one enabled state, and each gets the drawable chosen above for that
        // state.
        if ((dirtyFlags & 0xc02L) != 0) {
            this.addTagIcon.setEnabled(tagEditEnabled);
            TextViewBindingAdapter.setDrawableLeft(this.addTagIcon, addTagDrawable);
            this.deleteTagIcon.setEnabled(tagEditEnabled);
            TextViewBindingAdapter.setDrawableLeft(this.deleteTagIcon, deleteTagDrawable);
        }
    }

    /**
     * The fields are read at click time. Every case does nothing when the handler is null, and an
     * unknown source id falls through the switch.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        FavoriteToolbarState item = this.item;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;
        // presenter != null
        boolean presenterJavaLangObjectNull2 = false;
        // tagModel
        FavoriteTag tagModel = this.tag;
        // presenter != null
        boolean presenterJavaLangObjectNull3 = false;
        // presenter
        FavoriteActionHandler presenter = this.presenter;



        // Source ids: 1 is the action button (reset and reload), 2 the title (search), 3 the add
        // icon (open the state's tags) and 4 the delete icon (delete the selection); 5 and 6 are
        // the login row and the toolbar.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull3 = (presenter) != (null);
                // presenter != null ? presenter.resetAndReload() : null
                if (presenterJavaLangObjectNull3) {
                    if (presenter != null) {
                        presenter.resetAndReload();
                    }
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null ? presenter.onSearchClick() : null
                if (presenterJavaLangObjectNull) {
                    if (presenter != null) {
                        presenter.onSearchClick();
                    }
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull1 = (presenter) != (null);
                // presenter != null ? presenter.openItemTags(item) : null
                if (presenterJavaLangObjectNull1) {
                    if (presenter != null) {
                        presenter.openItemTags(item);
                    }
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull2 = (presenter) != (null);
                // presenter != null ? presenter.deleteSelected(tagModel, item) : null
                if (presenterJavaLangObjectNull2) {
                    if (presenter != null) {
                        // The tag model is null here if setTagModel was never called; it is passed
                        // on as it is.
                        presenter.deleteSelected(tagModel, item);
                    }
                }
                break;
            }
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null ? presenter.requireLogin(item) : null
                if (presenterJavaLangObjectNull) {
                    if (presenter != null) {
                        presenter.requireLogin(item);
                    }
                }
                break;
            }
            case 6: {
                // presenter != null
                presenterJavaLangObjectNull1 = (presenter) != (null);
                // presenter != null ? presenter.requireLogin(item) : null
                if (presenterJavaLangObjectNull1) {
                    if (presenter != null) {
                        presenter.requireLogin(item);
                    }
                }
                break;
            }
        }
    }
	@NonNull
	public static FavoritesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FavoritesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates fragment_favorites_list and returns the binding it creates for
		// that layout.
		return DataBindingUtil.<FavoritesListBinding>inflate(inflater, R.layout.fragment_favorites_list, root, attachToRoot, bindingComponent);
	}
	@NonNull
    public static FavoritesListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_favorites_list carries this tag; any other view makes
        // it throw a RuntimeException naming the tag it found.
        if(!"layout/fragment_favorites_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new FavoritesListBinding(bindingComponent, view);
    }
}
