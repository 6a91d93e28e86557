/*
 * Reports whether the device's API level is strictly above KitKat (4.4 excluded).
 */
package unnamed;

import android.os.Build;

/**
 * SDK版本辅助类
 */
public class SdkVersion {

	/**
	 * 当前SDK版本是否大于4.4（KitKat）
	 * 
	 * @return 大于返回true，否则返回false
	 */
	public static boolean isAboveKitKat() {
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
	}
}
