/*
 * Starts the "datiplug" plugin's MainActivity through RePlugin and keeps a token for it in
 * LiveQuestionManager. launchDati posts its work to BackgroundExecutor. Each run may send a
 * DatiTokenRequest, whose listener stores the token and jump URL on success. It then resets
 * LoginImp's retry state, builds the launch intent, and starts the activity only when
 * PluginDownloader.downloadPlugin returns true. When the download callback later reports the
 * plugin loaded and isActivityGone says the context is still live, launchDati runs again with
 * source "bottom".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.replugin.export.imp.LoginImp;

public class DatiPlugin {
    public static String sourceTag = "";
    /**
     * Caps token requests at three. The count drops once per launch that sends a request, so the
     * fourth and later launches send none.
     */
    private static int remainingLaunches = 3;
    /**
     * Only a successful DatiTokenRequest updates LiveQuestionManager; failed results and other
     * result types leave the previous token and jump URL in place.
     */
    private static RequestListener launchListener = new RequestListener() {
        @Override
        public void onResponse(RequestResult result) {
            if ((result instanceof DatiTokenRequest)) {
                DatiTokenRequest request = (DatiTokenRequest) result;
                if (request.getStatus().isSuccess()) {
                    LiveQuestionManager.getInstance().setToken(request.getToken());
                    LiveQuestionManager.getInstance().setJumpUrl(request.getJumpUrl());
                    return;
                }
            }
        }

        @Override
        public void onCancel() {
        }
    };

    public static void launchDati(final Context context, final String source) {
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                // A null context ends the run silently, with no token request, analytics event or
                // launch.
                if (context != null) {
                    if (remainingLaunches > 0) {
                        new DatiTokenRequest(launchListener).dispatch();
                        remainingLaunches--;
                    }
                    Intent intent = new Intent();
                    Analytics.onEvent(context, "dati_enter", source);
                    LoginImp.remainingRetries = 3;
                    LoginImp.isDatiLogin = false;
                    intent.setClassName(PluginManager.datiPluginPackage, "com.hipu.news.datiplug.MainActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Token extras are added only when LiveQuestionManager holds a token.
                    if (!TextUtils.isEmpty(LiveQuestionManager.getInstance().getToken())) {
                        intent.putExtra("token", LiveQuestionManager.getInstance().getToken());
                        intent.putExtra("jumpUrl", LiveQuestionManager.getInstance().getJumpUrl());
                    }
                    // The context must be an Activity here because of the cast. The callback
                    // re-enters launchDati rather than starting the intent built in this run.
                    if (PluginDownloader.downloadPlugin((Activity) context, "datiplug", new PluginDownloader.DownloadCallback() {
                        @Override
                        public void onFinish(boolean loaded) {
                            if ((!isActivityGone(context)) && (loaded)) {
                                launchDati(context, "bottom");
                            }
                        }

                        @Override
                        public void onProgressReady(boolean ready) {
                        }
                    })) {
                        RePlugin.startActivity(context, intent, "datiplug", "com.hipu.news.datiplug.MainActivity");
                    }
                }
            }
        });
    }

    public static boolean isActivityGone(Context context) {
        boolean gone = true;
        if (context != null) {
            if (!(context instanceof Activity)) {
                return false;
            }
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on
            // isFinishing alone. A null context counts as gone, while any non-Activity context
            // counts as not gone.
            if ((!((Activity) context).isFinishing()) && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) || (!((Activity) context).isDestroyed()))) {
                gone = false;
            }
        }

        return gone;
    }

}
