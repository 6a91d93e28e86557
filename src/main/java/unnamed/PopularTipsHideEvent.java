package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The popular channel tips are gone because the user entered the channel.
 */
public class PopularTipsHideEvent implements IBaseEvent {
}
