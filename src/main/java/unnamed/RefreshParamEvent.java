package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A web page asks the recommend list to refresh with the given parameters.
 */
public class RefreshParamEvent implements IBaseEvent {
    public final String params;

    public RefreshParamEvent(String params) {
        this.params = params;
    }
}
