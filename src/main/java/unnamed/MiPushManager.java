/*
 * Thin wrapper around MiPushClient that binds every call to the Context given at construction:
 * register, pause and resume, topic subscriptions and alias. The alias field is only a holder.
 * setAlias stores it, while bindAlias sends a value to the push service without touching the
 * field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiPushManager {
    private Context context;
    private String alias;

    public MiPushManager(Context context) {
        this.context = context;
    }

    public void resumePush() {
        MiPushClient.resumePush(context, null);
    }

    public void pausePush() {
        MiPushClient.pausePush(context, null);
    }

    public void registerPush(Bundle metaData) {
        // Used only when metaData is null. With a non-null bundle, a missing "app_id" or "app_key"
        // key gives null instead.
        String appId = "YOUR_XIAOMI_APP_ID";
        String appKey = "YOUR_XIAOMI_APP_KEY";
        if (metaData != null) {
            appId = metaData.getString("app_id");
            appKey = metaData.getString("app_key");
        }
        MiPushClient.registerPush(context, appId, appKey);

    }

    public void unregisterPush() {
        MiPushClient.unregisterPush(context);
    }

    public List<String> getAllTopics() {
        return MiPushClient.getAllTopic(context);
    }

    public void unsubscribe(String topic, String metaInfo) {
        MiPushClient.unsubscribe(context, topic, metaInfo);
    }

    public void subscribe(String topic, String metaInfo) {
        MiPushClient.subscribe(context, topic, metaInfo);
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Does nothing for a null or empty array. Old topics are pruned only when more than one is
     * subscribed. For example, old [a, b] with channels [b, c] unsubscribes a and then subscribes
     * b and c, while old [a] with channels [c] keeps a.
     */
    public void updateTopics(String[] channels) {
        if (channels != null && channels.length >= 1) {
            List<String> oldTopics = getAllTopics();
            if (oldTopics != null && oldTopics.size() > 1) {
                for (String old : oldTopics) {
                    boolean contains = false;
                    for (String topic : channels) {
                        if (TextUtils.equals(old, topic)) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains)
                        unsubscribe(old, null);
                }
            }
            // Every channel is subscribed again, including those already present.
            for (String topic : channels) {
                subscribe(topic, null);
            }
        }
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Sends the given value to the push service and logs it. It does not update the alias field
     * read by getAlias.
     */
    public void bindAlias(String alias) {
        MiPushClient.setAlias(context, alias, null);
        TraceLogger.logInfo("Xiaomi Push ", "token = " + alias);
    }
}
