package com.wellatro.news.ui.navibar;

class NavibarHomeActivity$1 implements Runnable {

    final NavibarHomeActivity this$0;


    NavibarHomeActivity$1(NavibarHomeActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Channels reload first, so the tabs are rebuilt from the fresh list.
     */
    @Override
    public void run() {
        this.this$0.reloadChannels();
        this.this$0.updateTabs();
    }
}
