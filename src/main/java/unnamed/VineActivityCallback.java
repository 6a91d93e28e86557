/*
 * A single-method callback through which a VineActivity is handed to an implementer.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityCallback {
    void attachActivity(VineActivity vineActivity);
}
