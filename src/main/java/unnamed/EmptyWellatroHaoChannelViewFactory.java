package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import javax.inject.Provider;

/**
 * Each get builds a new view from the Context its provider returns at that moment.
 */
public final class EmptyWellatroHaoChannelViewFactory implements eub<EmptyWellatroHaoChannelView> {
    private final Provider<Context> contextProvider;

    public EmptyWellatroHaoChannelViewFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public EmptyWellatroHaoChannelView get() {
        return newView(contextProvider);
    }

    public static EmptyWellatroHaoChannelView newView(Provider<Context> contextProvider) {
        // The Context is resolved on every call rather than stored.
        return new EmptyWellatroHaoChannelView(contextProvider.get());
    }

    @Override
    public EmptyWellatroHaoChannelView d() {
        return get();
    }

    public static EmptyWellatroHaoChannelViewFactory create(Provider<Context> contextProvider) {
        return new EmptyWellatroHaoChannelViewFactory(contextProvider);
    }
}
