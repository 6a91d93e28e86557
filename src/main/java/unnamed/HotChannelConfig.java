package unnamed;

/**
 * Which channel is the hot channel: the "special" channel with id "-998" (ChannelPagerAdapter2
 * shows it as a HotChannelFragment). A tap on its tab goes to its own refresh instead of the
 * common one.
 */
public class HotChannelConfig {
    private static final String HOT_CHANNEL_ID = "-998";
    private static final HotChannelConfig instance = new HotChannelConfig();

    public static HotChannelConfig getInstance() {
        return instance;
    }

    public boolean isHotChannel(String channelId) {
        return HOT_CHANNEL_ID.equals(channelId);
    }

    public boolean isEnabledFor(String channelId) {
        return isHotChannel(channelId);
    }
}
