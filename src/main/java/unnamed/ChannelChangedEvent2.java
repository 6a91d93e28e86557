/*
 * Event type with no fields, so only its class carries meaning.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class ChannelChangedEvent2 implements IBaseEvent {
}
