package com.wellatro.news.ui.newsmain;

/**
 * Runnable that calls NewsActivity.onWriteComment(false) when run.
 */
class NewsActivity$34 implements Runnable {
    final NewsActivity activity;

    NewsActivity$34(NewsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onWriteComment(false);
    }
}
