/*
 * Contract for injecting a VineActivity's dependencies through inject().
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityInjector {
    void inject(VineActivity fragment);

}
