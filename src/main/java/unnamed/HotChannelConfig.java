package unnamed;

/**
 * Whether the hot channel, the "special" channel with id "-998" (ChannelPagerAdapter2 shows it
 * as a HotChannelFragment), runs in the hot-homepage experiment: only then does a tap on its tab
 * go to its own refresh instead of the common one. With the experiment off ("none", the default)
 * the hot channel refreshes like any other.
 */
public class HotChannelConfig {
    private static final String HOT_CHANNEL_ID = "-998";
    private static final HotChannelConfig instance = new HotChannelConfig();

    public static HotChannelConfig getInstance() {
        return instance;
    }

    public boolean isHotChannel(String channelId) {
        return HOT_CHANNEL_ID.equals(channelId) && !ExperimentConfig.getInstance().isApiHotNone();
    }

    public boolean isEnabledFor(String channelId) {
        return isHotChannel(channelId);
    }
}
