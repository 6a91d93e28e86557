package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * The download state of an ad's app: status code and percentage, for the ad with adId.
 */
public class AdProgressEvent implements IBaseAdEvent {
    public long adId;
    public int status;
    public int progress;
}
