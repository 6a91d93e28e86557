package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The list passed its loaded end (state 1) or went back to its top (state 2).
 */
public class LoadMoreEvent implements IBaseEvent {
    public final int state;

    public LoadMoreEvent(int state) {
        this.state = state;
    }
}
