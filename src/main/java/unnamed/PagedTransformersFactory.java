/*
 * Supplies the PagedItemList<NewsItem> transformer set for injection, built for the ChannelData
 * its provider currently returns. get() passes the module and the provider to the static overload,
 * which resolves ChannelData on each call and hands it on. The final overload fails with a
 * NullPointerException if the module returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

/**
 * Supplies the PagedItemList set from TransformerProvider.listTransformers.
 */
public final class PagedTransformersFactory implements
    Factory<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> {

  private final TransformerProvider module;

  private final Provider<ChannelData> cuvProvider;

  public PagedTransformersFactory(TransformerProvider module,
      Provider<ChannelData> cuvProvider) {
    this.module = module;
    this.cuvProvider = cuvProvider;
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> get() {
    return providePagedTransformers(module, cuvProvider);
  }

  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> providePagedTransformers(
      TransformerProvider module, Provider<ChannelData> cuvProvider) {
    // listTransformers ignores the ChannelData when picking its starting set and uses it only for
    // the PushSourceMarker flag.
    return providePagedTransformers(module, cuvProvider.get());
  }

  public static PagedTransformersFactory create(TransformerProvider module,
      Provider<ChannelData> cuvProvider) {
    return new PagedTransformersFactory(module, cuvProvider);
  }

  public static Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> providePagedTransformers(
      TransformerProvider instance, ChannelData cuv) {
    // A null set throws here with this message rather than reaching the injection target.
    return Preconditions.checkNotNull(
        instance.listTransformers(cuv), "Cannot return null from a non-@Nullable @Provides method");
  }
}
