package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Event carrying a key with selected and enabled flags.
 */
public class StateChangeEvent implements IBaseEvent {
    public String key;
    public boolean selected;
    public boolean enabled;
    public boolean disabled = false;

    /**
     * The argument order is key, enabled, selected; disabled is always set to the inverse of
     * enabled.
     */
    public StateChangeEvent(String k, boolean en, boolean s) {
        key = k;
        selected = s;
        enabled = en;
        disabled = !en;
    }
}
