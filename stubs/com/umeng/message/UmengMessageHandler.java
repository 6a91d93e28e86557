package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stands in for the push SDK's message handler (Umeng push SDK, not available here). The SDK hands
 * each arriving message to it; this stand-in has no push service, so no message ever arrives.
 */
public class UmengMessageHandler {

    /** A pass-through (custom) message; the default does nothing with it. */
    public void dealWithCustomMessage(Context context, UMessage message) {
    }

    /** The notification for a message; null lets the push service build its default one. */
    public Notification getNotification(Context context, UMessage message) {
        return null;
    }
}
