/*
 * Builds a video presenter for a requested VideoType and returns it paired with that type in a
 * PresenterHolder; the second builder also registers playback event listeners on the new
 * presenter. VR falls back to the plain article controller when the VR plugin is missing, and
 * types without their own presenter get the article controller too.
 */
package unnamed;

import com.wellatro.news.presenter.VrVideoPresenter;
import com.wellatro.news.view.VrVideoPlayerView;

public final class VideoPresenterFactory {
    /**
     * Mutable pair of the requested type and the presenter built for it. The type is the one asked
     * for even when a fallback presenter was built.
     */
    public static final class PresenterHolder {
        public VideoType  videoType;
        public VideoController presenter;

        public PresenterHolder(VideoType a, VideoController c) {
            videoType = a;
            presenter = c;
        }
    }

    public enum VideoType {
        NORMAL_VIDEO,
        VR_VIDEO,
        CONTINUOUS_VIDEO,
        CONTINUOUS_VIDEO_V2,
        VINE,
        IMMERSE
    }

    /**
     * A null type throws NullPointerException at the switch, as switching on a null enum does.
     */
    public static PresenterHolder createPresenter(VideoType a) {
        PresenterHolder d;

        switch (a) {
            case NORMAL_VIDEO:
                d = new PresenterHolder(a, new VideoArticleController());
                break;

            case VR_VIDEO:
                // The plugin check runs on every call, so the result follows whether the plugin is
                // installed at that moment.
                d = VrVideoPlayerView.isVrPluginInstalled() ? new PresenterHolder(a, new VrVideoPresenter()) : new PresenterHolder(a, new VideoArticleController());
                break;

            case CONTINUOUS_VIDEO:
                d = new PresenterHolder(a, new ContinuousVideoPresenter());
                break;

            case CONTINUOUS_VIDEO_V2:
                d = new PresenterHolder(a, new ContinuousVideoPresenterV2());
                break;

            case VINE: {
                d = new PresenterHolder(a, new VinePresenter());
                break;
            }

            // IMMERSE has no case here and lands in the default, which gives the article
            // controller.
            default:
                d = new PresenterHolder(a, new VideoArticleController());
                break;
        }
        return d;
    }

    public static PresenterHolder createPresenterWithListeners(VideoType videoType, VideoController.PlaybackEventListener... playbackEventListeners) {
        PresenterHolder result;

        switch (videoType) {
            case NORMAL_VIDEO:
            // IMMERSE shares the normal case, so both builders give it the same presenter class.
            case IMMERSE:
                result = new PresenterHolder(videoType, new VideoArticleController());
                break;

            case VR_VIDEO:
                result = VrVideoPlayerView.isVrPluginInstalled() ? new PresenterHolder(videoType, new VrVideoPresenter()) : new PresenterHolder(videoType, new VideoArticleController());
                break;

            case CONTINUOUS_VIDEO:
                result = new PresenterHolder(videoType, new ContinuousVideoPresenter());
                break;
            case CONTINUOUS_VIDEO_V2:
                result = new PresenterHolder(videoType, new ContinuousVideoPresenterV2());
                break;
            case VINE: {
                result = new PresenterHolder(videoType, new VinePresenter());
                break;
            }
            default:
                result = new PresenterHolder(videoType, new VideoArticleController());
                break;
        }

        // An explicit null array adds nothing; otherwise each listener is added to the freshly
        // built presenter in the order given.
        if (playbackEventListeners != null) {
            for (VideoController.PlaybackEventListener listener : playbackEventListeners) {
                result.presenter.addPlaybackEventListener(listener);
            }
        }
        return result;
    }
}
