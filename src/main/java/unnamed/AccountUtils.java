/*
 * Answers questions about the current account held by SessionManager and about a stored
 * GlobalPrefs flag that forbids automatic login. syncIfLoggedIn sets that flag once a real user is
 * logged in, and canUseFeature reads it.
 */
package unnamed;

import android.text.TextUtils;

public class AccountUtils {

	/**
	 * whether or not a user logged in or not.
	 */
	public static boolean isLoggedIn() {
		Account2 account = SessionManager.getInstance().getCurrentAccount();
		// Counts any userId from 0 upward as logged in; a null account gives false.
		return account != null ? account.userId >= 0 : false;
	}

	/**
	 * 判断 是不是OPPO自动登录 account
	 */
	public static boolean isOppoAccount() {
		Account2 account = SessionManager.getInstance().getCurrentAccount();
		return !TextUtils.isEmpty(account.username)? account.username.startsWith("OPPO_"):false;
	}
	/**
	 * 判断当前用户是否是登陆用户，如果是登录用户，保存登陆状态
	 */
	public static void syncIfLoggedIn() {
		Account2 account = SessionManager.getInstance().getCurrentAccount();
		if (account != null) {
			if (account.userId >0 && !account.isGuest()) {
				// 用户已经登陆成功，不允许oppo自动登陆
				GlobalPrefs.getInstance().setForbidOppoAutoLogin();
			} 
		}
	}

	/**
	 * 判断是否满足自动登陆的条件：
	 * GlobalPrefs.getInstance().isForbidOppoAutoLogin()： 用户没有登陆过
	 * SessionManager.getInstance().getCurrentAccount().isGuest() 游客
	 */
	public static boolean canUseFeature() {
		// Requires the flag to be unset, the device check to pass and the current account to be a
		// guest; the checks run in that order and stop at the first false one.
		return !GlobalPrefs.getInstance().isForbidOppoAutoLogin()
				&& DeviceUtil.isSupported() && SessionManager.getInstance().getCurrentAccount().isGuest();
	}

	/**
	 * Two nulls or the same instance match; otherwise only userId is compared, so two distinct
	 * guests with userId -1 also match.
	 */
	public static boolean isSameAccount(Account2 acc1, Account2 acc2) {
		return (acc1 == acc2) || (acc1 != null && acc2 != null
				&& acc1.userId == acc2.userId);
	}
}
