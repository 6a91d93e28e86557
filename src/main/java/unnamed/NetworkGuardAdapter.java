/*
 * Click router that wires a subscribe handler and a download handler into ItemClickRouter and lets
 * clicks and long clicks reach them only while the device is online. When there is no connection,
 * a toast with the disconnected message is shown and the event is dropped without calling the
 * superclass.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

public class NetworkGuardAdapter extends ItemClickRouter {

    public NetworkGuardAdapter(Context context) {
        setTweetListener(new ChannelSubscribeHandler(context));
        setArticleListener(new ChannelDownloadHandler(context));
    }

    @Override
    public void onClick(ChannelActionTarget target, ClickListener.ResultCallback callback) {
        if (!blockIfOffline()) {
            super.onClick(target, callback);
        }
    }

    @Override
    public void onLongClick(ChannelActionTarget target, ClickListener.ResultCallback callback) {
        if (!blockIfOffline()) {
            super.onLongClick(target, callback);
        }
    }

    /**
     * Returns true after showing the toast when offline, so callers skip the superclass call;
     * returns false with no side effect otherwise.
     */
    private boolean blockIfOffline() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showTextToast(HipuApplication.getInstanceApplication().getResources()
                    .getString(R.string.network_disconnected), false);
            return true;
        }
        return false;
    }

}
