package unnamed;

import android.app.Activity;

import com.wellatro.news.view.controller.NormalVideoControllerView;
import com.wellatro.news.view.controller.SimpleVideoControllerView;
import com.wellatro.news.view.controller.VideoConfirmControllerView;
import com.wellatro.news.view.controller.VideoContinueTipControllerView;
import com.wellatro.news.view.controller.VideoErrorControllerView;
import com.wellatro.news.view.controller.VideoImageAdControllerView;
import com.wellatro.news.view.controller.VideoRecommendControllerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the controller views laid over the player for a category: every video gets its play
 * controls first, under the others (the vine and immersive pages, whose rows show the title, only
 * the base controls; every other page the controls with the full-screen title bar and back), then
 * the mobile-data confirm, the error and image-ad views; article videos played one after another get the continue tip, the others the
 * list of related videos shown at the end.
 */
public final class ControllerViewFactory {
    private ControllerViewFactory() {
    }

    public static List<VideoController2> createControllers(Activity activity, VideoInfo.VideoCategory category, int width, int scrollX, VideoController presenter) {
        List<VideoController2> controllers = new ArrayList<>();
        controllers.add(category == VideoInfo.VideoCategory.VINE || category == VideoInfo.VideoCategory.IMMERSE
                ? new SimpleVideoControllerView(activity) : new NormalVideoControllerView(activity));
        controllers.add(new VideoConfirmControllerView(activity));
        controllers.add(new VideoErrorControllerView(activity));
        controllers.add(new VideoImageAdControllerView(activity));
        if (presenter instanceof VideoPlaybackPresenter) {
            controllers.add(new VideoContinueTipControllerView(activity));
        } else if (category != VideoInfo.VideoCategory.VINE && category != VideoInfo.VideoCategory.IMMERSE) {
            controllers.add(new VideoRecommendControllerView(activity));
        }
        for (VideoController2 controller : controllers) {
            controller.setPresenter(presenter);
        }
        return controllers;
    }
}
