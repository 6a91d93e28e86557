package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Tells the home tab whether new content waits behind its badge.
 */
public class BadgeEvent implements IBaseEvent {
    private final boolean update;

    public BadgeEvent(boolean update) {
        this.update = update;
    }

    public boolean hasUpdate() {
        return update;
    }
}
