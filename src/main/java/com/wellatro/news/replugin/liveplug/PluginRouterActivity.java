package com.wellatro.news.replugin.liveplug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.PluginDownloader;
import unnamed.PluginManager;
import unnamed.PushPayload;

/**
 * Routes a tap on a live push into the live plugin ("zhiboplug"): the plugin's live page opens on
 * the pushed live (the push's content is its docid), told the route (video or sports live). A
 * missing plugin is downloaded first, with its progress shown here; the page opens once the
 * download is through.
 */
public class PluginRouterActivity extends HipuBaseAppCompatActivity {
    private static final String PLUGIN = "zhiboplug";
    private static final String LIVE_PAGE = "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity";

    public static Intent generateLaunchIntentForZhiboPush(Context context, PushPayload pushPayload, String route) {
        Intent intent = new Intent(context, PluginRouterActivity.class);
        intent.putExtra("push_payload", pushPayload);
        intent.putExtra("route", route);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean installed = PluginDownloader.downloadPlugin(this, PLUGIN, new PluginDownloader.DownloadCallback() {
            @Override
            public void onFinish(boolean autoInstall) {
                if (autoInstall) {
                    openLivePage();
                }
                finish();
            }

            @Override
            public void onProgressReady(boolean autoInstall) {
            }
        });
        if (installed) {
            openLivePage();
            finish();
        } else if (!PluginManager.getInstance().isRegistered(PLUGIN)) {
            // Without the plugin on the open-app list no download starts, and nothing is left to wait for.
            finish();
        }
    }

    private void openLivePage() {
        PushPayload payload = (PushPayload) getIntent().getSerializableExtra("push_payload");
        if (payload == null || TextUtils.isEmpty(payload.content)) {
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source_type", 11);
        intent.putExtra("docid", payload.content);
        intent.putExtra("route", getIntent().getStringExtra("route"));
        intent.putExtra("push_meta", getIntent().getSerializableExtra("push_meta"));
        intent.setClassName("com.wellatro.news.zhiboplug", LIVE_PAGE);
        RePlugin.startActivity(this, intent, PLUGIN, LIVE_PAGE);
    }
}
