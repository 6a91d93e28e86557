package unnamed;

import io.reactivex.Observable;

import java.util.List;

/**
 * The relation lists of a user (following, fans, friends) and the profiles of a list of users;
 * UserRelationRepository fetches them from the server.
 */
public interface RelationDataSource {
    Observable<List<ChannelSummary>> fetchFollowing(String userId);

    Observable<ProfileListResult> fetchProfileList(boolean isFollowers, int offset, String... userIds);

    Observable<List<ChannelSummary>> fetchFans(String userId);

    Observable<List<ChannelSummary>> fetchFriends(String userId);
}
