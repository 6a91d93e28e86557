/*
 * CardListManager that holds no cards: every lookup returns null or -1, every change returns
 * false, and refresh does nothing. load returns null instead of an Observable, so a caller of load
 * has to handle null.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

public class EmptyCardListManager implements CardListManager {
  @Override public NewsItem updateCard(NewsItem card, int type) {
    return null;
  }

  @Override public NewsItem updateCardWithExtra(NewsItem card, Object extra, int type) {
    return null;
  }

  @Override public NewsItem findCard(NewsItem card) {
    return null;
  }

  @Override public int indexOfCard(NewsItem card) {
    return -1;
  }

  @Override public boolean addCards(NewsItem anchor, NewsItem... cards) {
    return false;
  }

  @Override public boolean removeCard(NewsItem card) {
    return false;
  }

  @Override public List<NewsItem> removeCardsById(List<String> cardIds) {
    return null;
  }

  @Override public void refresh() {

  }

  @Override public Observable<ItemsResult<NewsItem>> load() {
    return null;
  }
}
