package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Tells the activities entry that its red point has been seen and is to be hidden.
 */
public class RedPointClearEvent implements IBaseEvent {
}
