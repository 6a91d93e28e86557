package unnamed;

/**
 * Each get or create builds a new DefaultArticleSource; only the factory is shared.
 */
public final class ArticleSourceFactory implements eub<DefaultArticleSource> {
    private static final ArticleSourceFactory INSTANCE = new ArticleSourceFactory();

    @Override
    public DefaultArticleSource d() {
        return get();
    }

    public DefaultArticleSource get() {
        return create();
    }

    public static DefaultArticleSource create() {
        return new DefaultArticleSource();
    }

    public static ArticleSourceFactory getInstance() {
        return INSTANCE;
    }
}
