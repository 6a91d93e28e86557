/*
 * Message source contract: refresh and loadMore page the list, getUnreadCount fetches counts and
 * tips, and clear resets paging state.
 */
package unnamed;

import io.reactivex.Observable;

public interface MessageDataSource {
    Observable<MessageListResult> refresh();

    Observable<MessageListResult> loadMore();

    Observable<MessageListResult> getUnreadCount();

    void clear();
}
