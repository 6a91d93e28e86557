package unnamed;

import io.reactivex.Observable;

import java.util.List;

/**
 * The relations of the signed-in account with other users, as the use cases call them: the
 * following list of a user, the profiles of a list of users, following (fetchFans) and unfollowing
 * (fetchFriends) a user, each answering the account's following list, blocking (isFollowing) and
 * unblocking (isBlocked) a user, and the account's introduction; UserRelationRepository sends them
 * to the server.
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
