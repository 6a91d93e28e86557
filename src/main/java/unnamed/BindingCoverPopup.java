/*
 * Binds eleven views of a popup layout to three inputs: a TagItem2 tags model, a FooterModel and a
 * FavoriteTagDialog presenter. Setters and field-change callbacks only OR bits into dirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, then writes only to the
 * views whose masks overlap them. The two models are observed through registration slots 0 and 1.
 * The presenter is a plain field that feeds the cancel and confirm click listeners and the two
 * FooterModel helpers, and most visibilities come from hasTags, isEmpty and isConfirmVisible on
 * the tags model.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdEditText;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class BindingCoverPopup extends BindingBase {

    @Nullable
    private static final BindingBase.BindingIncludes sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created lazily in executeBindings the first time a presenter is bound, then reused on later
     * passes; only its presenter is replaced whenever bit 0x4 or 0x80 is dirty.
     */
    private ShowTagsClickListener tagClickListener;

    /**
     * Same lazy, reused pattern as tagClickListener, but this one ends up on the confirm button.
     */
    private ViewAllClickListener viewAllListener;

    // Bit flags of the bindings waiting to be re-evaluated
    private long dirtyFlags = -1L;

    /**
     * Observed through registration slot 0, so its field changes arrive in onChangeTagsModel.
     */
    @Nullable
    private TagItem2 tagsModel;

    /**
     * Observed through registration slot 1, so its field changes arrive in onChangeFooterModel.
     */
    @Nullable
    private FooterModel footerModel;

    /**
     * Not registered for observation: only setPresenter marks it dirty (bit 0x4), so changes made
     * inside the presenter object do not by themselves trigger a rebind.
     */
    @Nullable
    private FavoriteTagDialog presenter;

    @NonNull

    private final YdLinearLayout contentLayout;

    @NonNull
    private final YdTextView tipText;
    @NonNull

    private final View divider;
    @NonNull

    private final YdLinearLayout emptyLayout;

    @NonNull
    private final YdFrameLayout progressLayout;
    @NonNull

    private final ScrollView scrollView;

    @NonNull
    public final YdEditText editText;
    @NonNull

    private final YdTextView cancelButton;
    @NonNull

    private final YdTextView confirmButton;
    @NonNull

    private final YdTextView hintText;
    @NonNull

    private final TagsFlowLayout tagsFlowLayout;

    public BindingCoverPopup(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // The returned array holds the 11 mapped views; the type at each index below must match
        // the layout, or the cast throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.editText = (YdEditText) bindings[5];
        this.editText.setTag(null);
        this.contentLayout = (YdLinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.cancelButton = (YdTextView) bindings[1];
        this.cancelButton.setTag(null);
        this.divider = (View) bindings[10];
        this.divider.setTag(null);
        this.confirmButton = (YdTextView) bindings[2];
        this.confirmButton.setTag(null);
        this.emptyLayout = (YdLinearLayout) bindings[3];
        this.emptyLayout.setTag(null);
        this.progressLayout = (YdFrameLayout) bindings[4];
        this.progressLayout.setTag(null);
        this.hintText = (YdTextView) bindings[6];
        this.hintText.setTag(null);
        this.tipText = (YdTextView) bindings[7];
        this.tipText.setTag(null);
        this.scrollView = (ScrollView) bindings[8];
        this.scrollView.setTag(null);
        this.tagsFlowLayout = (TagsFlowLayout) bindings[9];
        this.tagsFlowLayout.setTag(null);
        setRootTag(root);
        // Runs last so every view field is assigned before the first rebind is requested; it
        // replaces the initial -1 flags with the single 0x80 bit.
        invalidateAllBindings();
    }

    public void invalidateAllBindings() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings (0x84, 0x86, 0x87, 0x89, 0x91, 0xa1,
            // 0xb1, 0xc2), so one pass refreshes every view; plain assignment rather than OR drops
            // narrower bits that are already pending, since 0x80 covers them.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under; true from construction until a pass
        // clears the bits, and again as soon as any setter or field change sets one.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPresenter(@Nullable FavoriteTagDialog presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x4 reaches masks 0x84 (click listeners), 0x86 (bindEditText) and 0x87
            // (bindTags), and no other mask.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setTagsModel(@Nullable TagItem2 tagsModel) {
        // Registration on slot 0 moves to the new model before it is stored, so later field
        // changes from it reach onChangeTagsModel; bit 0x1 then reruns every tags-derived block.
        updateRegistration(0, tagsModel);
        this.tagsModel = tagsModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setFooterModel(@Nullable FooterModel footerModel) {
        // Slot 1 registration; bit 0x2 reruns the head text, bindEditText and bindTags.
        updateRegistration(1, footerModel);
        this.footerModel = footerModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // localFieldId is the slot given to updateRegistration: 0 for the tags model, 1 for the
        // footer model; any other slot returns false.
        switch (localFieldId) {
            case 0:
                result = onChangeTagsModel((TagItem2) object, fieldId);
                break;
            case 1:
                result = onChangeFooterModel((FooterModel) object, fieldId);
                break;
        }
        return result;
    }

    private boolean onChangeTagsModel(TagItem2 tagsModel, int fieldId) {
        // fieldId 0 sets the same bit 0x1 as setTagsModel, so it reruns every tags-derived block;
        // the other ids set narrower bits.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterModel(FooterModel footerModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: bits that a setter sets while this pass runs stay in
        // the field for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Fields are copied to locals once, so every view written in this pass sees the same model
        // and presenter objects.
        FavoriteTagDialog presenter = this.presenter;
        TagItem2 tagsModel = this.tagsModel;
        // These defaults stand when tagsModel is null: hasTags, isEmpty and confirm-visible all
        // stay false.
        boolean tagsModelHasTags = false;
        int progressLayoutVisible = 0;
        boolean tagsModelIsEmpty = false;
        int emptyLayoutVisible = 0;
        FooterModel footerModel = this.footerModel;
        boolean tagsModelNotEmpty = false;
        int dividerVisible = 0;
        String editTextHint = null;
        String footerModelHeadText = null;
        int confirmButtonVisible = 0;
        int tipsViewVisible = 0;
        ShowTagsClickListener tagsPresenterOnCloseClickAndroidViewViewOnClickListener = null;
        ViewAllClickListener tagsPresenterOnConfirmClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x87L) != 0) {
            if ((dirtyFlags & 0x84L) != 0) {
                // With a null presenter both listener locals stay null, so the later
                // setOnClickListener calls clear any handlers on the two buttons.
                if (presenter != null) {
                    {
                        ViewAllClickListener viewAllLis = viewAllListener;
                        if (viewAllLis == null) {
                            viewAllLis = new ViewAllClickListener();
                            viewAllListener = viewAllLis;
                        }
                        // setPresenter returns the listener itself for a non-null presenter; the
                        // instance stays the same across passes.
                        tagsPresenterOnConfirmClickAndroidViewViewOnClickListener = viewAllLis.setPresenter(presenter);
                    }
                    {
                        ShowTagsClickListener tagsClickListener = tagClickListener;
                        if (tagsClickListener == null) {
                            tagsClickListener = new ShowTagsClickListener();
                            tagClickListener = tagsClickListener;
                        }
                        tagsPresenterOnCloseClickAndroidViewViewOnClickListener = tagsClickListener.setPresenter(presenter);
                    }
                }
            }
        }
        if ((dirtyFlags & 0xbfL) != 0) {

            // Mask 0xb1 covers 0x1, 0x10, 0x20 and 0x80; a null tagsModel leaves hasTags false.
            if ((dirtyFlags & 0xb1L) != 0) {

                if (tagsModel != null) {
                    tagsModelHasTags = tagsModel.hasTags();
                }
                // Bit 0x8000 records in the local flags that tags exist in this pass; the tips
                // block further down reads isEmpty only when it is set.
                if ((dirtyFlags & 0xb1L) != 0) {
                    if (tagsModelHasTags) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xa1L) != 0) {

                    if (tagsModelHasTags) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xa1L) != 0) {

                    // The divider shows only when there
                    // are no tags.
                    dividerVisible = ((tagsModelHasTags) ? (View.GONE) : (View.VISIBLE));
                    // Example: hasTags true gives a GONE divider and the tag_tip string; false,
                    // including a null model, gives a VISIBLE divider and tag_tip_no_tag_before.
                    editTextHint = ((tagsModelHasTags) ? (editText.getResources().getString(R.string.tag_tip)) : (editText.getResources().getString(R.string.tag_tip_no_tag_before)));
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                if (tagsModel != null) {
                    tagsModelIsEmpty = tagsModel.isEmpty();
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (tagsModelIsEmpty) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                }

                // The two layouts are exact opposites: isEmpty true shows emptyLayout and hides
                // progressLayout; a null model counts as not empty, so progressLayout shows.
                progressLayoutVisible = ((tagsModelIsEmpty) ? (View.GONE) : (View.VISIBLE));
                emptyLayoutVisible = ((tagsModelIsEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x89 is reached by field 26 (0x8), a new tags model (0x1) or a full rebind
            // (0x80).
            if ((dirtyFlags & 0x89L) != 0) {

                boolean tagsModelConfirmVisible = false;
                if (tagsModel != null) {
                    tagsModelConfirmVisible = tagsModel.isConfirmVisible();
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (tagsModelConfirmVisible) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // INVISIBLE means a hidden confirm button keeps its space in the layout.
                confirmButtonVisible = ((tagsModelConfirmVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }

        if ((dirtyFlags & 0xc7L) != 0) {

            // A null footerModel leaves the head text null.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (footerModel != null) {
                    footerModelHeadText = footerModel.getHeadText();
                }
            }
        }
        // Taken only when bit 0x8000 was set above, that is when the model reported tags; isEmpty
        // is read again because the earlier read happens only under mask 0x91. For example, a
        // field-31 change sets only 0x20, skips the 0x91 block, and without this read
        // tagsModelIsEmpty would still hold its false default.
        if ((dirtyFlags & 0x8000L) != 0) {

            if (tagsModel != null) {
                tagsModelIsEmpty = tagsModel.isEmpty();
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (tagsModelIsEmpty) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }

            tagsModelNotEmpty = !tagsModelIsEmpty;
        }
        if ((dirtyFlags & 0xb1L) != 0) {

            // the tips are only shown when there are tags and the list is not empty
            if (!tagsModelHasTags) {
                // Covers the path where 0x8000 was not set but tagsModelNotEmpty was never
                // assigned either; it keeps the result false whenever hasTags is false.
                tagsModelNotEmpty = false;
            }
            if ((dirtyFlags & 0xb1L) != 0) {
                if (tagsModelNotEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // Worked cases: tags and not empty give VISIBLE; tags but empty give GONE; no tags
            // give GONE whatever isEmpty returns.
            tipsViewVisible = ((tagsModelNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }

        // Each write uses the same mask that computed its value, so a view never receives a
        // default left over from a block that was skipped.
        if ((dirtyFlags & 0xa1L) != 0) {
            editText.setHint(editTextHint);

            this.divider.setVisibility(dividerVisible);

        }
        // Runs on a new footer model, a new presenter or a full rebind (0x86), but not on footer
        // field 8.
        if ((dirtyFlags & 0x86L) != 0) {
            FooterModel.bindEditText(this.editText, footerModel, presenter);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.cancelButton.setOnClickListener(tagsPresenterOnCloseClickAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(tagsPresenterOnConfirmClickAndroidViewViewOnClickListener);
        }
        // Mask 0x89: a new tags model, field 26 or a full rebind.
        if ((dirtyFlags & 0x89L) != 0) {

            this.confirmButton.setVisibility(confirmButtonVisible);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.emptyLayout.setVisibility(emptyLayoutVisible);
            this.progressLayout.setVisibility(progressLayoutVisible);
        }
        // Mask 0xc2: a new footer model, footer field 8 or a full rebind.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextBinder.setText(this.hintText, footerModelHeadText);
        }
        // tipText and scrollView always share one visibility value.
        if ((dirtyFlags & 0xb1L) != 0) {

            this.tipText.setVisibility(tipsViewVisible);
            this.scrollView.setVisibility(tipsViewVisible);
        }
        // bindTags receives both models and the presenter; tags fields 26, 20 and 31 and footer
        // field 8 are not in 0x87, so those changes do not rerun it.
        if ((dirtyFlags & 0x87L) != 0) {
            FooterModel.bindTags(this.tagsFlowLayout, tagsModel, footerModel, presenter);
        }


    }

    @NonNull
    public static BindingCoverPopup bind(@NonNull View view, @Nullable BindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a root tagged with this layout string is accepted; any other tag, including null,
        // throws before any view is mapped.
        if (!"layout/popupwindow_add_tags_for_favorite_in_content_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new BindingCoverPopup(bindingComponent, view);
    }

    /**
     * Cancel-button listener that forwards clicks to onCloseClick; executeBindings attaches it
     * only while a non-null presenter is set.
     */
    @NBSInstrumented
    public static class ShowTagsClickListener implements View.OnClickListener {
        private FavoriteTagDialog presenter;

        public ShowTagsClickListener setPresenter(FavoriteTagDialog value) {
            this.presenter = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener and so remove the handler.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Enter and exit calls wrap the presenter call for click event tracing.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            presenter.onCloseClick(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Confirm-button counterpart of ShowTagsClickListener; it forwards clicks to onConfirmClick.
     */
    @NBSInstrumented
    public static class ViewAllClickListener implements View.OnClickListener {
        private FavoriteTagDialog presenter;

        public ViewAllClickListener setPresenter(FavoriteTagDialog value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            presenter.onConfirmClick(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
