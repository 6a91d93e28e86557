package com.umeng.message;

import android.content.Context;

/**
 * Stands in for the push service's agent (Umeng push SDK, not available here). The app tells it
 * when an activity starts, so that the service can count app starts; this stand-in has no service
 * to tell.
 */
public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** How the service's notifications sound: 1 plays the sound, 2 mutes it. */
    private int notificationPlaySound = 1;

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    /** The app's handler, which the service hands each arriving message to. */
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
