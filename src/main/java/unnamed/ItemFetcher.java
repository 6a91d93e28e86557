/*
 * Wraps a callback-based ItemFetchTask in an RxJava Observable that requests up to 30 items,
 * either from the start or after a cursor. Each subscription builds and runs a new task, emits its
 * result once and then completes. A cancel completes without emitting any item.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ItemFetcher
{
    ItemFetcher()
    {
    }

    /**
     * Starts an asynchronous request for the items after the given cursor.
     */
    public Observable<ItemFetchTask> loadItemsAfter(String cursor)
    {
        return fetchItems(cursor, 30);
    }

    /**
     * Starts an asynchronous request for the first items.
     */
    public Observable<ItemFetchTask> loadItems()
    {
        // A null cursor asks for the first items.
        return fetchItems(null, 30);
    }

    private Observable<ItemFetchTask> fetchItems(final String cursor, final int count)
    {
        return Observable.create(new ObservableOnSubscribe<ItemFetchTask>()
        {
            @Override
            public void subscribe(final ObservableEmitter<ItemFetchTask> emitter) throws Exception
            {
                ItemFetchTask task = new ItemFetchTask(new RequestListener()
                {
                    @Override
                    public void onResult(RequestResult result)
                    {
                        // The emitter may already be disposed when the callback arrives, and this
                        // check keeps anything from being pushed to a subscriber that has gone
                        // away.
                        if (!emitter.isDisposed())
                        {
                            // The result must be an ItemFetchTask for this cast to succeed.
                            emitter.onNext((ItemFetchTask) result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel()
                    {
                        if (!emitter.isDisposed())
                        {
                            emitter.onComplete();
                        }
                    }
                });
                task.start(cursor, null, count);
                task.execute();
            }
        });
    }
}
