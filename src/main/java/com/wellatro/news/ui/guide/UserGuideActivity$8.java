package com.wellatro.news.ui.guide;

import unnamed.GlobalDataCenter;
import unnamed.SyncManager;

class UserGuideActivity$8 implements Runnable {
    final UserGuideActivity activity;

    UserGuideActivity$8(UserGuideActivity userGuideActivity) {
        this.activity = userGuideActivity;
    }

    @Override
    public void run() {
        // Only signed-in accounts sync user data; the guide finishes either way, guests included.
        if (!GlobalDataCenter.getInstance().getAccount().isGuest()) {
            SyncManager.getInstance().syncUserData();
        }

        this.activity.onGuideFinished();
    }
}
