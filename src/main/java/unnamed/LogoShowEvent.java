package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The short video tab's intro logo has been shown.
 */
public class LogoShowEvent implements IBaseEvent {
}
