/*
 * An event type that carries no data, only its class.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class EmptyEvent implements IBaseEvent {
}
