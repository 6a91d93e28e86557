package unnamed;

/**
 * A document fetched ahead of opening, with its article content when it has one.
 */
public class DocCacheEntry {
    public final NewsItem doc;

    public DocCacheEntry(NewsItem doc) {
        this.doc = doc;
    }

    public String getContent() {
        return doc instanceof ArticleItem && ((ArticleItem) doc).isLoaded() ? ((ArticleItem) doc).content : null;
    }
}
