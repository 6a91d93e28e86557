package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a short video is played from a card, so the short video tab can point itself out.
 */
public class ShortVideoTabEvent implements IBaseEvent {
}
