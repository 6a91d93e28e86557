/*
 * Binds the favorites search screen's views to three variables: a search model, a listener and a
 * presenter. Setters and observed property changes only OR bits into mDirtyFlags and request a
 * rebind. executeBindings() later takes and clears those bits and updates just the views whose
 * masks they touch. It derives visibilities from the search model and passes text and footer work
 * to static methods of FavoriteActionHandler. The search model and presenter are observed through
 * slots 0 and 1, while the listener counts only when its setter runs, and clicks on the clear row
 * and four tag rows come back through onClick to the presenter.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * Implements ClickCallback so the ClickHandler instances built in the constructor call back into
 * onClick with their ids.
 */
public class FragmentSearchFavoritesBinding extends ViewDataBinding implements ClickHandler.ClickCallback {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final YdLinearLayout searchBar;
    @NonNull
    private final CusEditText searchEditText;
    @NonNull
    private final YdLinearLayout emptyLayout;
    @NonNull
    private final YdTextView emptyText;
    @NonNull
    private final YdLinearLayout historyLayout;
    @NonNull
    private final YdLinearLayout clearLayout;
    @NonNull
    private final YdLinearLayout tagLayoutOne;
    @NonNull
    private final YdLinearLayout tagLayoutTwo;
    @NonNull
    private final YdLinearLayout tagLayoutThree;
    @NonNull
    private final YdLinearLayout tagLayoutFour;
    @NonNull
    private final YdTextView countText;
    @NonNull
    private final YdTextView hintText;
    @NonNull
    public final TagsFlowLayout tagsFlowLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener5;
    /**
     * Setting it or a whole-object change sets bit 1; its property ids 36, 31 and 24 set bits 8,
     * 16 and 32.
     */
    @Nullable
    private FavoriteToolbarState mSearchModel;
    /**
     * Only setListener marks bit 4; the object is not observed, so changes inside it trigger no
     * rebind.
     */
    @Nullable
    private FavoriteTag mListener;
    /**
     * Setting it or a whole-object change sets bit 2.
     */
    @Nullable
    private FavoriteActionHandler mPresenter;
    // Each bit marks a changed variable or observed property; 64 marks everything for a rebind.
    private long mDirtyFlags;

    static {
        sIncludes = null;
    }

    public FragmentSearchFavoritesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 matches the two observed slots dispatched in onFieldChange(int, Object, int): 0 for
        // the search model, 1 for the presenter.
        super(bindingComponent, root, 2);
        // -1 marks everything pending until invalidateAll() below narrows it to the single
        // full-rebind bit 64.
        this.mDirtyFlags = -1L;
        // 14 is the number of bound views; indices 0 to 13 are each read once below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[12];
        this.recyclerView.setTag(null);
        this.searchBar = (YdLinearLayout) bindings[0];
        this.searchBar.setTag(null);
        this.searchEditText = (CusEditText) bindings[1];
        this.searchEditText.setTag(null);
        this.emptyLayout = (YdLinearLayout) bindings[11];
        this.emptyLayout.setTag(null);
        this.emptyText = (YdTextView) bindings[13];
        this.emptyText.setTag(null);
        this.historyLayout = (YdLinearLayout) bindings[2];
        this.historyLayout.setTag(null);
        this.clearLayout = (YdLinearLayout) bindings[3];
        this.clearLayout.setTag(null);
        this.tagLayoutOne = (YdLinearLayout) bindings[4];
        this.tagLayoutOne.setTag(null);
        this.tagLayoutTwo = (YdLinearLayout) bindings[5];
        this.tagLayoutTwo.setTag(null);
        this.tagLayoutThree = (YdLinearLayout) bindings[6];
        this.tagLayoutThree.setTag(null);
        this.tagLayoutFour = (YdLinearLayout) bindings[7];
        this.tagLayoutFour.setTag(null);
        this.countText = (YdTextView) bindings[8];
        this.countText.setTag(null);
        this.hintText = (YdTextView) bindings[9];
        this.hintText.setTag(null);
        this.tagsFlowLayout = (TagsFlowLayout) bindings[10];
        this.tagsFlowLayout.setTag(null);
        this.setRootTag(root);
        // These ids are the sourceViewId values seen in onClick, and executeBindings() attaches them as 1
        // clearLayout, 2 tagLayoutOne, 3 tagLayoutTwo, 4 tagLayoutThree, 5 tagLayoutFour.
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener2 = new ClickHandler(this, 5);
        this.clickListener3 = new ClickHandler(this, 4);
        this.clickListener4 = new ClickHandler(this, 3);
        this.clickListener5 = new ClickHandler(this, 2);
        // Schedules the first executeBindings() pass, which binds every view and attaches the
        // click listeners.
        this.invalidateAll();
    }

    /**
     * Only bit 64 is needed, because every mask tested in executeBindings() includes it, so the next pass
     * rebinds every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a setter, a property change or invalidateAll(), means a
            // pass is still owed.
            return this.mDirtyFlags != 0L;
        }
    }

    public void setSearchModel(@Nullable FavoriteToolbarState SearchModel) {
        // Moves the observer in slot 0 to the new model, so later property changes on it arrive in
        // onFieldChange with localFieldId 0.
        this.updateRegistration(0, SearchModel);
        this.mSearchModel = SearchModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setListener(@Nullable FavoriteTag Listener) {
        this.mListener = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setPresenter(@Nullable FavoriteActionHandler Presenter) {
        // Same as the search model, but in slot 1.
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
        // localFieldId is the slot given to updateRegistration; slots other than 0 and 1 report no
        // change.
        switch (localFieldId) {
            case 0: {
                return this.onChangeSearchModel((FavoriteToolbarState) object, fieldId);
            }
            case 1: {
                return this.onChangePresenter((FavoriteActionHandler) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeSearchModel(final FavoriteToolbarState SearchModel, final int fieldId) {
        // fieldId 0 sets the same bit as replacing the model, so every model-derived view
        // recomputes; the other ids touch narrower masks.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 36) {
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
        if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unlisted property ids return false and leave the flags unchanged.
        return false;
    }

    private boolean onChangePresenter(final FavoriteActionHandler Presenter, final int fieldId) {
        // Only fieldId 0 counts; any other presenter property change is ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and clearing the flags under the lock means a change arriving while views update
        // sets fresh bits for another pass instead of being cleared by this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into locals so every check below sees the same objects.
        final FavoriteToolbarState SearchModel = this.mSearchModel;
        final FavoriteTag Listener = this.mListener;
        final FavoriteActionHandler Presenter = this.mPresenter;
        // With a null search model these defaults stand: hint shown, emptyLayout shown with
        // history, count and tag flow gone, recycler shown and emptyText gone.
        boolean SearchModelKeywordEmpty = false;
        boolean SearchModelHasTabSelected = false;
        boolean SearchModelSelectable = false;
        int RececlerVisible = 0;
        int EmptyTextVisible = 0;
        int HintTextVisible = 0;
        int EmptyLayoutVisible = 0;
        int EmptyFlow = 0;
        // 0x7F covers bits 1 to 64. Each inner mask is bit 64, bit 1 and the one property bit its
        // value depends on, so a property change rereads only its own getter. E.g. fieldId 31 sets
        // 16: 0x51 matches and hasTabSelected() is reread, while 0x49, 0x61 and bindFooter's 0x47
        // all miss.
        if ((0x7FL & dirtyFlags) != 0x0L) {
            if ((0x51L & dirtyFlags) != 0x0L) {
                if (SearchModel != null) {
                    SearchModelHasTabSelected = SearchModel.hasTabSelected();
                }
                if ((0x51L & dirtyFlags) != 0x0L) {
                    if (SearchModelHasTabSelected) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // The hint disappears once a tab is
                // selected.
                HintTextVisible = SearchModelHasTabSelected ? View.GONE : View.VISIBLE;
            }
            // 0x49 is 64|8|1: keyword emptiness, driven by property 36.
            if ((0x49L & dirtyFlags) != 0x0L) {
                if (SearchModel != null) {
                    SearchModelKeywordEmpty = SearchModel.isKeywordEmpty();
                }
                if ((0x49L & dirtyFlags) != 0x0L) {
                    if (SearchModelKeywordEmpty) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                // An empty keyword shows the history, count and tag flow and hides emptyLayout;
                // otherwise the reverse.
                EmptyLayoutVisible = (SearchModelKeywordEmpty ? View.GONE : View.VISIBLE);
                EmptyFlow = (SearchModelKeywordEmpty ? View.VISIBLE : View.GONE);
            }
            // 0x61 is 64|32|1: selectability, driven by property 24; being selectable swaps the
            // recycler for emptyText.
            if ((0x61L & dirtyFlags) != 0x0L) {
                if (SearchModel != null) {
                    SearchModelSelectable = SearchModel.isSelectable();
                }
                if ((0x61L & dirtyFlags) != 0x0L) {
                    if (SearchModelSelectable) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }
                EmptyTextVisible = (SearchModelSelectable ? View.VISIBLE : View.GONE);
                RececlerVisible = (SearchModelSelectable ? View.GONE : View.VISIBLE);
            }
        }
        // Each view update uses the same mask as the value it shows, so it never writes a default
        // that was not computed in this pass.
        if ((0x61L & dirtyFlags) != 0x0L) {
            this.recyclerView.setVisibility(RececlerVisible);
            this.emptyText.setVisibility(EmptyTextVisible);
        }
        // 0x46 is 64|4|2: this reruns when the presenter or listener is replaced, not on model
        // changes.
        if ((0x46L & dirtyFlags) != 0x0L) {
            FavoriteActionHandler.bindSearchText(this.searchEditText, Presenter, Listener);
        }
        if ((0x49L & dirtyFlags) != 0x0L) {
            this.emptyLayout.setVisibility(EmptyLayoutVisible);
            this.historyLayout.setVisibility(EmptyFlow);
            this.countText.setVisibility(EmptyFlow);
            this.tagsFlowLayout.setVisibility(EmptyFlow);
        }
        // The listeners are fixed for the binding's life, so only a full rebind attaches them.
        // Through their ids, clearLayout leads to onNewsTab, and tag rows one to four lead to
        // onVideoTab, onPictureTab, onAudioTab and onJokeTab.
        if ((0x40L & dirtyFlags) != 0x0L) {
            this.clearLayout.setOnClickListener(this.clickListener1);
            this.tagLayoutOne.setOnClickListener(this.clickListener5);
            this.tagLayoutTwo.setOnClickListener(this.clickListener4);
            this.tagLayoutThree.setOnClickListener(this.clickListener3);
            this.tagLayoutFour.setOnClickListener(this.clickListener2);
        }
        if ((0x51L & dirtyFlags) != 0x0L) {
            this.hintText.setVisibility(HintTextVisible);
        }
        // 0x47 adds bit 1, so replacing the model reruns the footer binding, but none of the
        // model's property changes do.
        if ((0x47L & dirtyFlags) != 0x0L) {
            FavoriteActionHandler.bindFooter(this.tagsFlowLayout, SearchModel, Presenter, Listener);
        }
    }

    @Override
    public final void onClick(final int sourceViewId, final View callbackArg_0) {
        // The presenter is read at click time, so a click before setPresenter, or after it is set
        // to null, does nothing; unknown ids match no case.
        switch (sourceViewId) {
            case 1: {
                boolean presenterNotNull = false;
                final FavoriteActionHandler Presenter = this.mPresenter;
                presenterNotNull = (Presenter != null);
                if (presenterNotNull) {
                    Presenter.onNewsTab();
                    break;
                }
                break;
            }
            case 2: {
                boolean presenterNotNull = false;
                final FavoriteActionHandler Presenter = this.mPresenter;
                presenterNotNull = (Presenter != null);
                if (presenterNotNull) {
                    Presenter.onVideoTab();
                    break;
                }
                break;
            }
            case 3: {
                boolean presenterNotNull = false;
                final FavoriteActionHandler Presenter = this.mPresenter;
                presenterNotNull = (Presenter != null);
                if (presenterNotNull) {
                    Presenter.onPictureTab();
                    break;
                }
                break;
            }
            case 4: {
                boolean presenterNotNull = false;
                final FavoriteActionHandler Presenter = this.mPresenter;
                presenterNotNull = (Presenter != null);
                if (presenterNotNull) {
                    Presenter.onAudioTab();
                    break;
                }
                break;
            }
            case 5: {
                boolean presenterNotNull = false;
                final FavoriteActionHandler Presenter = this.mPresenter;
                presenterNotNull = (Presenter != null);
                if (presenterNotNull) {
                    Presenter.onJokeTab();
                    break;
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentSearchFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search_favorites, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchFavoritesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with a
        // null tag, throws.
        if (!"layout/fragment_search_favorites_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchFavoritesBinding(bindingComponent, view);
    }
}
