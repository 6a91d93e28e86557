/*
 * EventBus payload; UserRelationPresenter switches to newUserId and reloads only when oldUserId is
 * the id it shows.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class UserIdChangedEvent implements IBaseEvent {
    public String oldUserId;
    public String newUserId;
}
