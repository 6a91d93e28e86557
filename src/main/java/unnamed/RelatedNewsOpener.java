/*
 * Opens the detail page for a tapped related-news card. It first checks that the activity is still
 * alive and the card's data is present. It then sends an open-document log, marks the document as
 * read for refresh, and launches the news screen either as a picture gallery or as an article,
 * depending on the item's type.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * 打开相关新闻的详情页，并上报打开日志。
 */
public class RelatedNewsOpener extends BaseCard{
    private Activity activity;

    public RelatedNewsOpener(Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(NewsCardItem cardItem) {
        openNewsDetail(cardItem);
    }

    private void openNewsDetail(NewsCardItem cardItem) {
        // A finishing activity or a null card ends the click quietly, without logging or launching
        // anything.
        if (activity == null || activity.isFinishing() || cardItem == null) {
            return;
        }

        CommentViewItem<NewsItem> newsWrapper = cardItem.getNewsWrapper();
        NewsItem newsImpl = newsWrapper != null ? newsWrapper.data : null;
        NewsItem scrollNewsItem = cardItem.getNews();
        // Both the wrapper's data and the card's own news item are needed, because the log and the
        // launch read fields from each.
        if (newsImpl == null || scrollNewsItem == null) {
            return;
        }

        // The log is sent before the launch, so it goes out even if the screen that opens is later
        // closed at once.
        reportRelatedShow(scrollNewsItem, newsImpl.docId, newsImpl.sourceChannelId);
        UserPrefs.getInstance().addReadDocIdForRefresh(scrollNewsItem.channelId, scrollNewsItem.docId);

        if (isPictureType(scrollNewsItem)) {
            // The gallery branch passes the whole wrapped item. The article branch passes only its
            // docId and source channel, plus the card item's refer value.
            NewsActivity.launchActivity(
                    activity,
                    newsImpl,
                    0,
                    0,
                    null,
                    null,
                    null,
                    NewsItem.PageType.PictureGallery,
                    47,
                    null,
                    "relatedNews");
        } else {
            NewsActivity.launchActivity(
                    activity,
                    newsImpl.docId,
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    newsImpl.sourceChannelId,
                    NewsItem.PageType.News,
                    56,
                    scrollNewsItem.refer,
                    "relatedNews");
        }
    }


    private static boolean isPictureType(NewsItem newsItem) {
        // A DocumentCard matches at once. Any other item must be an ArticleItem, because the cast
        // is unconditional; it then matches only on the listed displayType values.
        return (newsItem instanceof DocumentCard ||
                49 == ((ArticleItem) newsItem).displayType ||
                50 == ((ArticleItem) newsItem).displayType ||
                51 == ((ArticleItem) newsItem).displayType ||
                52 == ((ArticleItem) newsItem).displayType ||
                53 == ((ArticleItem) newsItem).displayType ||
                54 == ((ArticleItem) newsItem).displayType ||
                55 == ((ArticleItem) newsItem).displayType ||
                58 == ((ArticleItem) newsItem).displayType);
    }

    private static void reportRelatedShow(final NewsItem clickedNewsItem, String clickedDocId, String clickSrcChId) {
        RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
        // The clicked item's own docId and impression id are logged next to the wrapped item's
        // docId and source channel.
        realtimeLogRequest.logOpenDoc(clickedNewsItem, clickedDocId, 0, "relatedNews",
                clickedNewsItem.docId, clickSrcChId, clickedNewsItem.impId);
        realtimeLogRequest.send();
    }

}
