package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The current skin was set; views that draw with the skin's colors and logo redraw.
 */
public class ThemeChangedEvent implements IBaseEvent {
}
