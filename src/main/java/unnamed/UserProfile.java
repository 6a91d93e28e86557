/*
 * Holds a user's profile parsed from JSON: ids, names, avatar address, intro, follow counts,
 * personal details and coin info. A null object yields the shared EMPTY instance, whose userId is
 * -1 and coinInfo is CoinInfo.EMPTY.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 用户信息Profile
 */
public class UserProfile {

    /**
     * -1 stays only on EMPTY; parse stores 0 when "userid" is missing.
     */
    public long userId = -1;
    public String utk;
    public String username;
    public String nickname;
    public String profileUrl;
    public String intro;
    public int followingCount;
    public int followerCount;

    public String sex;
    public String birthday;
    public String location;
    /**
     * parse reads this from the top-level "coin_flag" and "coin_num" keys of the same object.
     */
    public CoinInfo coinInfo = CoinInfo.EMPTY;

    /**
     * Shared by every null parse, so changing its fields changes them for all holders.
     */
    public static UserProfile EMPTY = new UserProfile();

    /**
     * Private, so instances come only from parse or EMPTY.
     */
    private UserProfile() {
    }

    public static UserProfile parse(JSONObject jsonObject) {

        if (jsonObject == null) {
            return EMPTY;
        }
        UserProfile profile = new UserProfile();
        // Read with optLong, so an id beyond int range is kept whole.
        profile.userId = jsonObject.optLong("userid");
        profile.username = jsonObject.optString("username");
        profile.nickname = jsonObject.optString("nickname");
        profile.profileUrl = jsonObject.optString("profile_url");
        profile.intro = jsonObject.optString("intro");
        profile.utk = jsonObject.optString("utk");
        profile.followingCount = jsonObject.optInt("following_count", 0);
        profile.followerCount = jsonObject.optInt("follower_count", 0);
        profile.sex = jsonObject.optString("sex");
        profile.birthday = jsonObject.optString("birthday");
        profile.location = jsonObject.optString("location");
        profile.coinInfo = CoinInfo.parse(jsonObject);

        return profile;
    }
}
