package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;

/**
 * The two-line confirm dialog (a SimpleDialog): a first line, a second line, and a left/negative
 * and a right/positive button.
 */
public class LocationSwitchSimpleDialog {

    /** Left, negative and cancel name the same button; right, positive and confirm the other. */
    public interface OnButtonClickListener extends SimpleDialog.OnButtonClickListener {
        default void onLeftButtonClick(Dialog dialog) {
            onNegativeClick(dialog);
        }

        default void onRightButtonClick(Dialog dialog) {
            onPositiveClick(dialog);
        }

        default void onNegativeClick(Dialog dialog) {
        }

        default void onPositiveClick(Dialog dialog) {
        }

        @Override
        default void onCancelClick(Dialog dialog) {
            onLeftButtonClick(dialog);
        }

        @Override
        default void onConfirmClick(Dialog dialog) {
            onRightButtonClick(dialog);
        }
    }

    public static class Builder extends SimpleDialog.Builder {
        public Builder setContent(String firstLine, String secondLine) {
            setMessage(firstLine + "\n" + secondLine);
            return this;
        }

        public Builder setTitleAndMessage(String title, String message) {
            return setContent(title, message);
        }

        @Override
        public Builder setLeftButtonText(String text) {
            super.setLeftButtonText(text);
            return this;
        }

        @Override
        public Builder setRightButtonText(String text) {
            super.setRightButtonText(text);
            return this;
        }

        @Override
        public Builder setListener(SimpleDialog.OnButtonClickListener listener) {
            super.setListener(listener);
            return this;
        }
    }
}
