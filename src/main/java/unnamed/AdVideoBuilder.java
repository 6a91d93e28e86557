package unnamed;

import android.content.Context;

/**
 * Builds what follows an ad in the video player: the ad itself and where it is shown.
 */
public final class AdVideoBuilder {
    private AdVideoBuilder() {
    }

    /** The listener of an ad played in, or shown over, the video player of the given context. */
    public static AdVideoListener createListener(AdvertisementCard ad, Context context) {
        return new AdVideoListener(ad, context);
    }

    /**
     * Follows one ad in the player. The scene tells where it is shown: 1 as the sticky ad before an
     * article's video, 3 in place of the video with the player controls shown.
     */
    public static class AdVideoListener implements VideoListener {
        private final AdvertisementCard ad;
        private final Context context;
        private int scene;

        AdVideoListener(AdvertisementCard ad, Context context) {
            this.ad = ad;
            this.context = context;
        }

        @Override
        public void setScene(int scene) {
            this.scene = scene;
        }
    }
}
