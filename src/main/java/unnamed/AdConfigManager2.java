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

    public void onAdShown() {
        String channelId = pendingChannel;
        if (channelId != null) {
            shownChannels.add(channelId);
        }
    }
}
