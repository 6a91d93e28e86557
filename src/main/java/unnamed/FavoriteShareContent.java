/*
 * Wraps ShareContent with a favorite flag that is set at construction and only read afterwards,
 * through isFavorite.
 */
package unnamed;

/**
 * Share content that carries a favorite flag.
 */
public class FavoriteShareContent extends ShareContent {

    private boolean favorite = false;

    public FavoriteShareContent(NewsItem newsItem, Channel channel, boolean favorite) {
        super(newsItem, channel);
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
