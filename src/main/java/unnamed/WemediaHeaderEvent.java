package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The page of a document asks to show or hide the header of its account.
 */
public class WemediaHeaderEvent implements IBaseEvent {
    public final int targetHash;
    public final boolean show;
    public final boolean animate;

    public WemediaHeaderEvent(int targetHash, boolean show, boolean animate) {
        this.targetHash = targetHash;
        this.show = show;
        this.animate = animate;
    }
}
