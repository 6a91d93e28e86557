/*
 * FileCacheNewsSource that writes channels to ChannelNewsCache and checks cache validity through
 * ChannelUtils.
 */
package unnamed;

public class ChannelDelegate extends FileCacheNewsSource {
    ChannelDelegate() { }

    @Override
    public void saveCache(Channel channel, int index) {
        // Does nothing when the channel is null or no current group id is set.
        if (channel != null && ChannelGroupManager.getInstance().getCurrentGroupId() != null) {
            ChannelNewsCache.saveChannel(channel, false, index);
        }
    }

    @Override
    public boolean hasCache(Channel channel) {
        return ChannelUtils.isCacheValid(channel.channelId, false);
    }
}
