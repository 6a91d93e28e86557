package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Monitor urls of an ad video that are called once playback reaches the given second.
 */
public class AdMonitorItem implements Serializable {
    public int seconds;
    public String[] urls;

    /**
     * Null for a missing object, a threshold below one second or no urls.
     */
    public static AdMonitorItem parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdMonitorItem item = new AdMonitorItem();
        item.seconds = json.optInt("seconds");
        item.urls = AdvertisementCard.parseStringArray(json, "urls", true);
        if (item.seconds <= 0 || item.urls.length == 0) {
            return null;
        }
        return item;
    }
}
