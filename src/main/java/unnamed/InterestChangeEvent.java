package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user's chosen interests changed.
 */
public class InterestChangeEvent implements IBaseEvent {
}
