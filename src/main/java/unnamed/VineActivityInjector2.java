/*
 * Contract with one inject method that receives a VineActivity instance.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityInjector2 {
  void inject(VineActivity vineActivity);
}
