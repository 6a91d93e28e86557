/*
 * Gives the ItemsResult transformer set to a WeMediaChannelSyncPresenter through setTransformers,
 * right after WeMediaChannelSyncPresenter_Factory constructs it.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class WeMediaChannelSyncPresenter_MembersInjector {
    public static void injectTransformers(WeMediaChannelSyncPresenter instance, Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformer) {
        instance.setTransformers(transformer);
    }

}
