/*
 * Contract for loading the following list for a timeline parameter.
 */
package unnamed;

import io.reactivex.Observable;

public interface FollowingDataSource {

    Observable<FollowingListResult> fetchFollowingList(TimelineParam timelineParam);
}
