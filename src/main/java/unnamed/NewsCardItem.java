/*
 * A card item for a news entry. It takes its title and URL from the wrapper's data, which must be
 * non-null at construction, and it also keeps a separate news item.
 */
package unnamed;

public class NewsCardItem extends CardItem2 {
    private CommentViewItem<NewsItem> newsWrapper;
    private NewsItem news;

    public NewsCardItem(CommentViewItem<NewsItem> newsWrapper, NewsItem news) {
        super(newsWrapper.data.title, newsWrapper.data.url);
        this.newsWrapper = newsWrapper;
        this.news = news;
    }

    public CommentViewItem<NewsItem> getNewsWrapper() {
        return newsWrapper;
    }

    public NewsItem getNews() {
        return news;
    }

    public String getImageUrl() {
        // The image URL is read from the wrapper's data on each call, not copied at construction.
        return newsWrapper.data.imageUrl;
    }

}
