package com.wellatro.news.replugin.liveplug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.PluginManager;
import unnamed.PushPayload;

/**
 * Routes a tap on a live push into the live plugin ("zhiboplug"), naming the page to open.
 */
public class PluginRouterActivity extends HipuBaseAppCompatActivity {

    public static Intent generateLaunchIntentForZhiboPush(Context context, PushPayload pushPayload, String route) {
        Intent intent = new Intent(context, PluginRouterActivity.class);
        intent.putExtra("push_payload", pushPayload);
        intent.putExtra("route", route);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginManager.getInstance().startPlugin("zhiboplug");
        finish();
    }
}
