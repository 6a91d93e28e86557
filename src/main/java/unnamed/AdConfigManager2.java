package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Settings of the pull-to-refresh ad: whether ads may show at all, and the channels that have
 * already shown one in this session (each channel shows it once).
 */
public class AdConfigManager2 {
    private static final AdConfigManager2 instance = new AdConfigManager2();

    private volatile boolean enabled;
    private final Set<String> shownChannels = Collections.synchronizedSet(new HashSet<String>());
    private volatile String pendingChannel;
    /** In the order they were removed, so the oldest go first when the list is cut. */
    private final Set<Long> removedAds = Collections.synchronizedSet(new LinkedHashSet<Long>());
    /** How many removed ads are remembered; 0 or less keeps all. */
    private volatile int deleteListLength;
    private volatile boolean flowerShowing;

    public static AdConfigManager2 getInstance() {
        return instance;
    }

    /**
     * Reads whether ads may show, from the client settings.
     */
    public void refreshConfig() {
        enabled = ClientInfoManager.getInstance().canShowAds();
    }

    public void refresh() {
        refreshConfig();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Reads the settings again, as after an ad's images were stored. */
    public void reload() {
        refreshConfig();
    }

    /**
     * An ad is held back while ads are off or after the user removed it.
     */
    public boolean shouldFilter(AdvertisementCard ad) {
        return !isAdAllowed(ad.getAdId());
    }

    /**
     * Forgets the channel asked about last, so an overlay closed before its ad counted as shown
     * marks no channel.
     */
    public void clear() {
        pendingChannel = null;
    }

    /**
     * The asked channel is the one that onAdShown then marks.
     */
    public boolean hasShown(String channelId, String title) {
        pendingChannel = channelId;
        return shownChannels.contains(channelId);
    }

    /**
     * The user removed this ad from a list; it is not shown again in this session.
     */
    public void removeRecord(long adId) {
        removedAds.add(adId);
        trimRemovedAds();
    }

    /**
     * Keeps only the given number of most recently removed ads (the debug menu sets it); 0 or
     * less keeps all.
     */
    public void setDeleteListLength(int length) {
        deleteListLength = length;
        trimRemovedAds();
    }

    private void trimRemovedAds() {
        int length = deleteListLength;
        if (length <= 0) {
            return;
        }
        synchronized (removedAds) {
            Iterator<Long> oldest = removedAds.iterator();
            while (removedAds.size() > length && oldest.hasNext()) {
                oldest.next();
                oldest.remove();
            }
        }
    }

    public boolean isAdAllowed(long adId) {
        return enabled && !removedAds.contains(adId);
    }

    /**
     * A pull-to-refresh ad can show only while ads are on, no flower ad shows and it has an image.
     */
    public boolean isAdValid(String imageUrl) {
        return enabled && !flowerShowing && imageUrl != null && !imageUrl.isEmpty();
    }

    /**
     * While a falling-flower ad covers the screen no pull-to-refresh ad shows.
     */
    public void onFlowerShown() {
        flowerShowing = true;
    }

    public void onFlowerHidden() {
        flowerShowing = false;
    }

    public void onAdShown() {
        String channelId = pendingChannel;
        if (channelId != null) {
            shownChannels.add(channelId);
        }
    }
}
