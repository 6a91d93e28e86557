/*
 * Defines both sides of the related-items screen. The view receives built row lists through
 * updateRelated. The presenter is a paging refresh presenter over NewsItem that takes the open
 * document, counts exposed rows and sends exposure logs.
 */
package com.wellatro.news.ui.newsmain;

import android.support.v7.widget.RecyclerView;

import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

import unnamed.BaseView;
import unnamed.CommentViewItem;
import unnamed.NewsItem;

public interface NewsRelatedContract {
    public interface View2 extends BaseView<NewsRelatedContract.Presenter> {
        void updateRelated(List<CommentViewItem<NewsItem>> items);
    }


    interface Presenter extends IRefreshPagePresenter<NewsItem> {
        public List<NewsItem> getFilteredDocs();

        public String getRequestId();

        /**
         * Fetches the next page and lifts the per-document row cap for the builds that follow.
         */
        public void loadMoreWithoutLimit();

        public void markItemExposed(RecyclerView.ViewHolder viewHolder, int position);

        public void reportNewsExposure(String upTraceInfo);

        public void reportVideoExposure(String upTraceInfo);

        public void setDocument(NewsItem doc);

        public void setFromPullDown(boolean pullDown);
    }

}
