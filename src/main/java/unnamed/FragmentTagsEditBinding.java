/*
 * Binds the tag editing screen's seven views to a search model, a listener and a presenter through
 * dirty bits. Setters and observed changes set bits, and executeBindings() takes and clears them
 * and updates only the views whose masks they touch. The model's hasTags(), isKeywordEmpty() and
 * isEmpty() drive count text, list-versus-tag-flow and empty text visibility, while the presenter
 * supplies the title text. Input and tag rendering go to static methods of FooterModel. The model
 * sits in observer slot 0 and the presenter in slot 1, and the listener counts only through its
 * setter.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdEditText;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FragmentTagsEditBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ListView listView;
    @NonNull
    private final YdLinearLayout container;
    @NonNull
    private final YdEditText tagInput;
    @NonNull
    private final YdTextView titleText;
    @NonNull
    private final YdTextView emptyText;
    @NonNull
    private final YdTextView countText;
    @NonNull
    private final TagsFlowLayout tagsFlowLayout;
    /**
     * Setting it or a whole-object change sets bit 1; its property ids 23, 31 and 36 set bits 8,
     * 16 and 32.
     */
    @Nullable
    private TagItem2 mSearchModel;
    /**
     * Only setListener marks bit 4; changes inside the object trigger no rebind.
     */
    @Nullable
    private FavoriteTagContract.Presenter mListener;
    /**
     * Setting it or a whole-object change sets bit 2; its property id 8 sets bit 64, which only
     * the title text masks 0xC7 and 0xC2 read.
     */
    @Nullable
    private FooterModel mPresenter;
    // Each bit marks a changed variable or observed property; 128 marks everything for a rebind.
    private long mDirtyFlags;

    static {
        sIncludes = null;
    }

    public FragmentTagsEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // -1 marks everything pending until invalidateAll() narrows it to 128.
        this.mDirtyFlags = -1L;
        // Seven bound views, indices 0 to 6, each read once below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[6];
        this.listView.setTag(null);
        this.container = (YdLinearLayout) bindings[0];
        this.container.setTag(null);
        this.tagInput = (YdEditText) bindings[1];
        this.tagInput.setTag(null);
        this.titleText = (YdTextView) bindings[2];
        this.titleText.setTag(null);
        this.emptyText = (YdTextView) bindings[3];
        this.emptyText.setTag(null);
        this.countText = (YdTextView) bindings[4];
        this.countText.setTag(null);
        this.tagsFlowLayout = (TagsFlowLayout) bindings[5];
        this.tagsFlowLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Every mask tested in executeBindings() includes 128, so this alone rebinds every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setSearchModel(@Nullable TagItem2 SearchModel) {
        // Registers the model in slot 0 so its property changes reach onFieldChange.
        this.updateRegistration(0, SearchModel);
        this.mSearchModel = SearchModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setListener(@Nullable FavoriteTagContract.Presenter Listener) {
        this.mListener = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setPresenter(@Nullable FooterModel Presenter) {
        // The presenter is observed in slot 1.
        this.updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers match the updateRegistration calls; any other slot reports no change.
        switch (localFieldId) {
            case 0: {
                return this.onChangeSearchModel((TagItem2) object, fieldId);
            }
            case 1: {
                return this.onChangePresenter((FooterModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeSearchModel(final TagItem2 SearchModel, final int fieldId) {
        // fieldId 0 marks the same bit as replacing the model, so all model-derived views
        // recompute.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 23) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 31) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 36) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenter(final FooterModel Presenter, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Other presenter property ids are ignored and leave the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and clearing the flags under the lock means a change during the pass sets fresh
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TagItem2 SearchModel = this.mSearchModel;
        final FavoriteTagContract.Presenter Listener = this.mListener;
        final FooterModel Presenter = this.mPresenter;
        // With a null model these stand: count text shown, list shown, tag flow gone and empty
        // text shown; with a null presenter the title is set to null.
        boolean SearchModelHasTabSelected = false;
        int CountTextVisible = 0;
        int EmptyTextVisible = 0;
        String PresenterTagText = null;
        boolean SearchModelKeywordEmpty = false;
        boolean SearchModelEmptyTextHidden = false;
        int ListViewVisible = 0;
        int TagsFlowVisible = 0;
        // 0xBF is every bit up to 128 except the presenter property bit 64, which no model value
        // depends on.
        if ((0xBFL & dirtyFlags) != 0x0L) {
            // 0x91 is 128|16|1: property 31 drives hasTags(), and having tags hides the count
            // text.
            if ((0x91L & dirtyFlags) != 0x0L) {
                if (SearchModel != null) {
                    SearchModelHasTabSelected = SearchModel.hasTags();
                }
                if ((0x91L & dirtyFlags) != 0x0L) {
                    if (SearchModelHasTabSelected) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                CountTextVisible = (SearchModelHasTabSelected ? View.GONE : View.VISIBLE);
            }
            // 0xA1 is 128|32|1: property 36 drives keyword emptiness; an empty keyword shows the
            // tag flow and hides the list, otherwise the reverse.
            if ((0xA1L & dirtyFlags) != 0x0L) {
                if (SearchModel != null) {
                    SearchModelKeywordEmpty = SearchModel.isKeywordEmpty();
                }
                if ((0xA1L & dirtyFlags) != 0x0L) {
                    if (SearchModelKeywordEmpty) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                ListViewVisible = (SearchModelKeywordEmpty ? View.GONE : View.VISIBLE);
                TagsFlowVisible = (SearchModelKeywordEmpty ? View.VISIBLE : View.GONE);
            }
            // 0x89 is 128|8|1: property 23; a non-empty model hides the empty text.
            if ((0x89L & dirtyFlags) != 0x0L) {
                if (SearchModel != null) {
                    SearchModelEmptyTextHidden = !SearchModel.isEmpty();
                }
                if ((0x89L & dirtyFlags) != 0x0L) {
                    if (SearchModelEmptyTextHidden) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // 4 is View.INVISIBLE, so the hidden empty text keeps its space, unlike the GONE
                // used for the other views.
                EmptyTextVisible = (SearchModelEmptyTextHidden ? View.INVISIBLE : View.VISIBLE);
            }
        }
        // 0xC2 lies wholly inside 0xC7, so the title is read exactly when titleText will be set.
        // E.g. a fieldId 8 change sets 0x40: 0xBF misses it, so no model getters run. 0xC2
        // matches, so getTagText() runs and titleText updates. 0x86 and 0x87 miss it, so no
        // FooterModel call is made.
        if ((0xC7L & dirtyFlags) != 0x0L && (0xC2L & dirtyFlags) != 0x0L && Presenter != null) {
            PresenterTagText = Presenter.getTagText();
        }
        if ((0xA1L & dirtyFlags) != 0x0L) {
            this.listView.setVisibility(ListViewVisible);
            this.tagsFlowLayout.setVisibility(TagsFlowVisible);
        }
        // 0x86 is 128|4|2: only replacing the presenter or listener reruns the edit text binding.
        if ((0x86L & dirtyFlags) != 0x0L) {
            FooterModel.bindEditText(this.tagInput, Presenter, Listener);
        }
        if ((0xC2L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, PresenterTagText);
        }
        if ((0x89L & dirtyFlags) != 0x0L) {
            this.emptyText.setVisibility(EmptyTextVisible);
        }
        if ((0x91L & dirtyFlags) != 0x0L) {
            this.countText.setVisibility(CountTextVisible);
        }
        // 0x87 adds bit 1, so replacing the model reruns tag rendering, but its property changes
        // do not.
        if ((0x87L & dirtyFlags) != 0x0L) {
            FooterModel.bindTags(this.tagsFlowLayout, SearchModel, Presenter, Listener);
        }
    }

    @NonNull
    public static FragmentTagsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTagsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tags_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTagsEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, a null tag included, throws.
        if (!"layout/fragment_tags_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTagsEditBinding(bindingComponent, view);
    }
}
