/*
 * Receives push events from the push plugin and routes them by vendor type, then by status.
 * Arriving messages are parsed into a PushPayload and passed to HipuService as a service_type 10
 * intent with a platform code. Notification clicks build a launch intent and start the activity
 * directly. Registration results set the application's registered flags and send a token bind
 * request. Arrivals and clicks share the same follow-up: a "news" payload sets
 * AccountManager.newsPending, and a "topic" payload reports stat 3028 and logs "receivePushList".
 */
package com.wellatro.news.replugin.export.imp;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.plugexport.IPushCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AppContextHolder;
import unnamed.Analytics;
import unnamed.ClickThrottle;
import unnamed.DebugUtil;
import unnamed.DeviceUtil;
import unnamed.HuaweiTokenBindRequest;
import unnamed.OppoTokenBindRequest;
import unnamed.PushChannelManager;
import unnamed.PushNotifier;
import unnamed.PushPayload;
import unnamed.StatsReporter2;
import unnamed.TraceLogger;

@NBSInstrumented
public class PushCallbackImp extends IPushCallback.Stub {

    @Override
    public void onPushEvent(int type, int status, Bundle extras) throws RemoteException {
        // Every event is logged, with an empty string in place of null extras.
        TraceLogger.logWarning("PushCallbackImp",
                "type = " + type + " status = " + status + " extras = " + (extras == null ? "" :
                extras.toString()));
        // Type 3 is OPPO, 2 Huawei and 1 Xiaomi; any other type is only logged. For OPPO only
        // status 0 counts, and any other status is ignored.
        if (type == 3) {
            //oppo registerPush返回的数据，status，0为成功
            if(status == 0) {
                // The flag is set before the bind request starts.
                HipuApplication.getInstance().mbOppoPushRegistered = true;
                //绑定推送token
                new OppoTokenBindRequest(null).execute();
            }
        } else if(type == 2){
            dispatchHuaweiType(status, extras);
        } else if (type == 1) {
            //小米的推送回调，status代表消息类型
            dispatchXiaomiType(status, extras);
        }
    }

    private void dispatchXiaomiType(int status, Bundle extras) {
        // Any Xiaomi status other than 1, 4 or 5 is ignored.
        switch (status) {
            case 1:
                //收到小米插件的消息
                handleXiaomiPush(extras);
                break;
            case 4:
                //处理插件消息点击
                handleXiaomiMessage(extras);
                break;
            case 5:
                //小米插件注册成功
                registerMiPush(extras);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the registered flag, sets the device alias built for "xiaomi" on the push channel, then
     * binds the token; the extras are not read.
     */
    private void registerMiPush(Bundle extras) {
        HipuApplication hipuApplication = HipuApplication.getInstance();
        hipuApplication.mbMiPushRegistered = true;
        String userAlias = DeviceUtil.getAlias("xiaomi");
        PushChannelManager.getInstance().setAlias(userAlias);

        DebugUtil.logMessage(false, "register success: push token:"
                + hipuApplication.getDeviceId());
        hipuApplication.bindMiPushToken();
    }

    private void handleXiaomiMessage(Bundle extras) {
        // Null extras or an empty "xiaomi_push_content" leave the click unhandled.
        if(extras != null) {
            Context context = AppContextHolder.getAppContext();
            String xiaomiContent = extras.getString("xiaomi_push_content");
            if(!TextUtils.isEmpty(xiaomiContent)) {

                try {
                    JSONObject reponse = NBSJSONObjectInstrumentation.init(xiaomiContent);
                    PushPayload payload = PushPayload.fromJson(reponse);
                    // Only payload types PushNotifier accepts as navigable open a screen; other
                    // types, "ping" included, are dropped on click.
                    if (payload != null && PushNotifier.isNavigablePushType(payload.pushType)) {
                        Intent intent = PushNotifier.buildLaunchIntent(context, payload, 1);
                        // NEW_TASK allows startActivity from a non-Activity context, and CLEAR_TOP
                        // removes activities above an existing instance of the target.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                                .FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        if ("news".equals(payload.pushType)) {
                            AccountManager.getInstance().newsPending = true;
                        } else if ("topic".equals(payload.pushType)) {
                            StatsReporter2.report(3028, payload.pushId, ClickThrottle.getCurrent(),
                                    null);
                            Analytics.logEvent(null, "receivePushList");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handleXiaomiPush(Bundle extras) {
        if (extras != null){
            Context context = AppContextHolder.getAppContext();
            String responseString = extras.getString("xiaomi_push_content");
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    JSONObject reponse = NBSJSONObjectInstrumentation.init(responseString);
                    PushPayload payload = PushPayload.fromJson(reponse);

                    // Unlike a click, an arrival also accepts "ping" payloads, and it hands them
                    // to HipuService instead of opening a screen.
                    if (payload != null && (PushNotifier.isNavigablePushType(payload.pushType) || "ping".equals(payload.pushType))) {
                        Intent intent = new Intent(context, HipuService.class);
                        intent.putExtra("pushdata", payload);
                        intent.putExtra("service_type", 10);
                        // Platform code 2 marks Xiaomi here; the Huawei path uses 8.
                        intent.putExtra("push_platform", 2);
                        HipuService.launchService(context, intent);
                        if ("news".equals(payload.pushType)) {
                            AccountManager.getInstance().newsPending = true;
                        } else if ("topic".equals(payload.pushType)) {
                            StatsReporter2.report(3028, payload.pushId, ClickThrottle.getCurrent(), null);
                            Analytics.logEvent(null, "receivePushList");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void dispatchHuaweiType(int status, Bundle extras) {
        // Huawei status 0 is registration, 1 a message and 2 a notification click; others are
        // ignored.
        switch (status) {
            case 0:
                registerHuaweiPush(extras);
                break;
            case 1:
                handleHuaweiPush(extras);
                break;
            case 2:
                //处理插件的消息点击
                handleNotificationClick(extras);
                break;
            default:
                break;
        }
    }

    private void handleNotificationClick(Bundle extras) {
        if (extras != null) {
            Context context = AppContextHolder.getAppContext();
            // 0 is the default when the key is missing and means there is no notification to
            // cancel; any other id is cancelled before the message is handled.
            int notifyId = extras.getInt("pushNotifyId", 0);
            TraceLogger.logTrace("PushCallbackImp","收到通知栏消息点击事件,notifyId:" + notifyId);
            if (notifyId != 0) {
                NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(notifyId);
            }

            String msgArray = extras.getString("pushMsg");
            TraceLogger.logTrace("PushCallbackImp", msgArray);

            try {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(msgArray);
                // Only the first message of the array is used, and optJSONObject returns null for
                // an empty array or a first element that is not an object.
                JSONObject json = jsonArray.optJSONObject(0);
                PushPayload payload = PushPayload.fromJson(json, "huawei");

                if (payload != null && PushNotifier.isNavigablePushType(payload.pushType)) {
                    Intent intent = PushNotifier.buildLaunchIntent(context, payload, 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                            .FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);

                    if ("news".equals(payload.pushType)) {
                        AccountManager.getInstance().newsPending = true;
                    } else if ("topic".equals(payload.pushType)) {
                        StatsReporter2.report(3028, payload.pushId, ClickThrottle.getCurrent(), null);
                        Analytics.logEvent(null, "receivePushList");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleHuaweiPush(Bundle extras) {
        // Huawei messages are dropped while mbEnablePush is false; the Xiaomi arrival path has no
        // such check.
        if (extras != null && HipuApplication.getInstance().mbEnablePush) {
            String pushJson = extras.getString("huawei_push_content");
            if (!TextUtils.isEmpty(pushJson)) {
                try {
                    JSONObject reponse = NBSJSONObjectInstrumentation.init(pushJson);
                    PushPayload payload = PushPayload.fromJson(reponse);
                    if (payload != null && (PushNotifier.isNavigablePushType(payload.pushType) || "ping".equals(payload.pushType))) {
                        Context context = AppContextHolder.getAppContext();
                        Intent intent = new Intent(context, HipuService.class);
                        intent.putExtra("pushdata", payload);
                        intent.putExtra("service_type", 10);
                        intent.putExtra("push_platform", 8);
                        // Started with startService on the application context, not through
                        // HipuService.launchService as on the Xiaomi path.
                        AppContextHolder.getAppContext().startService(intent);
                        if ("news".equals(payload.pushType)) {
                            AccountManager.getInstance().newsPending = true;
                        } else  if("topic".equals(payload.pushType)){
                            StatsReporter2.report(3028, payload.pushId, ClickThrottle.getCurrent(), null);
                            Analytics.logEvent(null, "receivePushList");
                        }
                    }
                } catch (JSONException e) {
                    // A malformed message is logged with its raw JSON at debug level and otherwise
                    // dropped.
                    TraceLogger.logDebug("PushCallbackImp", "Got exception when receving Huawei message:\n" + pushJson);
                }
            }
        }
    }

    private void registerHuaweiPush(Bundle extras) {
        if (extras != null){
            // The token is only checked for presence; it is not passed to the bind request, and an
            // empty one changes nothing.
            if (!TextUtils.isEmpty(extras.getString("huawei_push_token"))){
                HipuApplication.getInstance().mbHuaweiPushRegistered = true;
                new HuaweiTokenBindRequest(null).execute();
            }
        }
    }
}
