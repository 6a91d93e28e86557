package com.wellatro.news.ui.navibar;

class NavibarHomeActivity$5 implements Runnable {

    final NavibarHomeActivity this$0;


    NavibarHomeActivity$5(NavibarHomeActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Runs the activity's interest refresh when this task executes.
     */
    @Override
    public void run() {
        this.this$0.refreshInterests();
    }
}
