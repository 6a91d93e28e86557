package unnamed;

import android.app.Activity;

import com.wellatro.news.view.CommonVideoPlayerView;
import com.wellatro.news.view.VrVideoPlayerView;

/**
 * Makes the view that shows the video of a category: the VR plugin's view for VR videos, the
 * common player view for the rest.
 */
public final class PlayerViewFactory {
    private PlayerViewFactory() {
    }

    public static PlayerView createPlayerView(Activity activity, VideoInfo.VideoCategory category, int width, int scrollX, VideoController presenter) {
        PlayerView view;
        if ((category == VideoInfo.VideoCategory.VR || category == VideoInfo.VideoCategory.VR_FULL)
                && VrVideoPlayerView.isVrPluginInstalled()) {
            view = new VrVideoPlayerView(activity);
        } else {
            view = new CommonVideoPlayerView(activity);
        }
        view.setPresenter(presenter);
        return view;
    }
}
