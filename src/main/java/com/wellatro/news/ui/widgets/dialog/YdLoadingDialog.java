package com.wellatro.news.ui.widgets.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A dialog that shows a spinner and a line of text while the app waits for a slow step.
 */
public class YdLoadingDialog extends ProgressDialog {

    public YdLoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
    }

    public void setLoadingText(String text) {
        setMessage(text);
    }
}
