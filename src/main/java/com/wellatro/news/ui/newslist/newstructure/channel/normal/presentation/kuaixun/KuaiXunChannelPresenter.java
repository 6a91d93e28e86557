/*
 * Presenter for a channel that pages by cursor. After each load-more result it remembers the
 * publish timestamp and doc id of the last article. The next load-more sends those with subtitle
 * "date" and the summary from ConfigManager, then clears them so each cursor is used once. With no
 * cursor it falls back to the base load-more.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaixun;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import java.util.List;

import unnamed.ArticleItem;
import unnamed.ArticleListResult;
import unnamed.ChannelData;
import unnamed.ClearCacheAction;
import unnamed.ClickThrottle;
import unnamed.ConfigManager;
import unnamed.ExposureReporter;
import unnamed.FeedRequest;
import unnamed.NewsItem;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;
import unnamed.TextUtils2;

public class KuaiXunChannelPresenter extends BaseNormalChannelPresenter {
    public KuaiXunChannelPresenter(ChannelData channel, ClearCacheAction clearCacheAction, RefreshStateAction refreshStateAction, ResetStateAction resetStateAction, ExposureReporter exposureReporter, NormalRefreshPresenter refreshPresenter) {
        super(channel, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, refreshPresenter);
    }

    /**
     * -1 means no cursor; it is set only by onMoreDataLoaded and reset after each use.
     */
    private long lastTimestamp = -1L;
    private String lastDocId = null;

    @Override
    protected void loadMoreData() {
        // Both parts must be present, so a missing doc id or an unparsed timestamp of -1 sends the
        // base request.
        if (lastTimestamp == -1L || TextUtils2.isEmpty(lastDocId)) {
            super.loadMoreData();
        } else {
            // Continue paging from the last article of the previous page
            FeedRequest next = FeedRequest.builderFrom(channel)
                    .setCacheKey(lastDocId)
                    .setTimestamp(lastTimestamp)
                    .setSubtitle("date")
                    .setSummary(releaseTasks())
                    .build();
            refreshPresenter.loadMore(next);
            // Clearing here means a second load-more before the next result arrives takes the base
            // path rather than resending the same cursor.
            lastTimestamp = -1L;
            lastDocId = null;
        }
    }

    @Override
    public void onMoreDataLoaded(ArticleListResult result) {
        super.onMoreDataLoaded(result);
        ArticleItem lastArticle = null;
        List<NewsItem> items = result.items;
        // Scans backward so the last ArticleItem is found even when other NewsItem types trail the
        // page; if there is none, the cleared cursor stays cleared.
        for (int i = items.size() - 1; i >= 0; --i) {
            NewsItem tmp = items.get(i);
            if (tmp instanceof ArticleItem) {
                lastArticle = (ArticleItem) tmp;
                break;
            }
        }
        if (lastArticle != null) {
            // Only load-more results set the cursor; received refresh pages do not touch it.
            lastTimestamp = ClickThrottle.parseTimestamp(lastArticle.publishTime);
            lastDocId = lastArticle.docId;
        }
    }

    private String releaseTasks() {
        return ConfigManager.getInstance().summary;
    }
}
