/*
 * Filters each list response in an Rx stream by removing VideoCard2 items whose hasSourceName() is
 * false, then passes the same response object downstream with its items list shortened.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class PlayableCardFilter<Response extends ItemList<NewsItem>> implements ObservableTransformer<Response, Response> {
  @Override public ObservableSource<Response> apply(Observable<Response> source) {
    // doOnNext edits the emitted response in place, and an exception thrown inside accept becomes
    // an error on the stream.
    return source.doOnNext(new Consumer<Response>() {
      @Override
      public void accept(Response responses) throws Exception {
        filterItems(responses);
      }

      // removes video cards for which hasSourceName() is false
      public void filterItems(Response responses) throws Exception {
        Iterator<NewsItem> iterator = responses.items.iterator();
        while (iterator.hasNext()) {
          NewsItem item = iterator.next();
          if (item instanceof VideoCard2 && !((VideoCard2) item).hasSourceName()) {
            // Removing through the iterator keeps the loop valid, so the items list must support
            // Iterator.remove.
            iterator.remove();
          }
        }
      }
    });
  }
}
