package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the signed-in user's profile picture was saved anew, so that the profile views
 * show it again; receiving the event is the whole signal.
 */
public class ProfileRefreshEvent implements IBaseEvent {
}
