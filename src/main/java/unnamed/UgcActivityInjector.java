/*
 * Component contract with one method that injects the dependencies of a UGCActivity.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;

public interface UgcActivityInjector {
  void inject(UGCActivity ugcActivity);
}
