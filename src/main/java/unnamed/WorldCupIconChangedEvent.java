package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The world cup logo on the bottom bar changed (a team was chosen or the logo shown or hidden).
 */
public class WorldCupIconChangedEvent implements IBaseEvent {
}
