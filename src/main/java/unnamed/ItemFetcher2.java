/*
 * Interface turning a FetchRequest into an Observable of paged item lists.
 */
package unnamed;

import io.reactivex.Observable;

public interface ItemFetcher2<Item>{
    Observable<PagedItemList<Item>> fetch(FetchRequest request);
}
