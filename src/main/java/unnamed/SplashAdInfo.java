package unnamed;

/**
 * A splash ad: an ad card shown full screen at start, which may have been chosen for a start from
 * a push (pushSplash).
 */
public class SplashAdInfo extends AdvertisementCard {
    public boolean pushSplash;
}
