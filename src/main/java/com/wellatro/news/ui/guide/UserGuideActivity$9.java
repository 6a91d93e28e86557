package com.wellatro.news.ui.guide;

import unnamed.AdConfigManager2;
import unnamed.GlobalDataCenter;
import unnamed.ShortcutHelper;
import unnamed.DisplayUtil;

class UserGuideActivity$9 implements Runnable {
    final UserGuideActivity activity;

    UserGuideActivity$9(UserGuideActivity userGuideActivity) {
        this.activity = userGuideActivity;
    }

    @Override
    public void run() {
        // The data center and ad config are set up before the activity loads data. The shortcut
        // uses the application context.
        GlobalDataCenter.getInstance().init();
        AdConfigManager2.getInstance().refreshConfig();
        DisplayUtil.init();
        this.activity.loadInitialData();
        this.activity.startBackgroundTasks();
        ShortcutHelper.createShortcutIfNeeded(this.activity.getApplicationContext());
    }
}
