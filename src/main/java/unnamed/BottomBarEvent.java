package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The bottom bar setting from the experiment config: whether to hide it, and whether to keep the
 * default tab names.
 */
public class BottomBarEvent implements IBaseEvent {
    public final boolean hideBottomBar;
    public final boolean defaultName;

    public BottomBarEvent(boolean hideBottomBar, boolean defaultName) {
        this.hideBottomBar = hideBottomBar;
        this.defaultName = defaultName;
    }
}
