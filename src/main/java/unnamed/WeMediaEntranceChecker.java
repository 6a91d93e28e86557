package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Follows and looks up media channels within channel group "g181".
 */
public class WeMediaEntranceChecker implements WeMediaEntrance {
    @Override
    public boolean isFollowed(ChannelInfo info) {
        return ChannelManager.getInstance().isSubscribed(info);
    }

    @Override
    public Single<Boolean> follow(final ChannelInfo info) {
        // This Single never emits an error. Being offline (which also shows a toast), a missing
        // local channel and a non-zero callback status all emit false. The body runs again on each
        // subscription.
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> emitter) throws Exception {
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.showTextToast(HipuApplication.getInstanceApplication().getResources().getString(
                            R.string.network_disconnected), false);
                    emitter.onSuccess(false);
                    return;
                }
                // The follow is made through the user's local channel for group "g181". If that
                // channel is absent, the result is false.
                Channel localChannel = DataCenter.getInstance().getUserData().getChannelByGroupId("g181");
                if (localChannel == null) {
                    emitter.onSuccess(false);
                } else {
                    ChannelManager.getInstance().subscribeChannel(localChannel.channelId,
                            info,
                            "wemediaEntrance",
                            ChannelManager.getInstance().getChannelStatus(localChannel.channelId),
                            new ChannelManager.ChannelCallback() {
                                @Override
                                public void onResult(int status, ChannelInfo channelInfo) {
                                    // Only status 0 counts as success.
                                    if (status == 0) {
                                        emitter.onSuccess(true);
                                    } else {
                                        emitter.onSuccess(false);
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public ChannelInfo getWeMedia(String weMediaId) {
        // A null or empty id returns null without a lookup. Otherwise the search covers only group
        // "g181" and may still return null.
        if (TextUtils.isEmpty(weMediaId)) {
            return null;
        }
        ChannelInfo channelInfo = ChannelManager.getInstance().findChannelInGroup(weMediaId, "g181");

        return channelInfo;
    }
}
