/*
 * Assigns a presenter and a JokeListAdapter directly to UGCActivity's fields. The two calls do not
 * depend on each other, and each stores its argument as given, including null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;

public final class UGCActivityInjector {
  public static void injectPresenter(UGCActivity instance, UGCPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(UGCActivity instance, JokeListAdapter adapter) {
    instance.adapter = adapter;
  }
}
