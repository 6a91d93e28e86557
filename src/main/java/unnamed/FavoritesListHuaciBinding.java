/*
 * Binds an eight-view favorites row to a ContentItem, a FavoriteActionHandler and a FavoriteTag.
 * Setters and observed property changes OR bits into mDirtyFlags and request a rebind.
 * executeBindings() snapshots and clears the flags, computes only the values whose masks overlap
 * the dirty bits, and writes each view under the same mask. The item supplies the title, creation
 * time, tags text, and the has-tags and selected flags. The handler supplies edit mode,
 * default-list state and the selected drawable, and also receives row clicks.
 * FavoriteActionHandler's static helpers bind long clicks and tags.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

/**
 * Binds one favorites row: title, creation time, tags, selection icon and footer. Item changes set
 * bit 1 and bits 8–128, handler changes set 2, 256 and 512, tags set 4, and 1024 means rebind
 * everything. Bits from 2048 up are set only inside executeBindings() and record which way each
 * boolean went.
 */
public class FavoritesListHuaciBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final YdLinearLayout rootLayout;
    @NonNull
    private final YdImageView coverImage;
    @NonNull
    private final YdTextView titleText;
    @NonNull
    private final YdTextView subtitleText;
    @NonNull
    private final YdView divider;
    @NonNull
    private final YdLinearLayout footerLayout;
    @NonNull
    private final TagsFlowLayout tagsLayout;
    @NonNull
    private final YdTextView descriptionText;
    @Nullable
    private ContentItem item;
    @Nullable
    private FavoriteTag tags;
    @Nullable
    private FavoriteActionHandler handler;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Starts with all bits set until the constructor's invalidateAll() replaces it with 1024.
     */
    private long mDirtyFlags = -1L;

    public FavoritesListHuaciBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two observed local fields, item as 0 and handler as 1. Tags are not observed.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (YdLinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (YdImageView)bindings[1];
        this.coverImage.setTag(null);
        this.titleText = (YdTextView)bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (YdTextView)bindings[3];
        this.subtitleText.setTag(null);
        this.divider = (YdView)bindings[4];
        this.divider.setTag(null);
        this.footerLayout = (YdLinearLayout)bindings[5];
        this.footerLayout.setTag(null);
        this.tagsLayout = (TagsFlowLayout)bindings[6];
        this.tagsLayout.setTag(null);
        this.descriptionText = (YdTextView)bindings[7];
        this.descriptionText.setTag(null);
        this.setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 1024 is in every mask in executeBindings() except 266240, which tests bits set
            // during the pass. This one bit therefore refreshes every view and attaches the row
            // click listener.
            this.mDirtyFlags = 1024L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setItem(@Nullable ContentItem item) {
        // Registration comes before the assignment. Bit 1 alone reaches every item-derived view,
        // because each item mask is odd and so includes 1.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Tags are not registered with updateRegistration(int, Object), so only this setter marks
     * bit 4. executeBindings() tests it through mask 1031.
     */
    public void setTags(@Nullable FavoriteTag tags) {
        this.tags = tags;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setHandler(@Nullable FavoriteActionHandler handler) {
        // Bit 2 is in masks 1603, 1035, 1282, 1027 and 1031. Setting it redoes the footer, cover
        // drawable, cover visibility, long click and tags.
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
        boolean hasUnboundDataBindings = false;
        switch (localFieldId) {
            case 0:
                hasUnboundDataBindings = this.onChangeItem((ContentItem) object, branchFieldId);
                break;
            case 1:
                hasUnboundDataBindings = this.onChangeHandler((FavoriteActionHandler) object, branchFieldId);
        }

        return hasUnboundDataBindings;
    }

    private boolean onChangeItem(ContentItem Item, int fieldId) {
        boolean hasUnboundDataBindings = true;
        // Each field id maps to one bit: 25 to 8 (selection, mask 1035), 33 to 16 (title, 1041), 9
        // to 32 (creation time, 1057), 39 to 64 (tags visibility and footer), and 29 to 128 (tags
        // text, 1153). Id 0 sets bit 1.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
        } else if (fieldId == 25) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
        } else if (fieldId == 33) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
        } else if (fieldId == 9) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
        } else if (fieldId == 39) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }
        } else if (fieldId == 29) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }
        } else {
            hasUnboundDataBindings = false;
        }

        return hasUnboundDataBindings;
    }

    private boolean onChangeHandler(FavoriteActionHandler Handler, int fieldId) {
        boolean hasUnboundDataBindings = true;
        // Field id 10 sets 256, which reaches only mask 1282, for edit mode and cover visibility.
        // Field id 30 sets 512, which reaches mask 1603, for the footer.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
        } else if (fieldId == 10) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
            }
        } else if (fieldId == 30) {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
            }
        } else {
            hasUnboundDataBindings = false;
        }

        return hasUnboundDataBindings;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock; a change arriving mid-pass
            // sets bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String tagsText = null;
        ContentItem Item = this.item;
        boolean isSelected = false;
        FavoriteTag Tags = this.tags;
        SpannableStringBuilder underlinedTitle = null;
        FavoriteActionHandler Handler = this.handler;
        String createTimeText;
        int tagsVisibility;
        boolean hasTags;
        // 1791 covers every bit except 256, so a change that set only 256 skips all item reads.
        if ((dirtyFlags & 1791L) != 0L) {
            if ((dirtyFlags & 1153L) != 0L && Item != null) {
                tagsText = Item.getTagsText();
            } else {
                tagsText = null;
            }

            // hasTags drives both the tags visibility (mask 1089) and the footer (mask 1603). A
            // null item counts as having no tags.
            if ((dirtyFlags & 1603L) != 0L) {
                if (Item != null) {
                    hasTags = Item.hasTags();
                } else {
                    hasTags = false;
                }

                if ((dirtyFlags & 1089L) != 0L) {
                    if (hasTags) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }

                if ((dirtyFlags & 1603L) != 0L) {
                    if (hasTags) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }

                if ((dirtyFlags & 1089L) != 0L) {
                    // The tags layout is VISIBLE with tags and GONE without. The VISIBLE
                    // placeholders in the other branches are never written, because the setter
                    // below uses the same 1089 mask.
                    tagsVisibility = hasTags ? View.VISIBLE : View.GONE;
                } else {
                    tagsVisibility = View.VISIBLE;
                }
            } else {
                hasTags = false;
                tagsVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 1035L) != 0L) {
                if (Item != null) {
                    // A null item reads as not selected.
                    isSelected = Item.isSelected();
                }

                if ((dirtyFlags & 1035L) != 0L) {
                    if (isSelected) {
                        // Of the branch bits set in this pass, only 4096 and 262144 are read
                        // again, at the 266240 test below.
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
            }

            if ((dirtyFlags & 1041L) != 0L && Item != null) {
                underlinedTitle = Item.getUnderlinedTitle();
            }

            if ((dirtyFlags & 1057L) != 0L && Item != null) {
                createTimeText = Item.getCreateTimeText();
            } else {
                createTimeText = null;
            }
        } else {
            tagsVisibility = View.VISIBLE;
            createTimeText = null;
            underlinedTitle = null;
            isSelected = false;
            hasTags = false;
        }

        int coverVisibility;
        // 1287 adds tags bit 4 to the edit-mode mask 1282, but the inner test and the
        // setVisibility call use 1282 alone.
        if ((dirtyFlags & 1287L) != 0L) {
            if ((dirtyFlags & 1282L) != 0L) {
                boolean isEditMode;
                if (Handler != null) {
                    isEditMode = Handler.isEditMode();
                } else {
                    isEditMode = false;
                }

                if ((dirtyFlags & 1282L) != 0L) {
                    if (isEditMode) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }

                // The cover icon shows only in edit mode. A null handler counts as not editing, so
                // the icon is GONE.
                coverVisibility = isEditMode ? View.VISIBLE : View.GONE;
            } else {
                coverVisibility = View.VISIBLE;
            }
        } else {
            coverVisibility = View.VISIBLE;
        }

        Drawable selectedDrawable;
        boolean showFooter;
        // Both values depend on branch bits from this pass: 262144 means the item has tags and
        // 4096 means it is selected. Each also needs a non-null handler.
        if ((dirtyFlags & 266240L) != 0L) {
            // For example, an item with tags under a handler whose isDefaultList() is true gives
            // showFooter true. Without tags it stays false.
            showFooter = (dirtyFlags & 262144L) != 0L && Handler != null ? Handler.isDefaultList() : false;
            selectedDrawable = (dirtyFlags & 4096L) != 0L && Handler != null ? Handler.getBackgroundDrawable() : null;
        } else {
            selectedDrawable = null;
            showFooter = false;
        }

        // selected items use the handler's drawable, the rest the default select icon
        Drawable coverDrawable = (dirtyFlags & 1035L) != 0L
                ? (isSelected ? selectedDrawable : getDrawableFromResource(this.coverImage, R.drawable.favorite_select))
                : null;

        int footerVisibility;
        // The footer and the divider share one visibility. It is VISIBLE only when the item has
        // tags and the handler reports the default list, and GONE otherwise.
        if ((dirtyFlags & 1603L) != 0L) {
            if (!hasTags) {
                showFooter = false;
            }

            if ((dirtyFlags & 1603L) != 0L) {
                if (showFooter) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }

            footerVisibility = showFooter ? View.VISIBLE : View.GONE;
        } else {
            footerVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 1024L) != 0L) {
            // The row click listener is final, so it is attached only on a full invalidation.
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 1027L) != 0L) {
            // The long click is rebound when the item or handler changes (bits 1 and 2) or on a
            // full invalidation.
            FavoriteActionHandler.bindLongClick(this.rootLayout, Item, Handler);
        }

        if ((dirtyFlags & 1282L) != 0L) {
            this.coverImage.setVisibility(coverVisibility);
        }

        if ((dirtyFlags & 1035L) != 0L) {
            // A selected item under a null handler gets a null drawable, because selectedDrawable
            // is fetched only when the handler exists.
            ImageViewBindingAdapter.setImageDrawable(this.coverImage, coverDrawable);
        }

        if ((dirtyFlags & 1041L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, underlinedTitle);
        }

        if ((dirtyFlags & 1057L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, createTimeText);
        }

        if ((dirtyFlags & 1603L) != 0L) {
            this.divider.setVisibility(footerVisibility);
            this.footerLayout.setVisibility(footerVisibility);
        }

        if ((dirtyFlags & 1089L) != 0L) {
            this.tagsLayout.setVisibility(tagsVisibility);
        }

        if ((dirtyFlags & 1031L) != 0L) {
            // Item, handler and tags are passed together, so a change to any of the three rebinds
            // the tag layout.
            FavoriteActionHandler.bindTags(this.tagsLayout, Item, Handler, Tags);
        }

        if ((dirtyFlags & 1153L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, tagsText);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Only one listener exists (id 1), so sourceId is not examined. A null handler drops the
        // click, while a null item is still passed to toggleSelection.
        ContentItem Item = this.item;
        FavoriteActionHandler Handler = this.handler;
        boolean hasHandler = Handler != null;
        if (hasHandler) {
            Handler.toggleSelection(Item);
        }

    }

    @NonNull
    public static FavoritesListHuaciBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FavoritesListHuaciBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_favorites_list_huaci, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FavoritesListHuaciBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag;
        // Any other tag, null included, throws, so bind accepts only views inflated from this
        // layout.
        if ("layout/layout_favorites_list_huaci_0".equals(view.getTag())) {
            return new FavoritesListHuaciBinding(bindingComponent, view);
        } else {
            tag = view.getTag();
            throw new RuntimeException("view tag isn\'t correct on view:" + tag);
        }
    }
}
