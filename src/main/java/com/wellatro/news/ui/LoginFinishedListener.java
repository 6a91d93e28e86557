/*
 * Login callback for EntryActivity: a zero error code logs a guest-creation analytics event and
 * hands the saved intent to handleEntryIntent; any other code skips both, and the activity
 * finishes in every case.
 */
package com.wellatro.news.ui;

import android.content.Intent;

import unnamed.Analytics;
import unnamed.LoginBase;

class LoginFinishedListener implements LoginBase.Listener {
    final EntryActivity entryActivity;
    final Intent intent;

    LoginFinishedListener(EntryActivity entryActivity, Intent intent) {
        this.entryActivity = entryActivity;
        this.intent = intent;
    }

    @Override
    public void onLoginFinished(int errorCode, String message) {
        if (errorCode == 0) {
            Analytics.logEvent(null, "wellatroSurprise", "create_guest");
            this.entryActivity.handleEntryIntent(this.intent);
        }
        this.entryActivity.finish();
    }
}
