package unnamed;

import java.util.Collections;
import java.util.HashSet;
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
    private final Set<Long> removedAds = Collections.synchronizedSet(new HashSet<Long>());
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
