package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;

/**
 * Each get builds a new view from the Context its provider returns at that moment.
 */
public final class EmptyWellatroHaoChannelViewFactory implements eub<EmptyWellatroHaoChannelView> {
    private final eui<Context> contextProvider;

    public EmptyWellatroHaoChannelViewFactory(eui<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public EmptyWellatroHaoChannelView get() {
        return newView(contextProvider);
    }

    public static EmptyWellatroHaoChannelView newView(eui<Context> contextProvider) {
        // The Context is resolved on every call rather than stored.
        return new EmptyWellatroHaoChannelView(contextProvider.d());
    }

    @Override
    public EmptyWellatroHaoChannelView d() {
        return get();
    }

    public static EmptyWellatroHaoChannelViewFactory create(eui<Context> contextProvider) {
        return new EmptyWellatroHaoChannelViewFactory(contextProvider);
    }
}
