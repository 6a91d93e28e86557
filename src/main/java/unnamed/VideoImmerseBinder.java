/*
 * Assigns a presenter straight into the activity's mPresenter field, with no checks or side
 * effects.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

public final class VideoImmerseBinder {

    public static void setPresenter(VideoImmerseActivity activity, VideoImmerseContract.Presenter presenter) {
        activity.mPresenter = presenter;
    }
}
