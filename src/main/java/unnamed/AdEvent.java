package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * Concerns one ad in the lists that show it.
 */
public class AdEvent implements IBaseAdEvent {
    public final AdvertisementCard ad;

    public AdEvent(AdvertisementCard ad) {
        this.ad = ad;
    }
}
