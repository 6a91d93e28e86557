/*
 * Declares a single callback for handing a VideoImmerseActivity to whatever implements it.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

public interface ImmerseActivityBinder {
    public void bindActivity(VideoImmerseActivity activity);
}
