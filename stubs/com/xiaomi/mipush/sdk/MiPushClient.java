package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the Xiaomi push client (MiPush SDK, not available here). There is no push service
 * to register with, so no registration id is ever given and pause, resume and alias reach no one;
 * the topics the app subscribes are kept for this process.
 */
public class MiPushClient {
    private static final Set<String> topics = new LinkedHashSet<>();

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
        synchronized (topics) {
            topics.clear();
        }
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static void resumePush(Context context, String category) {
    }

    public static void pausePush(Context context, String category) {
    }

    public static List<String> getAllTopic(Context context) {
        synchronized (topics) {
            return new ArrayList<>(topics);
        }
    }

    public static void subscribe(Context context, String topic, String category) {
        synchronized (topics) {
            topics.add(topic);
        }
    }

    public static void unsubscribe(Context context, String topic, String category) {
        synchronized (topics) {
            topics.remove(topic);
        }
    }

    public static void setAlias(Context context, String alias, String category) {
    }
}
