/*
 * Sets the ChannelView adapter on a NewsListViewV2 through its setter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsListViewV2;

public final class NewsListViewInjector {
  public static void injectAdapter(NewsListViewV2 instance, ChannelView adapter) {
    instance.setNewsAdapter(adapter);
  }
}
