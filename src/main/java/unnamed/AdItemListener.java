/*
 * Lets a grid cell fetch an ad's model and report taps.
 */
package unnamed;

public interface AdItemListener {
    AdDownloadAction getAdModel(AdvertisementCard ad);

    void onAdAction();

    void onAdDismiss();

}
