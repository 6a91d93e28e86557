package com.wellatro.news.ui.navibar;

class NavibarHomeActivity$6 implements Runnable {

    final NavibarHomeActivity this$0;


    NavibarHomeActivity$6(NavibarHomeActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Runs the activity's navigation refresh when this task executes.
     */
    @Override
    public void run() {
        this.this$0.refreshNavigation();
    }
}
