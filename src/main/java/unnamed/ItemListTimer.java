/*
 * Holds a channel's group and the ads PtrAdManager returns for its fromId, and times a content
 * load to work out how long to wait. startTimer and stopTimer measure the elapsed milliseconds,
 * and setLoadTime supplies a target time. getRemainingDelay combines the two into a delay.
 */
package unnamed;

import java.util.List;

public class ItemListTimer {
    /**
     * -1 marks elapsed, loadTime and startTime as unset.
     */
    private int elapsed = -1;
    private int loadTime = -1;
    private long startTime = -1;

    private Channel channel;
    private ChannelGroup2 resource;
    private List<AdvertisementCard> items;
    private AdvertisementCard lastItem;

    private ItemListTimer(Channel channel, ChannelGroup2 resource, List<AdvertisementCard> items) {
        this.channel = channel;
        this.resource = resource;
        this.items = items;
    }

    public void startTimer() {
        startTime = System.currentTimeMillis();
        // Clearing elapsed makes getRemainingDelay return 1500 until stopTimer runs.
        elapsed = -1;
    }

    public void stopTimer() {
        elapsed = (int) (System.currentTimeMillis() - startTime);
    }

    /**
     * Defaults to 1500 ms. It returns loadTime + 1500 - elapsed only when both values are set and
     * loadTime exceeds elapsed + 1500. For example, loadTime 4000 and elapsed 1000 give 3500,
     * while loadTime 2000 gives 1500.
     */
    public int getRemainingDelay() {
        int contentLoadDelaySetting = 1500;
        if (loadTime != -1
                && elapsed != -1
                && loadTime > (elapsed + contentLoadDelaySetting)) {
            return (loadTime + contentLoadDelaySetting) - elapsed;
        }

        return contentLoadDelaySetting;
    }

    public void setLoadTime(int loadTime) {
        this.loadTime = loadTime;
    }

    public void resetLoadTime() {
        this.loadTime = -1;
    }

    public List<AdvertisementCard> getItems() {
        return items;
    }

    public AdvertisementCard getLastItem() {
        return lastItem;
    }

    public void setLastItem(AdvertisementCard lastItem) {
        this.lastItem = lastItem;
    }

    public int getItemCount() {
        return ThemeColorHelper.getThemeColor(resource);
    }

    /**
     * Looks up the group by the item's tag and the ads by the channel's fromId once, at creation.
     */
    public static ItemListTimer create(ChannelData item) {
        ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup(item.tag);
        List<AdvertisementCard> ad = PtrAdManager.getPtrAds(item.channel.fromId);
        return new ItemListTimer(item.channel, group, ad);
    }
}
