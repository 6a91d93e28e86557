package com.wellatro.news.ui.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.MillionaireShareData;
import unnamed.ShareBottomSheetFragment;

/**
 * Shares what a plugin hands over (the quiz game's page and invite): the plugin's service has no
 * screen, so this one opens the share sheet for the plugin's data and closes with it.
 */
public class ShareTransferActivity extends HipuBaseAppCompatActivity {

    /** Share type whose title, text and logo are the app's own rather than the plugin's. */
    private static final int TYPE_APP_SCHEMA = 1;

    public static void share(Bundle bundle, int type) {
        Context context = HipuApplication.getInstanceApplication();
        Intent intent = new Intent(context, ShareTransferActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("share_bundle", bundle);
        intent.putExtra("share_type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                if (f instanceof ShareBottomSheetFragment) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getBundleExtra("share_bundle");
            boolean appSchema = getIntent().getIntExtra("share_type", 0) == TYPE_APP_SCHEMA;
            ShareBottomSheetFragment.newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder()
                    .setShareData(new MillionaireShareData(bundle, appSchema)))
                    .show(getSupportFragmentManager(), null);
        }
    }
}
