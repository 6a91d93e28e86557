/*
 * Forwards a plugin's analytics to the host. The event methods pass a name, and optionally an int
 * value or a map of string arguments, to Analytics using the application context. reportStat
 * builds a StatEvent from a type, copies a fixed set of known keys from three Bundles, attaches
 * ContentValues and sends it. Keys outside those sets are ignored.
 */
package com.wellatro.news.replugin.export.imp;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.RemoteException;

import com.wellatro.news.plugexport.IReport;

import java.util.HashMap;
import java.util.Set;

import unnamed.AppContextHolder;
import unnamed.Analytics;
import unnamed.StatEvent;

public class ReportImp extends IReport.Stub {
    @Override
    public void reportEvent(String name) throws RemoteException {
        // Logged with the application context because the call comes from another process and
        // carries no context of its own.
        Analytics.logEvent(AppContextHolder.getAppContext(), name);
    }

    @Override
    public void reportEventValue(String name, int value) throws RemoteException {
        Analytics.logEventValue(AppContextHolder.getAppContext(), name, value);
    }

    @Override
    public void reportEventMap(String name, Bundle bundle) throws RemoteException {
        // Each key becomes a map entry. Bundle.getString returns null for a value that is not a
        // String, so {"a": 5} becomes {"a": null}. A null or empty bundle still logs the event
        // with an empty map.
        HashMap<String, String> args = new HashMap<>();
        if (bundle != null) {
            Set<String> set = bundle.keySet();
            if (set != null && !set.isEmpty()) {
                for (String key : set) {
                    args.put(key, bundle.getString(key));
                }
            }
        }
        Analytics.logEventMap(AppContextHolder.getAppContext(), name, args);
    }

    @Override
    public void reportEventMapValue(String name, Bundle bundle, int value) throws RemoteException {
        // Builds the map the same way as reportEventMap, then sends it with the int value.
        HashMap<String, String> args = new HashMap<>();
        if (bundle != null) {
            Set<String> set = bundle.keySet();
            if (set != null && !set.isEmpty()) {
                for (String key : set) {
                    args.put(key, bundle.getString(key));
                }
            }
        }
        Analytics.logEventMapValue(AppContextHolder.getAppContext(), name, args, value);
    }

    @Override
    public void reportStat(int type, Bundle entityInfo, Bundle actionInfo, Bundle deviceInfo, ContentValues values) throws RemoteException {
        // The order is builder, then entity, action and device fields, then values; send must come
        // last because the builder reads its fields when sending.
        StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder(type);
        fillEntityInfo(entityInfo, builder);
        //action
        fillActionInfo(actionInfo, builder);
        //device
        fillDeviceInfo(deviceInfo, builder);
        // The ContentValues go to the builder as given, null included.
        builder.setValues(values);
        builder.send();
    }

    /**
     * Each containsKey guard keeps builder defaults for absent keys; without it getBoolean would
     * write false and getString null for every missing key.
     */
    private void fillDeviceInfo(Bundle deviceInfo, StatEvent.StatEventBuilder builder) {
        if (deviceInfo != null) {
            if (deviceInfo.containsKey("isEmulator")) {
                // Emulator, Xposed and root flags are read as booleans; a value of another type
                // reads as false.
                builder.setEmulator(deviceInfo.getBoolean("isEmulator"));
            }
            if (deviceInfo.containsKey("isExistXposed")) {
                builder.setExistXposed(deviceInfo.getBoolean("isExistXposed"));
            }
            if (deviceInfo.containsKey("isRoot")) {
                builder.setRoot(deviceInfo.getBoolean("isRoot"));
            }
            if (deviceInfo.containsKey("cpuArchitecture")) {
                // CPU architecture and the device identifiers are all read as strings.
                builder.setCpuArchitecture(deviceInfo.getString("cpuArchitecture"));
            }
            if (deviceInfo.containsKey("macId")) {
                builder.setMacId(deviceInfo.getString("macId"));
            }
            if (deviceInfo.containsKey("imei")) {
                builder.setImei(deviceInfo.getString("imei"));
            }
            if (deviceInfo.containsKey("androidId")) {
                builder.setAndroidId(deviceInfo.getString("androidId"));
            }
            if (deviceInfo.containsKey("did")) {
                builder.setDid(deviceInfo.getString("did"));
            }
        }
    }

    /**
     * Every action field is read with getString, so a plugin must put these values as strings; an
     * int "pageId", for example, arrives as null.
     */
    private void fillActionInfo(Bundle actionInfo, StatEvent.StatEventBuilder builder) {
        if (actionInfo != null) {
            if (actionInfo.containsKey("actionId")) {
                // Present keys are copied one by one, and absent keys leave the builder field
                // untouched.
                builder.setActionId(actionInfo.getString("actionId"));
            }
            if (actionInfo.containsKey("channelId")) {
                builder.setChannelId(actionInfo.getString("channelId"));
            }
            if (actionInfo.containsKey("sourceDocId")) {
                builder.setSourceDocId(actionInfo.getString("sourceDocId"));
            }
            if (actionInfo.containsKey("channelName")) {
                builder.setChannelName(actionInfo.getString("channelName"));
            }
            if (actionInfo.containsKey("channelFromId")) {
                builder.setChannelFromId(actionInfo.getString("channelFromId"));
            }
            if (actionInfo.containsKey("envChannelId")) {
                builder.setEnvChannelId(actionInfo.getString("envChannelId"));
            }
            if (actionInfo.containsKey("groupId")) {
                builder.setGroupId(actionInfo.getString("groupId"));
            }
            if (actionInfo.containsKey("groupFromId")) {
                builder.setGroupFromId(actionInfo.getString("groupFromId"));
            }
            if (actionInfo.containsKey("ctype")) {
                builder.setCtype(actionInfo.getString("ctype"));
            }
            if (actionInfo.containsKey("mtype")) {
                builder.setMtype(actionInfo.getString("mtype"));
            }
            if (actionInfo.containsKey("imageId")) {
                builder.setImageId(actionInfo.getString("imageId"));
            }
            if (actionInfo.containsKey("impressionId")) {
                builder.setImpressionId(actionInfo.getString("impressionId"));
            }
            if (actionInfo.containsKey("word")) {
                builder.setWord(actionInfo.getString("word"));
            }
            if (actionInfo.containsKey("docId")) {
                builder.setDocId(actionInfo.getString("docId"));
            }
            if (actionInfo.containsKey("url")) {
                builder.setUrl(actionInfo.getString("url"));
            }
            if (actionInfo.containsKey("interestId")) {
                builder.setInterestId(actionInfo.getString("interestId"));
            }
            if (actionInfo.containsKey("pageId")) {
                builder.setPageId(actionInfo.getString("pageId"));
            }
        }
    }

    /**
     * Numeric fields are read with getInt, so a value of another type, such as a long, reads as 0;
     * "rawJson" and "meta" are read as strings.
     */
    private void fillEntityInfo(Bundle entityInfo, StatEvent.StatEventBuilder builder) {
        if (entityInfo != null) {
            if (entityInfo.containsKey("sourceType")) {
                // sourceType and status must be put as ints to arrive intact.
                builder.setSourceType(entityInfo.getInt("sourceType"));
            }
            if (entityInfo.containsKey("status")) {
                builder.setStatus(entityInfo.getInt("status"));
            }
            if (entityInfo.containsKey("rawJson")) {
                // The raw JSON text is passed through as one string and not parsed here.
                builder.setRawJson(entityInfo.getString("rawJson"));
            }
            if (entityInfo.containsKey("targetType")) {
                builder.setTargetType(entityInfo.getInt("targetType"));
            }
            if (entityInfo.containsKey("entityType")) {
                builder.setEntityType(entityInfo.getInt("entityType"));
            }
            if (entityInfo.containsKey("page")) {
                builder.setPage(entityInfo.getInt("page"));
            }
            if (entityInfo.containsKey("card")) {
                builder.setCard(entityInfo.getInt("card"));
            }
            if (entityInfo.containsKey("loginWay")) {
                builder.setLoginWay(entityInfo.getInt("loginWay"));
            }
            if (entityInfo.containsKey("actionDurationMs")) {
                // The duration is an int, so it tops out at Integer.MAX_VALUE milliseconds, about
                // 24.8 days.
                builder.setActionDurationMs(entityInfo.getInt("actionDurationMs"));
            }
            if (entityInfo.containsKey("meta")) {
                builder.setMeta(entityInfo.getString("meta"));
            }
            if (entityInfo.containsKey("referSocial")) {
                // referSocial is the last entity key read; any other key in entityInfo is ignored.
                builder.setReferSocial(entityInfo.getInt("referSocial"));
            }
        }
    }
}
