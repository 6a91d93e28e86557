package unnamed;

/**
 * Each get or create builds a new ArticleApi; only the factory is shared.
 */
public final class ArticleApiFactory implements eub<ArticleApi> {
  private static final ArticleApiFactory INSTANCE = new ArticleApiFactory();

  @Override
  public ArticleApi d() {
    return get();
  }

  public ArticleApi get() {
    return create();
  }

  public static ArticleApi create() {
    return new ArticleApi();
  }

  public static ArticleApiFactory getInstance() {
    return INSTANCE;
  }
}
