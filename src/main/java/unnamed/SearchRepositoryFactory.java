/*
 * Dagger-style factory where get, the instance create and the static createInstance all return a
 * new SearchRepository.
 */
package unnamed;

import dagger.internal.Factory;

public final class SearchRepositoryFactory
        implements Factory<SearchRepository> {
    private static final SearchRepositoryFactory INSTANCE = new SearchRepositoryFactory();

    @Override
    public SearchRepository get() {
        return create();
    }

    public SearchRepository create() {
        return createInstance();
    }

    public static SearchRepository createInstance() {
        return new SearchRepository();
    }

    /**
     * Returns the one shared factory.
     */
    public static SearchRepositoryFactory getInstance() {
        return INSTANCE;
    }
}
