/*
 * Declares one callback that receives a VideoImmerseActivity once that activity is reported ready.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

public interface ImmerseActivityCallback {
    void onActivityReady(VideoImmerseActivity activity);
}
