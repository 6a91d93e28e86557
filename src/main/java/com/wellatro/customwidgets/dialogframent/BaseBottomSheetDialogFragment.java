package com.wellatro.customwidgets.dialogframent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

/**
 * Base of the app's bottom sheets: the sheet opens fully expanded, so panels taller than the
 * default peek height are shown whole.
 */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Hears every dismissal of the sheet.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View sheet = dialog.findViewById(android.support.design.R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /** Whether the sheet's view is up, so it can still be updated. */
    protected boolean isViewActive() {
        return isAdded() && getView() != null;
    }
}
