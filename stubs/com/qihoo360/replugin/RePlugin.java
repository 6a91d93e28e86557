// Stands in for the RePlugin plugin host (com.qihoo360.replugin.RePlugin), which no public registry serves.
// No plugin framework runs in this build, so no plugin is ever installed: plugin lookups find nothing and
// starting a plugin's activity answers false, which the app's code already handles.
package com.qihoo360.replugin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.qihoo360.replugin.model.PluginInfo;

import unnamed.HostBinderProvider;
import unnamed.PluginConfig;
import unnamed.PluginEventListener;

public final class RePlugin {
    private static HostBinderProvider hostBinderProvider;
    private static PluginConfig config;

    private RePlugin() {
    }

    public static boolean isPluginInstalled(String pluginName) {
        return false;
    }

    public static boolean isPluginUsed(String pluginName) {
        return false;
    }

    public static boolean isPluginDexExtracted(String pluginName) {
        return false;
    }

    /**
     * Installs the plugin file at path; without a plugin framework no plugin package is read, so none
     * installs: the host's event callbacks hear of the failure, and the answer is null.
     */
    public static PluginInfo install(String path) {
        if (config != null && config.getEventCallbacks() != null) {
            config.getEventCallbacks().onInstallFailed(path, PluginEventListener.InstallFailReason.READ_PKG_INFO_FAIL);
        }
        return null;
    }

    public static PluginInfo getPluginInfo(String pluginName) {
        return null;
    }

    /** -1: the plugin is not installed. */
    public static int getPluginVersion(String pluginName) {
        return -1;
    }

    public static ClassLoader fetchClassLoader(String pluginName) {
        return null;
    }

    public static Context fetchContext(String pluginName) {
        return null;
    }

    public static IBinder fetchBinder(String pluginName, String binderName) {
        return null;
    }

    /** A plugin component is named by the plugin's name in the package slot. */
    public static ComponentName createComponentName(String pluginName, String className) {
        return new ComponentName(pluginName, className);
    }

    public static Intent createIntent(String pluginName, String className) {
        return new Intent().setComponent(createComponentName(pluginName, className));
    }

    public static boolean startActivity(Context context, Intent intent) {
        return false;
    }

    /** No plugin is installed, so the host callbacks decide; the start is reported to the event callbacks. */
    public static boolean startActivity(Context context, Intent intent, String pluginName, String activityName) {
        boolean started = config != null && config.getHostCallbacks() != null
                && config.getHostCallbacks().onPluginNotExistsForActivity(context, pluginName, intent, 0);
        if (config != null && config.getEventCallbacks() != null) {
            config.getEventCallbacks().onStartActivityCompleted(pluginName, activityName, started);
        }
        return started;
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return false;
    }

    /** With no plugin class loading, no class needs redirecting to a stand-in component. */
    public static void registerHookingClass(String className, ComponentName target, Class<?> dummyClass) {
    }

    /** Keeps the host's binder provider for plugins to query. */
    public static void registerHostBinder(HostBinderProvider provider) {
        hostBinderProvider = provider;
    }

    /** Plugin signatures are never checked, as no plugin is installed. */
    public static void addCertSignature(String signature) {
    }

    public static void enableDebugger(Context context, boolean enabled) {
    }

    /** The host application's entry points into the plugin framework. */
    public static class a {
        /** Attaches the framework to the application with the host's configuration. */
        public static void a(Application application, PluginConfig pluginConfig) {
            config = pluginConfig;
        }

        /** The application's onCreate: nothing to load, as no plugin is installed. */
        public static void a() {
        }

        /** Configuration changes would be handed on to running plugins; none run. */
        public static void a(Configuration configuration) {
        }
    }
}
