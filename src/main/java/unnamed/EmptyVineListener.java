/*
 * Provides a do-nothing VineCallback shared through a lazily created singleton, so callers can
 * hold a callback without null checks. Each void method ignores its call and item and info lookups
 * return null. The source type is 0 and the first play position is -1.
 */
package unnamed;

public class EmptyVineListener implements VineContract.VineCallback {
    private static EmptyVineListener instance = null;

    public static EmptyVineListener getInstance() {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the check inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (EmptyVineListener.class) {
                if (instance == null) {
                    instance = new EmptyVineListener();
                }
            }
        }
        return instance;
    }

    private EmptyVineListener() {
    }

    @Override
    public void start() {

    }

    @Override
    public void preloadAround(ArticleCard2 center) {

    }

    @Override
    public ArticleCard2 getItemAt(int position) {
        return null;
    }

    @Override
    public void loadMoreFeed() {

    }

    @Override
    public void loadRelated() {

    }

    @Override
    public void refreshSource() {

    }


    @Override
    public int getFirstPlayPosition() {
        return -1;
    }

    @Override
    public void onItemVisible(int position) {

    }

    @Override
    public void reportExposure() {

    }

    @Override
    public void loadFeed() {

    }

    @Override
    public void reloadFeed() {

    }

    @Override
    public void reportPushClick(VideoInfo video, int numTimesPlayed) {

    }

    @Override
    public void reportPushShow(int videoCount) {

    }

    @Override
    public CardInfo2 getChannelInfo() {
        return null;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public StatEvent.StatEventBuilder buildReportEvent(NewsItem item, int page) {
        return null;
    }
}
