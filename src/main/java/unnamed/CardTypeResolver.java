/*
 * Maps a card to the page type used when opening it by testing its runtime class in a fixed order:
 * AudioCard is Audio, ArticleCard2 is Video, NewsArticle is Joke, DocumentCard is PictureGallery,
 * PictureItem is Beauty, and anything else is News. The first match wins, and null fails every
 * instanceof test, so it yields News.
 */
package unnamed;

public class CardTypeResolver {

    public static NewsItem.PageType resolveType(NewsItem data) {
        if (data instanceof AudioCard) {
            return NewsItem.PageType.Audio;
        } else if (data instanceof ArticleCard2) {
            return NewsItem.PageType.Video;
        } else if (data instanceof NewsArticle) {
            return NewsItem.PageType.Joke;
        } else if (data instanceof DocumentCard) {
            return NewsItem.PageType.PictureGallery;
        } else if (data instanceof PictureItem) {
            return NewsItem.PageType.Beauty;
        } else {
            return NewsItem.PageType.News;
        }
    }
}
