/*
 * Contract for fetching a UserProfile for a user id parameter.
 */
package unnamed;

import io.reactivex.Observable;

public interface UserInfoDataSource {

    Observable<UserProfile> fetchUserInfo(UserIdParam param);
}
