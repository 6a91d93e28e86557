/*
 * Declares the two sides of the immersive video screen. The view renders the mixed row list the
 * presenter hands it through updateData and starts playback when asked. The presenter supplies the
 * rows, loading, preloading, and exposure and push reporting.
 */
package com.wellatro.news.ui.content.video;

import android.view.View;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

import unnamed.BaseView;
import unnamed.Channel;
import unnamed.ArticleCard2;
import unnamed.NewsItem;
import unnamed.VideoInfo;

public interface VideoImmerseContract {

    interface VideoImmerseView extends BaseView<VideoImmerseContract.Presenter> {

        void playVideo(int position, ArticleCard2 article);

        void playVideo(View videoController, ArticleCard2 item, boolean autoPlay);

        void showVideoController();

        /**
         * Receives the presenter's whole row list, which can hold header Strings and Integer page
         * states besides items.
         */
        void updateData(List<Object> dataList);
    }

    interface Presenter extends IPresenter, IRefreshPagePresenter<NewsItem> {

        int getChannelType();

        NewsItem getItem(int position);

        void preloadNextVideos(NewsItem item);

        void reportPushClick(VideoInfo footer, int position);

        void reportEvent(String eventId, int viewpoint);

        void markItemShown(int position);

        void reportPushShow(int position);

        List<Object> getDataList();

        void reportViewedDocs();

        Channel getChannelInfo();

        String getHeaderTitle();

        String getChannelTitle();

        void loadNextPage();
    }
}
