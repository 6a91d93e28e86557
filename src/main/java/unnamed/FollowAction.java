package unnamed;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Following or unfollowing a channel from a screen; the callback hears how it went.
 */
public abstract class FollowAction {
    protected final HipuBaseAppCompatActivity activity;
    protected final Channel channel;
    protected final FollowCallback callback;

    public FollowAction(HipuBaseAppCompatActivity activity, Channel channel, FollowCallback callback) {
        this.activity = activity;
        this.channel = channel;
        this.callback = callback;
    }

    public abstract void execute();

    public interface FollowCallback {
        void onStart();

        void onSuccess(Channel channel);

        void onFailure();
    }
}
