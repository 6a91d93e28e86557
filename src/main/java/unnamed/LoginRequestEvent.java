package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Something on screen needs the user to sign in.
 */
public class LoginRequestEvent implements IBaseEvent {
}
