package unnamed;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Removes the channel from the activity's current group (the current group token without an
 * activity). Code 0 from the server is a success.
 */
public class UnfollowRequest extends FollowAction {

    public UnfollowRequest(HipuBaseAppCompatActivity activity, Channel channel, FollowCallback callback) {
        super(activity, channel, callback);
    }

    @Override
    public void execute() {
        if (callback != null) {
            callback.onStart();
        }
        String group = activity != null ? activity.currentGroupId
                : ChannelGroupManager.getInstance().getCurrentGroupToken();
        ChannelGroupManager.getInstance().unsubscribeChannel(group, channel, code -> {
            if (callback == null) {
                return;
            }
            if (code == 0) {
                callback.onSuccess(channel);
            } else {
                callback.onFailure();
            }
        });
    }
}
