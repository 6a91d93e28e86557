/*
 * Event carrying one mutable public string payload as an IBaseEvent.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class StringEvent implements IBaseEvent {
    public String payload;

    public StringEvent(String payload) {
        this.payload = payload;
    }
}
