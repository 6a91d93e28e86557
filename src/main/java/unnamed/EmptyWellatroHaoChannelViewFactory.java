/*
 * Dagger-style factory that builds the empty channel view from a Context supplied by a provider.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmptyWellatroHaoChannelViewFactory implements Factory<EmptyWellatroHaoChannelView> {
    private final Provider<Context> contextProvider;

    public EmptyWellatroHaoChannelViewFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call returns a new view and reads the provider again.
     */
    public EmptyWellatroHaoChannelView get() {
        return newView(contextProvider);
    }

    public static EmptyWellatroHaoChannelView newView(Provider<Context> contextProvider) {
        return new EmptyWellatroHaoChannelView(contextProvider.get());
    }

    /**
     * Stores the provider only; no Context is requested until get.
     */
    public static EmptyWellatroHaoChannelViewFactory create(Provider<Context> contextProvider) {
        return new EmptyWellatroHaoChannelViewFactory(contextProvider);
    }
}
