/*
 * Declares one method that supplies a NewsActivity with its dependencies.
 */
package unnamed;

import com.wellatro.news.ui.newsmain.NewsActivity;

public interface ActivityInjector {
    void inject(NewsActivity activity);
}
