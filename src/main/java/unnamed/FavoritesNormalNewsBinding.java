/*
 * Binds one news row of a favorites list, filling fourteen views from a ContentItem, a FavoriteTag
 * and a FavoriteActionHandler. Setters and property-change callbacks OR bits into one long dirty
 * mask under a lock. executeBindings() takes and clears that mask, reads the three fields, and
 * updates only the views whose mask bits are set. The item and the handler are observed under
 * local ids 0 and 1, so their property changes map to narrow bits; the tag is not observed. Clicks
 * on the root go through one shared listener back to the handler's toggleSelection.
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
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

/**
 * Implements OnClickListener.Listener so that the listener built in the constructor can call back
 * into _internalCallbackOnClick(int, View).
 */
public class FavoritesNormalNewsBinding extends ViewDataBinding
    implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final YdLinearLayout rootLayout;
    @NonNull
    private final YdImageView selectIcon;
    @NonNull
    private final YdView divider;
    @NonNull
    private final YdLinearLayout tagsContainer;
    @NonNull
    private final TagsFlowLayout tagsLayout;
    @NonNull
    private final YdTextView titleText;
    @NonNull
    private final YdTextView subtitleText;
    @NonNull
    private final YdTextView timeText;
    @NonNull
    private final YdFrameLayout checkLayout;
    @NonNull
    private final YdNetworkImageView thumbnailImage;
    @NonNull
    private final ImageView videoIcon;
    @NonNull
    private final ImageView imageIcon;
    @NonNull
    private final YdTextView sourceText;
    @NonNull
    private final ImageView badgeIcon;
    @Nullable
    private ContentItem newsItem;
    @Nullable
    private FavoriteTag viewModel;
    @Nullable
    private FavoriteActionHandler presenter;
    /**
     * The initial -1 sets every bit, and the constructor's markAllDirty() call then narrows it to
     * 0x40000. Bits 0x1 through 0x40000 come from setters, onChange methods and markAllDirty().
     * Higher bits are only ever written into the local copy inside executeBindings().
     */
    private long dirtyFlags = -1L;
    /**
     * One instance serves the whole row. It is attached to rootLayout only on a pass that carries
     * bit 0x40000.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public FavoritesNormalNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 2 is the number of observable slots, matching local ids 0 and 1 used by
        // updateRegistration in setNewsItem and setPresenter.
        super(bindingComponent, view, 2);
        // mapBindings returns the 14 views indexed by their position in the layout, with index 0
        // being the root. Each cast below must match the view type at that index.
        Object bindings[] = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
        rootLayout = (YdLinearLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, so the layout tags used for lookup
        // don't stay on the views.
        rootLayout.setTag(null);
        selectIcon = (YdImageView) bindings[1];
        selectIcon.setTag(null);
        divider = (YdView) bindings[10];
        divider.setTag(null);
        tagsContainer = (YdLinearLayout) bindings[11];
        tagsContainer.setTag(null);
        tagsLayout = (TagsFlowLayout) bindings[12];
        tagsLayout.setTag(null);
        titleText = (YdTextView) bindings[13];
        titleText.setTag(null);
        subtitleText = (YdTextView) bindings[2];
        subtitleText.setTag(null);
        timeText = (YdTextView) bindings[3];
        timeText.setTag(null);
        checkLayout = (YdFrameLayout) bindings[4];
        checkLayout.setTag(null);
        thumbnailImage = (YdNetworkImageView) bindings[5];
        thumbnailImage.setTag(null);
        videoIcon = (ImageView) bindings[6];
        videoIcon.setTag(null);
        imageIcon = (ImageView) bindings[7];
        imageIcon.setTag(null);
        sourceText = (YdTextView) bindings[8];
        sourceText.setTag(null);
        badgeIcon = (ImageView) bindings[9];
        badgeIcon.setTag(null);
        // Links this binding to the root view so the data binding library can find it from the
        // view later.
        setRootTag(view);
        // Source id 1 is passed back on click, but _internalCallbackOnClick ignores it because
        // this is the only listener.
        clickListener = new OnClickListener(this, 1);
        // Called last, after every final field is assigned, so the first rebind sees all views.
        markAllDirty();
    }

    /**
     * 262144 is 0x40000. Every mask in executeBindings() includes that bit, so the next pass recomputes and
     * rebinds every view. It replaces the flags rather than OR-ing them, so any pending bits are
     * dropped.
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 262144L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts. executeBindings() zeroes the field before binding, so this
        // reports false during a pass unless a setter or change callback ran in the meantime.
        synchronized (this) {
            boolean pending;
            if (dirtyFlags != 0L)
                pending = true;
            else
                pending = false;
            return pending;
        }
    }

    /**
     * Local field id 0 matches case 0 in onFieldChange(int, Object, int). Bit 0x1 alone is enough to refresh
     * every item-driven view in executeBindings().
     */
    public void setNewsItem(@Nullable ContentItem newsitem) {
        // Moves the observer from the old item to the new one. Later property changes on the item
        // then arrive in onFieldChange with local id 0.
        updateRegistration(0, newsitem);
        newsItem = newsitem;
        synchronized (this) {
            dirtyFlags = 1L | dirtyFlags;
        }
        // Notifies this binding's own listeners, separately from the rebind requested next.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No local field id is passed here, so this object's own field changes never reach
     * onFieldChange(int, Object, int). Only calling this setter again marks bit 0x4, which
     * refreshes the subtitle and the tags.
     */
    public void setViewModel(@Nullable FavoriteTag tag) {
        viewModel = tag;
        synchronized (this) {
            dirtyFlags = 4L | dirtyFlags;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Registered under local id 1. Bit 0x2 reaches the select icon, the select drawable, long
     * click, the tags row and bindTags, but not the subtitle.
     */
    public void setPresenter(@Nullable FavoriteActionHandler favoriteactionhandler) {
        updateRegistration(1, favoriteactionhandler);
        presenter = favoriteactionhandler;
        synchronized (this) {
            dirtyFlags = 2L | dirtyFlags;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
        // Local ids other than 0 and 1 are never registered here, so they are ignored.
        default:
            changed = false;
            break;
        case 0:
            changed = onChangeNewsItem((ContentItem) object, fieldId);
            break;

        case 1:
            changed = onChangePresenter((FavoriteActionHandler) object, fieldId);
            break;
        }
        return changed;
    }

    private boolean onChangeNewsItem(ContentItem contentitem, int fieldId) {
        // Field id 0 means the whole item changed, so it sets the same bit 0x1 as setNewsItem.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = 1L | dirtyFlags;
            }
            return true;
        }
        // Each remaining field id sets one bit, so the next pass refreshes only the views behind
        // it. The mapping is: 25 to select drawable, 7 and 32 to subtitle, 9 to timeText, 19 to
        // checkLayout, 18 to thumbnail, 37 to videoIcon, 2 to imageIcon, 16 to sourceText
        // visibility, 17 to sourceText text, 4 to badgeIcon, 39 to the tags row and 29 to
        // titleText.
        if (fieldId == 25) {
            synchronized (this) {
                dirtyFlags = 8L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags = 16L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags = 32L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 9) {
            synchronized (this) {
                dirtyFlags = 64L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized (this) {
                dirtyFlags = 128L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags = 256L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 37) {
            synchronized (this) {
                dirtyFlags = 512L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 2) {
            synchronized (this) {
                dirtyFlags = 1024L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags = 2048L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags = 4096L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags = 8192L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 39) {
            synchronized (this) {
                dirtyFlags = 16384L | dirtyFlags;
            }
            return true;
        }
        if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags = 32768L | dirtyFlags;
            }
            return true;
        }
        // An unmapped field id marks nothing and returns false, so no rebind follows.
        return false;
    }

    private boolean onChangePresenter(FavoriteActionHandler favoriteactionhandler, int fieldId) {
        // Field id 0 is a whole-handler change and sets the same bit 0x2 as setPresenter.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = 2L | dirtyFlags;
            }
            return true;
        }
        // Bit 0x10000 drives rootLayout's long-click flag and the tags row visibility.
        if (fieldId == 30) {
            synchronized (this) {
                dirtyFlags = 65536L | dirtyFlags;
            }
            return true;
        }
        // Bit 0x20000 drives only the select icon's visibility.
        if (fieldId == 10) {
            synchronized (this) {
                dirtyFlags = 0x20000L | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    // Each bit of the dirty flags marks a bound property that changed since the last pass.
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshots and clears the mask under the lock. A change arriving while views are
            // updated sets fresh bits for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        String tagsText = null;
        String galleryCountText = null;
        Drawable selectDrawable = null;
        boolean hasTags = false;
        // The fields are read after the lock is released. A setter that replaces one of them also
        // sets a bit, so a later pass catches up.
        ContentItem contentitem = newsItem;
        int selectVisibility = 0;
        boolean selected = false;
        FavoriteTag favoritetag = viewModel;
        int coverVisibility = 0;
        int videoVisibility = 0;
        FavoriteActionHandler favoriteactionhandler = presenter;
        int galleryVisibility = 0;
        String title = null;
        String createTimeText = null;
        int audioVisibility = 0;
        int beautyVisibility;
        String image;
        // Every view update that uses a value from this block is guarded by a mask inside 0x5ffcf.
        // The defaults in the else branch are therefore never written to a view.
        if ((0x5ffcfL & flags) != 0L) {
            if ((0x42001L & flags) != 0L) {
                boolean beauty;
                if (contentitem != null)
                    beauty = contentitem.isBeauty();
                else
                    beauty = false;
                // The inner re-check always holds here. It records the branch taken as a marker
                // bit in the local flags. Later steps test only the markers for selected, hasTags
                // and highlight.
                if ((0x42001L & flags) != 0L)
                    if (beauty)
                        flags |= 0x100000L;
                    else
                        flags |= 0x80000L;
                // A null item counts as not beauty, so badgeIcon becomes GONE.
                beautyVisibility = beauty ? View.VISIBLE : View.GONE;
            } else {
                beautyVisibility = View.VISIBLE;
            }
            if ((0x48001L & flags) != 0L && contentitem != null)
                tagsText = contentitem.getTagsText();
            if ((0x41001L & flags) != 0L && contentitem != null)
                galleryCountText = contentitem.getGalleryCountText();
            // The mask includes the handler bits 0x2 and 0x10000, because the tags row visibility
            // depends on both hasTags and the handler's long-click value.
            if ((0x54003L & flags) != 0L) {
                if (contentitem != null)
                    hasTags = contentitem.hasTags();
                if ((0x54003L & flags) != 0L)
                    if (hasTags)
                        flags |= 0x400000000L;
                    else
                        flags |= 0x200000000L;
            }
            if ((0x40081L & flags) != 0L) {
                boolean noCover;
                if (contentitem != null)
                    noCover = contentitem.hasNoCover();
                else
                    noCover = false;
                if ((0x40081L & flags) != 0L)
                    if (noCover)
                        flags |= 0x4000000L;
                    else
                        flags |= 0x2000000L;
                // noCover true hides checkLayout. A null item leaves it VISIBLE.
                coverVisibility = noCover ? View.GONE : View.VISIBLE;
            }
            if ((0x40401L & flags) != 0L) {
                boolean audio;
                if (contentitem != null)
                    audio = contentitem.isAudio();
                else
                    audio = false;
                if ((0x40401L & flags) != 0L)
                    if (audio)
                        flags |= 0x4000000000L;
                    else
                        flags |= 0x2000000000L;
                audioVisibility = audio ? View.VISIBLE : View.GONE;
            }
            if ((0x40801L & flags) != 0L) {
                boolean gallery;
                if (contentitem != null)
                    gallery = contentitem.isGallery();
                else
                    gallery = false;
                if ((0x40801L & flags) != 0L)
                    if (gallery)
                        flags |= 0x100000000L;
                    else
                        flags |= 0x80000000L;
                galleryVisibility = gallery ? View.VISIBLE : View.GONE;
            }
            // The handler bit 0x2 is in this mask because the selected-state drawable comes from
            // the handler.
            if ((0x4000bL & flags) != 0L) {
                if (contentitem != null)
                    selected = contentitem.isSelected();
                if ((0x4000bL & flags) != 0L)
                    if (selected)
                        flags |= 0x400000L;
                    else
                        flags |= 0x200000L;
            }
            if ((0x40201L & flags) != 0L) {
                boolean video;
                if (contentitem != null)
                    video = contentitem.isVideo();
                else
                    video = false;
                if ((0x40201L & flags) != 0L)
                    if (video)
                        flags |= 0x40000000L;
                    else
                        flags |= 0x20000000L;
                videoVisibility = video ? View.VISIBLE : View.GONE;
            }
            if ((0x40041L & flags) != 0L && contentitem != null)
                createTimeText = contentitem.getCreateTimeText();
            // image stays null when the thumbnail isn't rebound, and loadImage is then not called.
            if ((0x40101L & flags) != 0L && contentitem != null)
                image = contentitem.getImage();
            else
                image = null;
        } else {
            hasTags = false;
            beautyVisibility = View.VISIBLE;
            videoVisibility = View.VISIBLE;
            audioVisibility = View.VISIBLE;
            galleryCountText = null;
            tagsText = null;
            coverVisibility = View.VISIBLE;
            selected = false;
            galleryVisibility = View.VISIBLE;
            createTimeText = null;
            image = null;
        }
        boolean highlight;
        // highlight picks which title text goes into subtitleText. A null viewModel gives false,
        // which selects the plain title.
        if ((0x40037L & flags) != 0L && (0x40035L & flags) != 0L) {
            if (favoritetag != null)
                highlight = favoritetag.shouldHighlight();
            else
                highlight = false;
            if ((0x40035L & flags) != 0L)
                if (highlight)
                    flags |= 0x10000000L;
                else
                    flags |= 0x8000000L;
        } else {
            highlight = false;
        }
        boolean longClickable;
        // Example: with isEditMode() true, selectVisibility becomes VISIBLE. With a null handler
        // it becomes GONE.
        if ((0x70007L & flags) != 0L) {
            if ((0x60002L & flags) != 0L) {
                boolean selectionMode;
                if (favoriteactionhandler != null)
                    selectionMode = favoriteactionhandler.isEditMode();
                else
                    selectionMode = false;
                if ((0x60002L & flags) != 0L)
                    if (selectionMode)
                        flags |= 0x1000000L;
                    else
                        flags |= 0x800000L;
                selectVisibility = selectionMode ? View.VISIBLE : View.GONE;
            }
            // This value may be overwritten below once hasTags is known.
            if ((0x50002L & flags) != 0L && favoriteactionhandler != null)
                longClickable = favoriteactionhandler.isDefaultList();
            else
                longClickable = false;
        } else {
            longClickable = false;
            selectVisibility = View.VISIBLE;
        }
        SpannableStringBuilder highlightedTitle;
        // Only the title that will be shown is fetched. Marker 0x8000000 (highlight false) calls
        // only getTitle(), and 0x10000000 (highlight true) calls only getHighlightedTitle().
        if ((0x18000000L & flags) != 0L) {
            if ((0x8000000L & flags) != 0L && contentitem != null)
                title = contentitem.getTitle();
            if ((0x10000000L & flags) != 0L && contentitem != null)
                highlightedTitle = contentitem.getHighlightedTitle();
            else
                highlightedTitle = null;
        } else {
            highlightedTitle = null;
            title = null;
        }
        Drawable selectedDrawable;
        // Example: a tags-only change sets flags to 0x4000. longClickable is then false from the
        // branch above. If hasTags is true, marker 0x400000000 re-reads isDefaultList(), so the
        // tags row uses the handler's real value. Marker 0x400000 (selected) fetches the handler's
        // background drawable.
        if ((0x400400000L & flags) != 0L) {
            if ((0x400000000L & flags) != 0L && favoriteactionhandler != null)
                longClickable = favoriteactionhandler.isDefaultList();
            if ((0x400000L & flags) != 0L && favoriteactionhandler != null)
                selectedDrawable = favoriteactionhandler.getBackgroundDrawable();
            else
                selectedDrawable = null;
        } else {
            selectedDrawable = null;
        }
        if ((0x4000bL & flags) != 0L)
            selectDrawable = !selected ? getDrawableFromResource(selectIcon, R.drawable.favorite_select) : selectedDrawable;
        // Null when the mask is clear, but subtitleText is then left untouched.
        CharSequence subtitle = (0x40035L & flags) != 0L ? (highlight ? highlightedTitle : title) : null;
        int tagsVisibility;
        // The divider, tags container and tags layout share one visibility. They are shown
        // only when the item has tags and the presenter allows long click; otherwise they are GONE.
        // A null item or presenter counts as false, so the row is hidden.
        if ((0x54003L & flags) != 0L) {
            boolean showTags;
            if (hasTags)
                showTags = longClickable;
            else
                showTags = false;
            if ((0x54003L & flags) != 0L)
                if (showTags)
                    flags |= 0x1000000000L;
                else
                    flags |= 0x800000000L;
            if (showTags)
                tagsVisibility = View.VISIBLE;
            else
                tagsVisibility = View.GONE;
        } else {
            tagsVisibility = View.VISIBLE;
        }
        // The long-click flag is written only on 0x50002. On a tags-only pass the re-read value
        // feeds just tagsVisibility.
        if ((0x50002L & flags) != 0L)
            rootLayout.setLongClickable(longClickable);
        // The listener is attached only on a full pass, which the constructor's markAllDirty()
        // guarantees at least once.
        if ((0x40000L & flags) != 0L)
            rootLayout.setOnClickListener(clickListener);
        // Rerun whenever the item or the handler is replaced, because both are passed in.
        if ((0x40003L & flags) != 0L)
            FavoriteActionHandler.bindLongClick(rootLayout, contentitem, favoriteactionhandler);
        if ((0x60002L & flags) != 0L)
            selectIcon.setVisibility(selectVisibility);
        if ((0x4000bL & flags) != 0L)
            ImageViewBindingAdapter.setImageDrawable(selectIcon, selectDrawable);
        if ((0x54003L & flags) != 0L) {
            divider.setVisibility(tagsVisibility);
            tagsContainer.setVisibility(tagsVisibility);
            tagsLayout.setVisibility(tagsVisibility);
        }
        // Rerun only when one of the three objects is replaced, not on single-field changes such
        // as bit 0x4000.
        if ((0x40007L & flags) != 0L)
            FavoriteActionHandler.bindTags(tagsLayout, contentitem, favoriteactionhandler, favoritetag);
        // titleText receives the item's tags text, refreshed on bit 0x8000 or a new item.
        if ((0x48001L & flags) != 0L)
            TextViewBindingAdapter.setText(titleText, tagsText);
        if ((0x40035L & flags) != 0L)
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        if ((0x40041L & flags) != 0L)
            TextViewBindingAdapter.setText(timeText, createTimeText);
        if ((0x40081L & flags) != 0L)
            checkLayout.setVisibility(coverVisibility);
        // image may be null here when the item is null.
        if ((0x40101L & flags) != 0L)
            CardItem2.loadImage(thumbnailImage, image);
        if ((0x40201L & flags) != 0L)
            videoIcon.setVisibility(videoVisibility);
        // imageIcon follows isAudio(), and a null item hides it.
        if ((0x40401L & flags) != 0L)
            imageIcon.setVisibility(audioVisibility);
        // sourceText's visibility (isGallery) and its text (gallery count) come from separate
        // bits, so either can change alone.
        if ((0x40801L & flags) != 0L)
            sourceText.setVisibility(galleryVisibility);
        if ((0x41001L & flags) != 0L)
            TextViewBindingAdapter.setText(sourceText, galleryCountText);
        if ((0x42001L & flags) != 0L)
            badgeIcon.setVisibility(beautyVisibility);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the fields at click time, not the values from the last pass.
        ContentItem contentitem = newsItem;
        FavoriteActionHandler favoriteactionhandler = presenter;
        // A null handler makes the click do nothing. The item, possibly null, is passed on as is.
        if (favoriteactionhandler != null ? true : false)
            favoriteactionhandler.toggleSelection(contentitem);
    }

    @NonNull
    public static FavoritesNormalNewsBinding inflate(@NonNull LayoutInflater layoutinflater, @Nullable ViewGroup viewgroup, boolean attachToParent) {
        // Uses the app-wide default binding component.
        return inflate(layoutinflater, viewgroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FavoritesNormalNewsBinding inflate(@NonNull LayoutInflater layoutinflater, @Nullable ViewGroup viewgroup, boolean attachToParent, @Nullable DataBindingComponent bindingcomponent) {
        // DataBindingUtil.inflate inflates the favorites news layout and returns its binding,
        // typed by inference to this class.
        return DataBindingUtil.inflate(layoutinflater, R.layout.layout_favorites_list_normal_news, viewgroup, attachToParent, bindingcomponent);
    }

    @NonNull
    public static FavoritesNormalNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingcomponent) {
        // The root tag must name this layout's variant 0. Any other tag, including null, throws a
        // RuntimeException that quotes the actual tag.
        if ("layout/layout_favorites_list_normal_news_0".equals(view.getTag()))
            return new FavoritesNormalNewsBinding(bindingcomponent, view);
        else
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

}
