/*
 * Binds one gallery item view: a NewsCardItem supplies the title text and the image URL, and a
 * RelatedNewsOpener receives clicks on the thumbnail. Both models sit in observable slots, 0 for
 * the item and 1 for the gallery model. Setters and field callbacks set dirty bits and request a
 * rebind, and executeBindings updates the title, the image or the click listener depending on
 * which bits it snapshots. The click listener is a ClickHandler built with this binding as its
 * callback, so a click runs onClick here, which reads the current models at that moment.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class GalleryItemBinding extends BindingBase implements ClickHandler.ClickCallback{

    @Nullable
    private static final BindingBase.BindingIncludes sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 new item, 0x2 new gallery model, 0x4 item field 18, 0x8 item field 32, 0x10 full
     * rebind; -1 keeps bindings pending until the constructor resets it.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private RelatedNewsOpener galleryModel;

    @Nullable
    private NewsCardItem itemModel;
    @NonNull

    private final YdFrameLayout mainLayout;
    @NonNull

    private final YdTextView titleView;

    /**
     * Created once in the constructor and attached only on a full rebind; swapping models needs no
     * reattachment because onClick reads the fields at click time.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    @NonNull
    public final YdRatioImageView ratioImageView;

    @NonNull
    public final ImageView thumbnailView;

    public GalleryItemBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Four views: index 0 root, 1 ratio image, 2 title, 3 thumbnail; a wrong type at any index
        // throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.thumbnailView = (ImageView)bindings[3];
        this.thumbnailView.setTag(null);
        this.mainLayout = (YdFrameLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.titleView = (YdTextView)bindings[2];
        this.titleView.setTag(null);
        this.ratioImageView = (YdRatioImageView)bindings[1];
        this.ratioImageView.setTag(null);
        setRootTag(root);
        // Built after the views are mapped and before invalidateAllBindings, so the first pass has
        // a listener to attach.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAllBindings();
    }

    public void invalidateAllBindings() {
        synchronized (this) {
            // 0x10 is in every mask of executeBindings (0x1d, 0x19, 0x15, 0x10), so the title, the
            // image and the listener all refresh.
            dirtyFlags = 0x10L;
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

    public void setItemModel(@Nullable NewsCardItem newsCardItem) {
        updateRegistration(0, newsCardItem);
        this.itemModel = newsCardItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setGalleryModel(@Nullable RelatedNewsOpener galleryModel) {
        updateRegistration(1, galleryModel);
        this.galleryModel = galleryModel;
        synchronized (this) {
            // Bit 0x2 is in no mask of executeBindings, so a new gallery model changes no view; it
            // matters only when a click arrives.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                result = onChangeItemModel((NewsCardItem) object, fieldId);
                break;
            case 1:
                result = onChangeGalleryModel((RelatedNewsOpener) object, fieldId);
                break;
        }
        return result;
    }
    private boolean onChangeItemModel(NewsCardItem newsCardItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field 18 sets 0x4, which only mask 0x15 contains, so it reloads just the image.
        if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Field 32 sets 0x8, which only mask 0x19 contains, so it refreshes just the title.
        if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGalleryModel(RelatedNewsOpener galleryModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set during the pass survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewsCardItem itemModel = this.itemModel;
        RelatedNewsOpener galleryModel = this.galleryModel;
        String itemModelImageForGif = null;

        String itemModelHeadText = null;

        if ((dirtyFlags & 0x1dL) != 0) {

            // A null itemModel leaves the title null, and the image URL below likewise.
            if ((dirtyFlags & 0x19L) != 0) {

                if (itemModel != null) {
                    itemModelHeadText = itemModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (itemModel != null) {
                    itemModelImageForGif = itemModel.getImageUrl();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full rebind, so model changes never replace it.
            this.thumbnailView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextBinder.setText(this.titleView, itemModelHeadText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The URL may be null when itemModel is null; loadImage receives it as is.
            CardItem2.loadImage(this.ratioImageView, itemModelImageForGif);
        }
    }

    @Override
    public final void onClick(int callbackId, View eventBinded_cast1) {
        // callbackId is not read, since this binding creates a single ClickHandler.
        RelatedNewsOpener galleryModel = this.galleryModel;
        NewsCardItem galleryModelItemModel = this.itemModel;

        boolean galleryModelTempJavaLangObjectNull = false;
        galleryModelTempJavaLangObjectNull = (galleryModel) != (null);

        // With no gallery model the click does nothing; a null itemModel is still passed on to
        // onItemClick.
        if (galleryModelTempJavaLangObjectNull) {

            galleryModel.onItemClick(galleryModelItemModel);
        }
    }
    @NonNull
    public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingInflater.getDefaultComponent());
    }
    @NonNull
    public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable BindingComponent bindingComponent) {
        // The cast relies on that layout producing a GalleryItemBinding through BindingInflater.
        return (GalleryItemBinding)BindingInflater.inflate(inflater, R.layout.gallery_recommended_gallery, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GalleryItemBinding bind(@NonNull View view, @Nullable BindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Rejects any view whose tag does not name this layout, including an untagged one.
        if (!"layout/gallery_recommended_gallery_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new GalleryItemBinding(bindingComponent, view);
    }

}
