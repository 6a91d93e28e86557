/*
 * Holds the state of one user account and moves it between three forms: the JSON of a login
 * response, the JSON string kept under the key "account" in the private "hipu_account"
 * SharedPreferences file, and the public fields of an Account2 instance. init() must run first,
 * because the constructor and every storage method use the static settings object it assigns.
 * load() reads the stored JSON and parses it through parseStoredAccount, save() writes it back,
 * and clear() resets the fields and wipes the file. A list of ThirdPartyToken objects, keyed by
 * tokenFrom, travels with the account through save, load and copy.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * it saves all the info of an account. it saves/reads info to/from the
 * storage file.
 * 
 */
@NBSInstrumented
public class Account2 {
	private static final String TAG = Account2.class.getSimpleName();

	/**
	 * Shared by every instance and set only by init(); while it is null the constructor throws,
	 * and load, save and clearStorage cannot reach the preferences file.
	 */
	private static ClientInfoManager settings;
	public static boolean loggingOut = false;

	public static long cachedUserId = -1;

	// 0 - guest; 1 - logged in; 2 - third-party login
	public int accountType = 0;

	/**
	 * New accounts start at 2; load() overwrites this with the stored "version", using 0 when the
	 * key is absent so that older records can be told apart.
	 */
	public int version = 2;

	/**
	 * -1 marks no user; save() writes nothing while this is below 1, and AccountUtils.isLoggedIn
	 * treats any value from 0 upward as logged in.
	 */
	public long userId = -1;
	public String username = null;

	public String nickname = null;

	public String credits = null;

	public String introduction = null;

	public String profileUrl = null;
	public String token = null;
	public String thirdPartyUid = null;
	public String thirdPartyExpire = null;
	public String thirdPartyExtra = null;

	// third-party type, 0 means WEIBO
	public int thirdPartyType = -1;

	public String userType;
	// if an account is wemedia account
	private boolean isWemedia = false;
	// if the wemedia account is a goverment account
	private boolean isGov = false;

	public String utk = null;

	// num of collections
	private int collectionNum = 0;

	// whether current user needs to provide his/her real name.
	public boolean needRealName = false;

	public String millionWinnerToken = "";

	// user has bind mobile number
	public boolean isBindMobile = false;

	// bind mobile number
	public String maskMobile = null;

	// account info of third-party login
	public String trdAccountInfo = null;

	// tokens of different third-party channels.
	private List<ThirdPartyToken> thirdPartyTokens = new LinkedList<>();

	public String gender = "";
	public String birthday = "";
	public String location = "";

	public String extraOne = "";
	public String extraTwo = "";

	public interface AccountListener {
		public void onAccountChanged();
	}

	// init() must have been called before an account is created
	public Account2() {
		checkInitialized();
	}

	/**
	 * Throws IllegalStateException unless init() has assigned settings, so each new Account2 fails
	 * before any storage access.
	 */
	private static void checkInitialized() {
		if (settings == null) {
			throw new IllegalStateException(
					"Initization error. Must call getSettings()");
		}
	}

	public static void init() {
		settings = ClientInfoManager.getInstance();
	}

	/**
	 * Returns a fresh default account when the stored string is missing, empty or cannot be
	 * parsed, so callers always get a non-null Account2.
	 */
	public static Account2 load() {
		SharedPreferences pre = settings.getApplication().getSharedPreferences(
				"hipu_account",
				Context.MODE_PRIVATE);

		String accountInfo = pre.getString("account", null);

		Account2 acnt;
		if (accountInfo == null || accountInfo.length() < 1) {
			acnt = new Account2();
		} else {
			try {
				JSONObject object = NBSJSONObjectInstrumentation.init(accountInfo);
				acnt = parseStoredAccount(object);

				// Overrides the -1 default that parseStoredAccount applies, so a record with no
				// "version" key gets 0 here; for example, a stored accountType of 2 with no
				// version ends up with thirdPartyType 0.
				acnt.version = JsonUtil.optInt(object, "version", 0);
				// for older versions
				if (acnt.version == 0 && acnt.accountType == 2) {
					acnt.thirdPartyType = 0;
				}
			} catch (Exception e) {
				Logger2.warn(TAG,
						"Read account info from shared preference failed");
				acnt = new Account2();
			}
		}
		return acnt;
	}

	/**
	 * Derives accountType from "usertype" and the username prefix: "guest" gives 0, while "login"
	 * or "wemedia" gives 2 with thirdPartyType 0, 6 or 8 for the three recognised prefixes and 1
	 * otherwise. Any exception is logged, and the partly filled account is still returned.
	 */
	public static Account2 parseLoginResponse(JSONObject rspJson) {
		Account2 acc = new Account2();
		try {
			acc.userId = JsonUtil.optLong(rspJson, "userid", -1L);
			acc.username = JsonUtil.optString(rspJson, "username");
			acc.nickname = JsonUtil.optString(rspJson, "nickname");
			acc.isBindMobile = rspJson.optBoolean("isbindmobile");
			acc.profileUrl = JsonUtil.optString(rspJson, "profile_url");
			acc.millionWinnerToken = JsonUtil.optString(rspJson,
					"million_winner_token");
			acc.userType = JsonUtil.optString(rspJson, "usertype");
			acc.utk = rspJson.optString("utk");

			if (!TextUtils.isEmpty(acc.userType)) {
				if (acc.userType.equalsIgnoreCase("guest")) {
					acc.accountType = 0;
				} else if (acc.userType.equalsIgnoreCase("login")
						|| acc.userType.equalsIgnoreCase("wemedia")) {
					if (acc.username.startsWith("WEIBO_")) {
						acc.accountType = 2;
						acc.thirdPartyType = 0;
					} else if (acc.username.startsWith("XIAOMI_")) {
						acc.accountType = 2;
						acc.thirdPartyType = 6;
					} else if (acc.username.startsWith("WECHAT_")) {
						acc.accountType = 2;
						acc.thirdPartyType = 8;
					} else {
						acc.accountType = 1;
					}
				}

				// Only a "wemedia" usertype sets isWemedia, and only in that case is "is_gov" read
				// below; otherwise isGov stays false.
				if (acc.userType.equalsIgnoreCase("wemedia")) {
					acc.isWemedia = true;
				}
			} else if (acc.accountType == 2 && acc.username.startsWith("HG_")
					&& TextUtils.isEmpty(acc.thirdPartyUid)) {
				acc.accountType = 0;
			}

			if (acc.isWemedia) {
				acc.isGov = rspJson.optBoolean("is_gov");
			}

			acc.collectionNum = 0;

			// Replaces the session cookie only when the response carries a non-empty one that
			// differs from the current value.
			String cookieJson = JsonUtil.optString(rspJson, "cookie");
			if (!TextUtils.isEmpty(cookieJson)
					&& !cookieJson.equals(SessionManager.getInstance().getCookie())) {
				// USE the cookie of the latest user
				SessionManager.getInstance().setCookie(cookieJson);
			}
		} catch (Exception e) {
			Logger2.error(TAG, "read data from account failed");
		}
		return acc;
	}

	/**
	 * parse data into account object from storage.
	 * 
	 * @return account object.
	 */
	public static Account2 parseStoredAccount(JSONObject rspJson) {
		// The keys mirror those written by save(). Each read has a default, so a missing key
		// leaves the field at that default, and an exception stops parsing while keeping the
		// fields read before it.
		Account2 acc = new Account2();
		try {
			acc.version = JsonUtil.optInt(rspJson, "version", -1);
			acc.userId = JsonUtil.optLong(rspJson, "userid", -1L);
			acc.username = JsonUtil.optString(rspJson, "username");
			acc.nickname = JsonUtil.optString(rspJson, "nickname");
			acc.credits = JsonUtil.optString(rspJson, "credits");
			acc.profileUrl = JsonUtil.optString(rspJson, "profile_url");
			acc.token = JsonUtil.optString(rspJson, "token");
			acc.thirdPartyUid = JsonUtil.optString(rspJson, "3rdUid");
			acc.userType = JsonUtil.optString(rspJson, "userType");
			acc.accountType = JsonUtil.optInt(rspJson, "accountType", 0);
			acc.thirdPartyType = JsonUtil.optInt(rspJson, "3rdPartyType", -1);
			acc.thirdPartyExpire = JsonUtil.optString(rspJson, "3rdExpire");
			acc.thirdPartyExtra = JsonUtil.optString(rspJson, "3rdPartyExtra");
			acc.utk = rspJson.optString("utk");
			acc.isWemedia = JsonUtil.optBoolean(rspJson, "wemedia", false);
			acc.isGov = JsonUtil.optBoolean(rspJson, "is_gov", false);

			acc.collectionNum = JsonUtil.optInt(rspJson, "collection_num", 0);
			// A missing "tokens" array yields an empty list, because save() omits the key when
			// there are no tokens.
			acc.thirdPartyTokens = parseTokens(rspJson
					.optJSONArray("tokens"));

			acc.needRealName = rspJson.optBoolean("needrealname");
			acc.isBindMobile = rspJson.optBoolean("isbindmobile");
			acc.maskMobile = rspJson.optString("maskmobile");
			acc.trdAccountInfo = rspJson.optString("trdaccountinfo");

			acc.introduction = rspJson.optString("introduction");

			acc.birthday = rspJson.optString("birthday");
			acc.gender = rspJson.optString("gender");
			acc.location = rspJson.optString("location");

		} catch (Exception e) {
			Logger2.error(TAG, "read data from account failed");
		}
		return acc;
	}

	/**
	 * Builds one ThirdPartyToken per array element and keeps tokenFrom at -1 when "token_from" is
	 * absent; a null array gives an empty list.
	 */
	private static List<ThirdPartyToken> parseTokens(
			JSONArray array) {
		List<ThirdPartyToken> list = new LinkedList<>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject token = array.optJSONObject(i);
				ThirdPartyToken t = new ThirdPartyToken();
				t.sid = token.optString("sid");
				t.tokenFrom = token.optInt("token_from", -1);
				t.accessToken = token.optString("access_token");
				t.expiresIn = token.optString("expires_in");
				t.username = token.optString("username");
				list.add(t);
			}
		}
		return list;
	}

	/**
	 * Removes every key in the preferences file and writes the change synchronously with commit(),
	 * unlike save(), which uses apply().
	 */
	public static void clearStorage() {
		Logger2.debug(TAG, "** clear hipu account file called");
		settings.getApplication()
				.getSharedPreferences(
						"hipu_account",
						Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * Resets loggingOut and notifies the listener held by settings, if there is one; it does not
	 * clear the stored account itself.
	 */
	public static void logout() {
		loggingOut = false;
		if (null != settings.getListener()) {
			settings.getListener().onAccountChanged();
		}
	}

	/**
	 * Resets the fields to their defaults and then wipes the stored file, so a later load()
	 * returns an empty account rather than this one.
	 */
	public void clear() {
		userId = -1;
		username = null;
		nickname = null;
		credits = null;
		accountType = 0;
		profileUrl = null;
		token = null;
		thirdPartyUid = null;
		thirdPartyExpire = null;
		thirdPartyExtra = null;
		thirdPartyType = -1;
		isWemedia = false;
		isGov = false;
		utk = null;
		collectionNum = 0;
		needRealName = false;
		isBindMobile = false;
		trdAccountInfo = null;
		maskMobile = null;
		introduction = null;
		birthday = "";
		location = "";
		gender = "";
		thirdPartyTokens.clear();

		// important: clear storage as the account is no longer available
		clearStorage();
	}

	/**
	 * Builds a new Account2 field by field; the token list is new but holds the same
	 * ThirdPartyToken objects, so editing a token through one account changes it in the other.
	 */
	public Account2 copy() {
		Account2 acc = new Account2();
		acc.version = this.version;
		acc.userType = this.userType;
		acc.userId = this.userId;
		acc.username = this.username;
		acc.nickname = this.nickname;
		acc.credits = this.credits;
		acc.thirdPartyExpire = this.thirdPartyExpire;
		acc.token = this.token;
		acc.thirdPartyUid = this.thirdPartyUid;
		acc.thirdPartyTokens.addAll(this.thirdPartyTokens);
		acc.accountType = this.accountType;
		acc.profileUrl = this.profileUrl;
		acc.thirdPartyType = this.thirdPartyType;
		acc.thirdPartyExtra = this.thirdPartyExtra;
		acc.isWemedia = this.isWemedia;
		acc.isGov = this.isGov;
		acc.utk = this.utk;
		acc.collectionNum = this.collectionNum;
		acc.isBindMobile = this.isBindMobile;
		acc.trdAccountInfo = this.trdAccountInfo;

		acc.needRealName = this.needRealName;
		acc.maskMobile = this.maskMobile;
		acc.introduction = this.introduction;
		acc.birthday = this.birthday;
		acc.location = this.location;
		acc.gender = this.gender;
		return acc;
	}

	/**
	 * Joins the fields as name=value pairs, one per line.
	 */
	@Override
	public String toString() {
		String content = "version=" + this.version;
		content += "\nuserid=" + this.userId;
		content += "\n username=" + this.username;
		content += "\n nickname=" + this.nickname;
		content += "\n credits=" + this.credits;
		content += "\n prifleImage=" + this.profileUrl;
		content += "\n accountType=" + this.accountType;
		content += "\n 3rdUid=" + this.thirdPartyUid;
		content += "\n 3rdToken=" + this.token;
		content += "\n 3rdExpire=" + this.thirdPartyExpire;
		content += "\n 3rdPartType=" + this.thirdPartyType;
		content += "\n 3rdExtraInfo=" + this.thirdPartyExtra;
		content += "\n wemediaAccount=" + this.isWemedia;
		content += "\n isGoveWemedia=" + this.isGov;
		content += "\n utk=" + this.utk;
		content += "\n collection_num=" + this.collectionNum;
		content += "\n needrealname=" + this.needRealName;
		content += "\n isbindmobile=" + this.isBindMobile;
		content += "\n maskmobile=" + this.maskMobile;
		content += "\n trdaccountinfo=" + this.trdAccountInfo;
		content += "\n introduction=" + this.introduction;
		content += "\n birthday=" + this.birthday;
		content += "\n location=" + this.location;
		content += "\n gender=" + this.gender;
		return content;
	}

	/**
	 * Matches on tokenFrom: every existing token with the same source has its other fields
	 * overwritten in place, and t itself is appended only if none matched. A null argument is
	 * ignored.
	 */
	public void addOrUpdateToken(ThirdPartyToken t) {
		if (t != null) {
			boolean existed = false;
			for (ThirdPartyToken token : thirdPartyTokens) {
				if (token.tokenFrom == t.tokenFrom) {
					existed = true;
					token.accessToken = t.accessToken;
					token.expiresIn = t.expiresIn;
					token.sid = t.sid;
					token.username = t.username;
				}
			}

			if (!existed) {
				thirdPartyTokens.add(t);
			}
		}
	}

	/**
	 * Removes only the first token whose tokenFrom equals from and then stops; the break also
	 * prevents the index loop from running on after the removal.
	 */
	public void removeToken(int from) {
		if (thirdPartyTokens != null) {
			for (int i = 0; i < thirdPartyTokens.size(); i++) {
				if (thirdPartyTokens.get(i).tokenFrom == from) {
					thirdPartyTokens.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * Returns the first token whose tokenFrom matches, or null when none does.
	 */
	public ThirdPartyToken getToken(int tokenFrom) {
		if (thirdPartyTokens != null) {
			for (ThirdPartyToken t : thirdPartyTokens) {
				if (t.tokenFrom == tokenFrom) {
					return t;
				}
			}
		}
		return null;
	}

	public boolean hasToken(int tokenFrom) {
		if (thirdPartyTokens != null) {
			for (ThirdPartyToken t : thirdPartyTokens) {
				if (t.tokenFrom == tokenFrom) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Accounts with a userId below 1, such as the default -1, are never written. Otherwise every
	 * field is put under the keys that parseStoredAccount reads, and the string is stored
	 * asynchronously through apply().
	 */
	public void save() {
		if (userId < 1) {
			return;
		}

		Logger2.debug(TAG, "save account called");
		SharedPreferences.Editor editor = settings
				.getApplication()
				.getSharedPreferences(
						"hipu_account",
						Context.MODE_PRIVATE).edit();

		JSONObject jobj = new JSONObject();
		String jobjStr = null;
		try {
			jobj.put("version", version);
			jobj.put("userid", this.userId);
			jobj.put("username", this.username);
			jobj.put("nickname", this.nickname);
			jobj.put("credits", this.credits);
			jobj.put("profile_url", this.profileUrl);
			jobj.put("token", this.token);
			jobj.put("3rdUid", this.thirdPartyUid);
			jobj.put("accountType", this.accountType);
			jobj.put("userType", this.userType);
			jobj.put("wemedia", this.isWemedia);
			jobj.put("is_gov", this.isGov);
			jobj.put("3rdExpire", this.thirdPartyExpire);
			jobj.put("3rdPartyType", this.thirdPartyType);
			jobj.put("3rdPartyExtra", this.thirdPartyExtra);
			jobj.put("utk", this.utk);
			jobj.put("collection_num", this.collectionNum);
			jobj.put("needrealname", this.needRealName);
			jobj.put("isbindmobile", this.isBindMobile);
			jobj.put("maskmobile", this.maskMobile);
			jobj.put("trdaccountinfo", this.trdAccountInfo);

			jobj.put("introduction", this.introduction);
			jobj.put("gender", this.gender);
			jobj.put("location", this.location);
			jobj.put("birthday", this.birthday);

			// The "tokens" key is written only when the list is non-empty; parseTokens turns its
			// absence back into an empty list.
			if (!thirdPartyTokens.isEmpty()) {
				JSONArray array = new JSONArray();

				for (ThirdPartyToken token : thirdPartyTokens) {
					JSONObject object = new JSONObject();
					object.put("sid", token.sid);
					object.put("access_token", token.accessToken);
					object.put("expires_in", token.expiresIn);
					object.put("token_from", token.tokenFrom);
					object.put("username", token.username);
					array.put(object);
				}
				jobj.put("tokens", array);
			}

			jobjStr = jobj instanceof JSONObject ? NBSJSONObjectInstrumentation
                    .toString(jobj) : jobj.toString();
			// the json holds tokens, so its content is not logged
			Logger2.debug(TAG, "account json generated");
		} catch (Exception e) {
			Logger2.warn(TAG, "generate account json object failed.");
		}
		editor.putString("account", jobjStr);
		editor.apply();
	}

	/**
	 * True for accountType 0, a null or empty username, or a username starting with "HG_" or
	 * "hg_"; for example, accountType 1 with username "hg_123" still counts as a guest.
	 */
	public boolean isGuest() {
		return accountType == 0 || TextUtils.isEmpty(username)
				|| username.startsWith("HG_") || username.startsWith("hg_");
	}

	/**
	 * Returns the live list, not a copy, so changes made through it affect this account and what
	 * save() writes.
	 */
	public List<ThirdPartyToken> getTokens() {
		return thirdPartyTokens;
	}

	/**
	 * Replaces the contents of the existing list instead of adopting tokens, so references
	 * obtained earlier from getTokens see the new entries.
	 */
	public void setTokens(List<ThirdPartyToken> tokens) {
		thirdPartyTokens.clear();
		thirdPartyTokens.addAll(tokens);
	}

	public boolean getIsWemedia() {
		return isWemedia;
	}

	public boolean getIsGov() {
		return isGov;
	}

	public int getCollectionNum() {
		return collectionNum;
	}

	/**
	 * Stops at Integer.MAX_VALUE instead of wrapping to a negative count.
	 */
	public void incrementCollectionNum() {
		if (collectionNum >= Integer.MAX_VALUE) {
			collectionNum = Integer.MAX_VALUE;
		} else {
			collectionNum += 1;
		}
	}

	/**
	 * Serializable holder for one third-party credential; tokenFrom identifies the source and is
	 * the key used by the lookup and update methods.
	 */
	public static class ThirdPartyToken implements Serializable {
		public String sid;
		public String accessToken;
		public String expiresIn;
		public int tokenFrom = -1;
		public String username;
	}

	/**
	 * Delegates to copy(), so it never throws CloneNotSupportedException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
