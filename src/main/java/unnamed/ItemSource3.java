/*
 * Interface whose load takes no request and returns an Observable of results.
 */
package unnamed;

import io.reactivex.Observable;

public interface ItemSource3<Item> {
    Observable<ItemsResult<Item>> load();
}
