package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

/**
 * A message with a left (cancel) and a right (confirm) button, built through Builder. The buttons
 * do not dismiss the dialog; the listener gets the dialog and closes it itself.
 */
public class SimpleDialog extends Dialog implements View.OnClickListener {

    /**
     * Button callbacks. The left/right and cancel/confirm names stand for the same two buttons;
     * implement either pair.
     */
    public interface OnButtonClickListener {
        default void onLeftClick(Dialog dialog) {
            onCancelClick(dialog);
        }

        default void onRightClick(Dialog dialog) {
            onConfirmClick(dialog);
        }

        default void onCancelClick(Dialog dialog) {
        }

        default void onConfirmClick(Dialog dialog) {
        }
    }

    public interface ButtonClickListener extends OnButtonClickListener {
    }

    public interface DialogListener extends OnButtonClickListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);

        @Override
        default void onConfirmClick(Dialog dialog) {
            onConfirm(dialog);
        }

        @Override
        default void onCancelClick(Dialog dialog) {
            onCancel(dialog);
        }
    }

    public interface ButtonListener extends OnButtonClickListener {
        void onNegative(Dialog dialog);

        void onPositive(Dialog dialog);

        @Override
        default void onCancelClick(Dialog dialog) {
            onNegative(dialog);
        }

        @Override
        default void onConfirmClick(Dialog dialog) {
            onPositive(dialog);
        }
    }

    private final Builder builder;

    private SimpleDialog(Context context, Builder builder) {
        super(context, R.style.SimpleDialog);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_dialog);
        TextView messageView = (TextView) findViewById(R.id.simple_dialog_message);
        TextView cancelView = (TextView) findViewById(R.id.cancel);
        TextView confirmView = (TextView) findViewById(R.id.confirm);
        messageView.setText(builder.message);
        messageView.setMaxLines(builder.contentMaxLines);
        // A button without text is not shown.
        bindButton(cancelView, builder.cancelText);
        bindButton(confirmView, builder.confirmText);
        if (builder.confirmTextColorRes != 0) {
            confirmView.setTextColor(getContext().getResources().getColor(builder.confirmTextColorRes));
        }
    }

    private void bindButton(TextView button, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (builder.listener != null) {
            if (v.getId() == R.id.cancel) {
                builder.listener.onLeftClick(this);
            } else if (v.getId() == R.id.confirm) {
                builder.listener.onRightClick(this);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public static class Builder {
        private CharSequence message;
        private CharSequence cancelText;
        private CharSequence confirmText;
        private int confirmTextColorRes;
        private int contentMaxLines = 5;
        private int style;
        private OnButtonClickListener listener;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setDescription(String description) {
            return setMessage(description);
        }

        public Builder setContent(String content) {
            return setMessage(content);
        }

        public Builder setContentMaxLines(int maxLines) {
            this.contentMaxLines = maxLines;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            return setLeftButtonText(text);
        }

        public Builder setNegativeText(String text) {
            return setLeftButtonText(text);
        }

        public Builder setRightButtonText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder setConfirmText(String text) {
            return setRightButtonText(text);
        }

        public Builder setPositiveText(String text) {
            return setRightButtonText(text);
        }

        public Builder setConfirmTextColor(int colorRes) {
            this.confirmTextColorRes = colorRes;
            return this;
        }

        /**
         * Style 1 asks for an explicit choice: back and outside touches do not close the dialog.
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            return setListener(listener);
        }

        public Builder setClickListener(OnButtonClickListener listener) {
            return setListener(listener);
        }

        public Builder setButtonListener(OnButtonClickListener listener) {
            return setListener(listener);
        }

        public SimpleDialog create(Context context) {
            SimpleDialog dialog = new SimpleDialog(context, this);
            if (style == 1) {
                dialog.setCancelable(false);
            }
            return dialog;
        }

        public SimpleDialog build(Context context) {
            return create(context);
        }
    }
}
