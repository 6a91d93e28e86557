package com.wellatro.news.ui.widgets.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows how far a download has come, in percent. Backing out of it cancels the download; the
 * action listener hears of that and of the dialog going away.
 */
public class DownLoadDialog extends ProgressDialog {

    public interface OnActionListener {
        void onCancel();

        void onDismiss();
    }

    public DownLoadDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
    }

    public void setOnActionListener(final OnActionListener listener) {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
            }
        });
    }

    public void setProgress(float percent) {
        setProgress((int) percent);
    }

    /**
     * A finished download can no longer be cancelled from the dialog.
     */
    public void setFinished(boolean finished) {
        setCancelable(!finished);
    }
}
