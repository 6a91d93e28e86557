package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * An event after which a channel list reloads unless the event is keyed to its own channel.
 */
public interface BaseChannelEvent extends IBaseEvent {
}
