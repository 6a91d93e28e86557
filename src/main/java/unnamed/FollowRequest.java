package unnamed;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Subscribes the channel into the activity's current group (the default group without an
 * activity). Code 0 from the server is a success.
 */
public class FollowRequest extends FollowAction {

    public FollowRequest(HipuBaseAppCompatActivity activity, Channel channel, FollowCallback callback) {
        super(activity, channel, callback);
    }

    @Override
    public void execute() {
        if (callback != null) {
            callback.onStart();
        }
        ChannelGroupManager.ChannelResultListener listener = (code, subscribed) -> {
            if (callback == null) {
                return;
            }
            if (code == 0) {
                callback.onSuccess(subscribed != null ? subscribed : channel);
            } else {
                callback.onFailure();
            }
        };
        if (activity != null) {
            ChannelGroupManager.getInstance().subscribeChannel(activity.currentGroupId, channel,
                    activity.currentGroupFromId, Integer.MAX_VALUE, listener);
        } else {
            ChannelGroupManager.getInstance().subscribeChannel(channel, null, listener);
        }
    }
}
