/*
 * Reports whether a share target's app is installed, using each vendor SDK with app ids from the
 * share configuration. It keeps the first context it is given and uses it for those checks and for
 * string lookups.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class ShareAppChecker {
  public static boolean enabled = false;

  private static Context appContext;

  public static void setContext(Context context) {
    // Only the first call is stored and later contexts are ignored, so setContext must run before
    // getString and isPlatformInstalled.
    if (appContext == null) {
      appContext = context;
    }
  }

  public static Context getContext() {
    return appContext;
  }

  public static String getString(int resId) {
    return appContext.getString(resId);
  }

  public static boolean isPlatformInstalled(@NonNull SharePlatform platform) {
    boolean shareable = true;
    switch (platform) {
      case QQ:
      case QZONE:
        Tencent tencent = Tencent.createInstance(AppConfigProvider.getInstance().getShareConfig().getQqAppId(), appContext);
        shareable = tencent.isQQInstalled(appContext);
        break;
      case WEIXIN:
      case PENGYOUQUAN:
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(appContext, AppConfigProvider.getInstance().getShareConfig().getWeChatAppId(), true);
        shareable = iwxapi.isWXAppInstalled();
        break;
      case DINGDING:
        IDDShareApi api = DDShareApiFactory.createDDShareApi(appContext, AppConfigProvider.getInstance().getShareConfig()
                .getDingTalkAppId(), true);
        // DingTalk also needs the installed app to support the share API.
        shareable = api.isDDAppInstalled() && api.isDDSupportAPI();
        break;
      default:
        // Platforms without a case here count as installed.
        break;
    }
    return shareable;
  }

}
