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
    public boolean isFollowed(Channel info) {
        return ChannelGroupManager.getInstance().isSubscribed(info);
    }

    @Override
    public Single<Boolean> follow(final Channel info) {
        // This Single never emits an error. Being offline (which also shows a toast), a missing
        // channel group and a non-zero callback status all emit false. The body runs again on each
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
                // The follow is made through the user's channel group "g181". If that
                // group is absent, the result is false.
                ChannelGroup2 group = DataCenter.getInstance().getChannelStore().findChannel("g181");
                if (group == null) {
                    emitter.onSuccess(false);
                } else {
                    ChannelGroupManager.getInstance().subscribeChannel(group.channelId,
                            info,
                            "wemediaEntrance",
                            ChannelGroupManager.getInstance().getChannelStatus(group.channelId),
                            new ChannelGroupManager.ChannelResultListener() {
                                @Override
                                public void onResult(int status, Channel channelInfo) {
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
    public Channel getWeMedia(String weMediaId) {
        // A null or empty id returns null without a lookup. Otherwise the search covers only group
        // "g181" and may still return null.
        if (TextUtils.isEmpty(weMediaId)) {
            return null;
        }
        Channel channelInfo = ChannelGroupManager.getInstance().findChannelInGroup(weMediaId, "g181");

        return channelInfo;
    }
}
