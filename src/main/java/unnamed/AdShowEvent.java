package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the home screen to show the ad of the current group.
 */
public class AdShowEvent implements IBaseEvent {
}
