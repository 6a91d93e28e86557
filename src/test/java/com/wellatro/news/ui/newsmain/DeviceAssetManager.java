package com.wellatro.news.ui.newsmain;

import android.content.res.AssetManager;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Lists an assets folder as a device does: its own files and folders, not the files inside its
 * folders (Robolectric lists those too, e.g. "default/smile.png" under "emotions").
 */
@Implements(value = AssetManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE, isInAndroidSdk = false)
public class DeviceAssetManager extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        LinkedHashSet<String> entries = new LinkedHashSet<>();
        for (String entry : ShadowArscAssetManager14.nativeList(ptr, path)) {
            entries.add(entry.contains("/") ? entry.substring(0, entry.indexOf('/')) : entry);
        }
        return entries.toArray(new String[0]);
    }
}
