// Stands in for the event report of the partner that supplies the channel's videos, whose service
// is not part of this build. Each event (the partner's id for the item, the event and the network
// type) goes to the app's log under the tag "EventLogRequest".
package unnamed;

public class EventLogRequest {
    private static final String TAG = "EventLogRequest";

    /** The log sends no reply, so there is nothing for the listener to hear. */
    public EventLogRequest(RequestListener listener) {
    }

    public void logEvent(String id, String event, String networkType) {
        Logger.info(TAG, event + " " + id + " " + networkType);
    }
}
