package unnamed;

/**
 * A download action for app ads whose installer may be fetched without asking: it downloads even
 * while app downloads are switched off, and out of the notification area.
 */
public class AdSilentDownloadAction extends AdDownloadAction {
    private final boolean silentDownload;

    public AdSilentDownloadAction(boolean silentDownload) {
        this.silentDownload = silentDownload;
    }

    public static AdSilentDownloadAction create(AdvertisementCard ad, boolean silentDownload) {
        AdSilentDownloadAction action = new AdSilentDownloadAction(silentDownload);
        action.setAd(ad);
        return action;
    }

    public boolean isSilentDownload() {
        return silentDownload;
    }

    @Override
    protected boolean showsNotification() {
        return !silentDownload;
    }
}
