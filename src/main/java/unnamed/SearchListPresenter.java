/*
 * Submits a reply through the shared CommentRepository. Each response becomes a valid SearchResult
 * whose doc holds the returned comments, with no card and empty text.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

public class SearchListPresenter extends LifecycleUseCase<SearchRequest, SearchResult> {
  private CommentRepository repository;

  public SearchListPresenter(
      LifecycleOwner owner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    super(owner, subscribeScheduler, observeScheduler);
    // The repository is fetched once per presenter from its getInstance accessor.
    repository = CommentRepository.getInstance();
  }

  @Override
  public Observable<SearchResult> buildObservable(SearchRequest data) {
    return repository.submitReply(data)
        .flatMap(new Function<AddCommentRequest, ObservableSource<? extends SearchResult>>() {
          @Override
          public ObservableSource<? extends SearchResult> apply(AddCommentRequest response)
              throws Exception {
            // Each response yields exactly one result, emitted immediately.
            return Observable.just(SearchResult.create(null, response.getComments(), ""));
          }
        });
  }
}
