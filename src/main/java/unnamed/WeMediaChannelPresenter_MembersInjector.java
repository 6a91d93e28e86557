/*
 * Hands the transformer set to a WeMediaChannelPresenter via setTransformers;
 * WeMediaChannelPresenter_Factory calls it right after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class WeMediaChannelPresenter_MembersInjector {
    public static void injectTransformers(WeMediaChannelPresenter instance, Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformer) {
        instance.setTransformers(transformer);
    }

}
