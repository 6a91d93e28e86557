/*
 * Pairs the view side, a LifecycleOwner that the presenter drives, with the presenter side that
 * the view and adapter call for loading, item lookup, preloading and reporting.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import java.util.List;

public interface VineContract {
    interface VineListener extends LifecycleOwner{
        void onRefresh();
        void onPlayPauseClick();
        void praise();
        void showAllComments();
        void showShareDialog();
        /**
         * BaseImmersePresenter passes null when a load is empty or has failed.
         */
        void updateData(List<Object> items);
        void notifyItemRangeRemoved(int positionStart, int itemCount);
        /**
         * Called on each first load with the index of the card matching the target doc, or 0 if
         * none matches.
         */
        void setFirstPlayPosition(int position);
    }

    interface VineCallback {
        void start();
        void loadFeed();
        void loadMoreFeed();
        void reloadFeed();
        void onItemVisible(int position);
        ArticleCard2 getItemAt(int position);
        /**
         * BaseImmersePresenter pauses caching of the previous card and caches only the next one.
         */
        void preloadAround(ArticleCard2 card);
        void reportExposure();
        void reportPushClick(VideoInfo info, int pos);
        void reportPushShow(int pos);
        int getSourceType();
        CardInfo2 getChannelInfo();
        StatEvent.StatEventBuilder buildReportEvent(NewsItem newsItem, int action);
        int getFirstPlayPosition();
        void loadRelated();
        void refreshSource();
    }
}
