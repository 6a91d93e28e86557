package unnamed;

import io.reactivex.Observable;

import java.util.List;

/**
 * The relation lists of a user (following, fans, friends), the profiles of a list of users, whether the
 * signed-in account follows or has blocked a user, and the account's introduction;
 * UserRelationRepository fetches them from the server.
 */
public interface RelationDataSource {
    Observable<List<ChannelSummary>> fetchFollowing(String userId);

    Observable<ProfileListResult> fetchProfileList(boolean isFollowers, int offset, String... userIds);

    Observable<List<ChannelSummary>> fetchFans(String userId);

    Observable<List<ChannelSummary>> fetchFriends(String userId);

    Observable<Boolean> isFollowing(String userId);

    Observable<Boolean> isBlocked(String userId);

    Observable<Boolean> updateUserInfo(String utk, String intro);
}
