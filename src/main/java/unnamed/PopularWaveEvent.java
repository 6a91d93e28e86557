package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Starts (show true) or stops the wave on the popular channel's entry.
 */
public class PopularWaveEvent implements IBaseEvent {
    public final boolean show;

    public PopularWaveEvent(boolean show) {
        this.show = show;
    }
}
