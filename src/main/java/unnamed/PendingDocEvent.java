package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A doc the popular channel should bring to the top on its next refresh.
 */
public class PendingDocEvent implements IBaseEvent {
    public final String docId;

    public PendingDocEvent(String docId) {
        this.docId = docId;
    }
}
