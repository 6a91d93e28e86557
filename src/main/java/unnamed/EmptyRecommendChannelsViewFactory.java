/*
 * Dagger-style factory that builds an EmptyViewWithRecommendChannelsView from a Context provider.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmptyRecommendChannelsViewFactory implements Factory<EmptyViewWithRecommendChannelsView> {
    private final Provider<Context> contextProvider;

    public EmptyRecommendChannelsViewFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Every call creates a new view with a Context freshly taken from the provider.
     */
    public EmptyViewWithRecommendChannelsView get() {
        return newView(contextProvider);
    }

    public static EmptyViewWithRecommendChannelsView newView(
            Provider<Context> contextProvider) {
        return new EmptyViewWithRecommendChannelsView(contextProvider.get());
    }

    /**
     * Stores the provider only; no Context is requested until get.
     */
    public static EmptyRecommendChannelsViewFactory create(
            Provider<Context> contextProvider) {
        return new EmptyRecommendChannelsViewFactory(contextProvider);
    }
}
