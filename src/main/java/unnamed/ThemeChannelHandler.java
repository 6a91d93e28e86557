/*
 * Subscribes to and opens theme channels shown on theme cards, and reports whether a card's
 * channel is subscribed. Subscription state comes from the shared ChannelGroupManager. Following
 * reports event 301 and opening reports event 300, both on page 17 with the card's fromId and
 * display scope.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

public class ThemeChannelHandler extends BaseCardPresenter {
    public ThemeChannelHandler(ChannelView channelView, Context context, CardInfo2 cardInfo) {
        super(channelView, context, cardInfo);
    }

    public static ThemeChannelHandler create(CardContext createParams) {
        return new ThemeChannelHandler(createParams.channelView, createParams.context, createParams.cardInfo);
    }

    /**
     * Returns false, and nothing is reported, when the card has no channel or is already
     * subscribed. Otherwise the follow runs and true is returned. The context must be a
     * HipuBaseAppCompatActivity.
     */
    public boolean handleThemeChannel(ThemeCard2 themeCard2, FollowAction.FollowCallback followCallback) {
        if (themeCard2 == null) {
            return false;
        }
        Channel channel = themeCard2.getChannel();
        if (channel == null || ChannelGroupManager.getInstance().isSubscribed(channel)) {
            return false;
        }
        new StatEvent.Builder(301).setPageEnumId(17).setFromId(channel.fromId).setChannelName(channel.name).setSourceId(((NewsItem) themeCard2).fromId).addParam("display_scope", ((NewsItem) themeCard2).displayScope).report();
        // The follow result reaches the caller only through the callback, and the return value
        // does not wait for it.
        new FollowExecutor(new FollowRequest((HipuBaseAppCompatActivity) this.context, channel, followCallback)).execute();
        return true;
    }

    public void openThemeChannel(ThemeCard2 themeCard2) {
        if (themeCard2 != null) {
            Channel channel = themeCard2.getChannel();
            if (channel != null) {
                if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
                    // A subscribed channel is looked up by name, and its channelId replaces the
                    // card's own. This makes the screen open the user's subscribed copy. The
                    // card's channel object is changed in place.
                    Channel findSubscribedChannel = ChannelGroupManager.getInstance().findSubscribedChannel(channel.name);
                    if (findSubscribedChannel != null) {
                        channel.channelId = findSubscribedChannel.channelId;
                    }
                }
                new StatEvent.Builder(300).setPageEnumId(17).setActionId(1041).setFromId(channel.fromId).setChannelName(channel.name).setSourceId(((NewsItem) themeCard2).fromId).addParam("display_scope", ((NewsItem) themeCard2).displayScope).report();
                SimpleThemeChannelActivity.launch((Activity) this.context, channel, 0);
            }
        }
    }

    /**
     * Cards whose theme entry is hidden count as not subscribed, whatever the subscription state.
     */
    public boolean isThemeChannelSubscribed(ThemeCard2 themeCard2) {
        if (themeCard2 == null || !themeCard2.isVisible()) {
            return false;
        }
        Channel channel = themeCard2.getChannel();
        if (channel == null || !ChannelGroupManager.getInstance().isSubscribed(channel)) {
            return false;
        }
        return true;
    }
}
