/*
 * Dagger-style factory whose get and static create each return a new DefaultArticleSource; the
 * factory itself is one shared instance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ArticleSourceFactory implements Factory<DefaultArticleSource> {
    private static final ArticleSourceFactory INSTANCE = new ArticleSourceFactory();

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
