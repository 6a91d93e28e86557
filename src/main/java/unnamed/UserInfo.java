/*
 * Holds a user's nickname, profile and utk, which Gson binds from JSON keys of the same names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("profile")
    public String profile;
    @SerializedName("utk")
    public String utk;
}
