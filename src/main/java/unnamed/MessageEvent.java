package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A text for the bar of the content screen; an empty one gives the bar its content back.
 */
public class MessageEvent implements IBaseEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
