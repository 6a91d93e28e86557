package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;

/**
 * Each get builds a new view. The Context is read from its provider at that moment.
 */
public final class EmptyRecommendChannelsViewFactory implements eub<EmptyViewWithRecommendChannelsView> {
    private final eui<Context> contextProvider;

    public EmptyRecommendChannelsViewFactory(
            eui<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public EmptyViewWithRecommendChannelsView get() {
        return newView(contextProvider);
    }

    public static EmptyViewWithRecommendChannelsView newView(
            eui<Context> contextProvider) {
        // The Context is resolved on every call rather than stored.
        return new EmptyViewWithRecommendChannelsView(contextProvider.d());
    }

    @Override
    public EmptyViewWithRecommendChannelsView d() {
        return get();
    }

    public static EmptyRecommendChannelsViewFactory create(
            eui<Context> contextProvider) {
        return new EmptyRecommendChannelsViewFactory(contextProvider);
    }
}
