package com.wellatro.news.ui.widgets.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.wellatro.news.R;

/**
 * A spinner with a line of text while the favorites sync; at the end it says how the sync ended
 * until its owner dismisses it. Back cancels it, and the owner decides what that means.
 */
public class SimpleSyncingDialog extends ProgressDialog {

    public SimpleSyncingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setMessage(context.getString(R.string.favorite_syncing));
    }

    public void showSyncFinished() {
        setMessage(getContext().getString(R.string.favorite_sync_finished));
    }

    public void showSyncCancelled() {
        setMessage(getContext().getString(R.string.favorite_sync_cancelled));
    }
}
