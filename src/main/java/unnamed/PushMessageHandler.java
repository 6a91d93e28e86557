/*
 * Umeng message handler that turns pass-through and notification messages into PushPayload and
 * decides what to do with them. Messages are dropped as dismissed while push is disabled in
 * HipuApplication. Pass-through messages are parsed on the given Looper and, if of a handled type,
 * forwarded to HipuService. Notification messages of navigable type with builder_id 1 get a custom
 * notification and a sound setting based on user preference, payload and hour. Everything else
 * falls back to the base notification.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息处理类
 * 推送消息展示、点击的埋点
 */
@NBSInstrumented
public class PushMessageHandler extends UmengMessageHandler {
    /**
     * Every parse and dispatch in dealWithCustomMessage is posted to a Handler on this looper.
     */
    Looper looper = null;

    public PushMessageHandler(Looper looper) {
        super();
        this.looper = looper;
    }

    private static final String TAG = "YdUmengPushHandler";

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage message) {
        Log.v(TAG, "umeng透传-dealWithCustomMessage, msg.custom:\n " + message.custom);
        if (!HipuApplication.getInstance().mbEnablePush) {
            UTrack.getInstance(context).trackMsgDismissed(message);
            return;
        }
        // Sets the same sound value that getNotification uses when sound is not muted.
        PushAgent.getInstance(context).setNotificationPlaySound(1);
        Handler mainHandler = new Handler(looper);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PushPayload pushData = null;
                try {
                    JSONObject root = NBSJSONObjectInstrumentation.init(message.custom);
                    // Malformed JSON leaves pushData null, which sends the message to the
                    // dismissed branch below.
                    pushData = PushPayload.fromJson(root);
                } catch (JSONException e) {

                }

                // Besides navigable types, "ping" is also forwarded to the service.
                if (pushData != null && (PushNotifier.isNavigablePushType(pushData.pushType) || "ping".equals(pushData.pushType))) {
                    Context ctx = context;
                    Intent intent = new Intent(ctx, HipuService.class);
                    intent.putExtra("pushdata", pushData);
                    // Extras read by HipuService: the payload, a service type of 10 and a push
                    // platform of 1.
                    intent.putExtra("service_type", 10);
                    intent.putExtra("push_platform", 1);
                    HipuService.launchService(context, intent);

                    UTrack.getInstance(context).trackMsgClick(message);

                    if ("news".equals(pushData.pushType)) {
                        // "news" only marks the account as pending. "topic" reports stat 3028 with
                        // the push id and also logs a "receivePushList" event.
                        AccountManager.getInstance().newsPending = true;
                    } else if ("topic".equals(pushData.pushType)) { //话题推送
                        StatsReporter2.report(3028, pushData.pushId, ClickThrottle.getClickSource(), null);
                        Analytics.trackEvent(null, "receivePushList");
                    }
                } else {
                    UTrack.getInstance(context).trackMsgDismissed(message);
                }
            }
        });

    }

    //友盟通知消息
    @Override
    public Notification getNotification(Context context, UMessage message) {
        Notification notification;

        // When disabled, the message is tracked as dismissed, but the base notification is still
        // returned.
        if (!HipuApplication.getInstance().mbEnablePush) {
            UTrack.getInstance(context).trackMsgDismissed(message);
            return super.getNotification(context, message);
        }

        PushPayload pushData = null;
        // Extra is used only when custom is empty and extra has entries. Otherwise pushData stays
        // null.
        if (TextUtils.isEmpty(message.custom)) {
            //没有透传内容时使用普通消息的extra
            if (message.extra != null && message.extra.size() != 0) {
                pushData = PushPayload.fromExtra(message.extra, message.text);
            }
        } else {
            //透传消息
            try {
                JSONObject root = NBSJSONObjectInstrumentation.init(message.custom);
                pushData = PushPayload.fromJson(root);
            } catch (JSONException e) {
            }
        }
        if (pushData != null && PushNotifier.isNavigablePushType(pushData.pushType)) {
            // Other builder_id values skip the sound logic and use the base notification.
            if (message.builder_id == 1) {
                boolean muteSound;
                if (HipuApplication.getInstance().mbMutePushSound) {
                    muteSound = true;
                } else if (!pushData.soundEnabled) {
                    muteSound = true;
                } else {
                    Calendar now = Calendar.getInstance();
                    int hour = now.get(Calendar.HOUR_OF_DAY);
                    // Quiet hours cover 23:00 through 06:59. For example, 06:30 gives hour 6 and
                    // is muted, while 07:00 gives hour 7 and is not.
                    if (hour >= 23 || hour <= 6) {
                        muteSound = true;
                    } else if (PushNotifier.isTypeFive(pushData.navType)) {
                        muteSound = true;
                    } else if (PushNotifier.isTypeSix(pushData.navType)) {
                        muteSound = true;
                    } else {
                        muteSound = false;
                    }
                }
                if (muteSound) {
                    // 2 when muted, 1 otherwise.
                    PushAgent.getInstance(context).setNotificationPlaySound(2);
                } else {
                    PushAgent.getInstance(context).setNotificationPlaySound(1);
                }

                if (TextUtils.isEmpty(pushData.title)) {
                    // A null title is turned into an empty string before PushNotifier builds the
                    // notification.
                    pushData.title = "";
                }
                notification = PushNotifier.getNotification(context, pushData, message.text);
            } else {
                notification = super.getNotification(context, message);
            }
        } else {
            UTrack.getInstance(context).trackMsgDismissed(message);
            notification = super.getNotification(context, message);
        }
        return notification;
    }
}
