package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A report (accuse/dislike) on a document got its answer; open pages redraw their dislike views.
 */
public class AccuseResultEvent implements IBaseEvent {
}
