/*
 * Contract with one inject method that takes a VineActivity.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityHandler {
  void inject(VineActivity activity);
}
