/*
 * Submits a comment through the shared CommentRepository. For each result carrying a card, it
 * records the document-group pair and updates the matching card in the current card list handler.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class ItemClickPresenter extends LifecycleUseCase<SearchRequest, SearchResult> {
  private CommentRepository repository;

  public ItemClickPresenter(
      LifecycleOwner owner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    super(owner, subscribeScheduler, observeScheduler);
    repository = CommentRepository.getInstance();
  }

  @Override
  public Observable<SearchResult> buildObservable(final SearchRequest data) {
    // The handler is captured when the stream is built, not when results arrive, so results update
    // whichever handler was current at build time.
    final CardListManager clickHandler = HandlerStack.getInstance().currentHandler();
    return repository.submitComment(data).doOnNext(new Consumer<SearchResult>() {
      @Override
      public void accept(SearchResult result) throws Exception {
        handle(result);
      }

      public void handle(SearchResult result) throws Exception {
        // Results lacking a card or a request item pass downstream without side effects.
        if (result.card != null && data.item != null) {
          String groupId = result.card.id;
          NewsItem item = data.item;

          if (!ActionParams.contains(item.docId, groupId)) {
            ActionParams.add(item.docId, groupId);
          }

          clickHandler.updateCardWithExtra(data.item, result.card, 3);
        }
      }
    });
  }
}
