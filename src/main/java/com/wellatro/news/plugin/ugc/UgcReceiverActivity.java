package com.wellatro.news.plugin.ugc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;

import unnamed.ParcelHelper;
import unnamed.PublishVersionRouter;
import unnamed.UgcPluginLauncher;
import unnamed.VideoUploadInfo;
import unnamed.VideoUploadManager;

/**
 * The app's side of the UGC plug-in: opens the plug-in's capture screen and closes once it
 * returns, handing its result on. A video the plug-in hands back ("video", a parcelable of the
 * plug-in's classes, with its "params") is read in the layout of the plug-in's version and its
 * publishing starts.
 */
public class UgcReceiverActivity extends Activity {
    private static final int REQUEST_CAPTURE = 57345;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            UgcPluginLauncher.openCaptureActivity(this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null) {
            ClassLoader pluginLoader = RePlugin.fetchClassLoader("ugcplug");
            if (pluginLoader != null) {
                data.setExtrasClassLoader(pluginLoader);
            }
            Parcel parcel = ParcelHelper.marshall(data.getParcelableExtra("video"));
            if (parcel != null) {
                VideoUploadInfo video = PublishVersionRouter.readVideo(parcel);
                parcel.recycle();
                VideoUploadManager.getInstance().startUpload(video, (HashMap<String, Object>) data.getSerializableExtra("params"));
            }
        }
        setResult(resultCode, data);
        finish();
    }
}
