/*
 * Single-method contract whose inject call accepts the VineActivity to act on.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityMembersInjector2 {
  void inject(VineActivity injectInstance);
}
