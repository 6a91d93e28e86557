/*
 * Keeps the content requests for the last five preloaded batches in a ring of slots, each pairing
 * a DocContentRequest with the docIds it was built from. preloadItems chooses, on an RxJava io
 * thread, the article items that can preload and have no cached content, pushes them as one batch
 * and logs event 39; findDocSet and evictId search the slots newest first. pushItems, findDocSet
 * and evictId synchronize on the singleton.
 */
package unnamed;

import unnamed.StatEvent.StatEventBuilder;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PreloadPool {
    private static volatile PreloadPool instance;
    private static int CAPACITY = 5;

    /**
     * -1 means nothing has been pushed yet; the first pushItems moves it to slot 0.
     */
    private int head = -1;
    private DocContentRequest[] docSets = new DocContentRequest[CAPACITY];
    private List<String>[] idLists = new List[CAPACITY];

    private PreloadPool() {
    }

    public static PreloadPool getInstance() {
        if (instance == null) {
            synchronized (PreloadPool.class) {
                if (instance == null) {
                    PreloadPool pool = new PreloadPool();
                    // Every slot gets an empty list before the instance is published, so later
                    // methods find a list in each slot.
                    for (int i = 0; i < CAPACITY; i++) {
                        pool.idLists[i] = new ArrayList<>();
                    }
                    instance = pool;
                }
            }
        }
        return instance;
    }

    public synchronized DocContentRequest findDocSet(String itemId) {
        if (!TextUtils2.isEmpty(itemId)) {
            // Walks from the newest slot back to the oldest: with head 2, i runs from 7 down to 3,
            // giving indexes 2, 1, 0, 4, 3. Before any push, head -1 scans indexes 4 down to 0
            // over empty lists and null is returned.
            for (int i = head + CAPACITY; i > head; i--) {
                int index = i % CAPACITY;
                if (idLists[index] != null && idLists[index].contains(itemId)) {
                    return docSets[index];
                }
            }
        }
        return null;
    }

    public synchronized void evictId(String itemId, boolean isPull) {
        if (!TextUtils2.isEmpty(itemId)) {
            for (int i = head + CAPACITY; i > head; i--) {
                int index = i % CAPACITY;
                if (idLists[index] != null && idLists[index].contains(itemId)) {
                    // A pull removes just this id; otherwise the slot's whole id list is cleared,
                    // while its request stays in docSets.
                    if (isPull) {
                        idLists[index].remove(itemId);
                    } else {
                        idLists[index].clear();
                    }
                    return;
                }
            }
        }
    }

    public synchronized void pushItems(List<NewsItem> videoList) {
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        // Once all five slots are used this overwrites the oldest, whose ids first lose their API
        // times in PerfTracker.
        head = (head + 1) % CAPACITY;
        for (String docId : idLists[head]) {
            PerfTracker.getInstance().clearApi(docId);
        }
        idLists[head].clear();
        String[] docIds = new String[videoList.size()];
        int index = 0;
        for (NewsItem item: videoList) {
            idLists[head].add(item.docId);
            docIds[index] = item.docId;
            index++;
        }
        // The request is kept in the slot so findDocSet can return it later, then it is executed.
        DocContentRequest request = new DocContentRequest(null, true);
        request.setDocIds(docIds);
        request.withAllFields();
        docSets[head] = request;
        request.execute();
    }

    public static void preloadItems(List<NewsItem> list) {
        final StringBuilder viewDocIds = new StringBuilder();
        final StringBuilder preloadItemIds = new StringBuilder();

        Observable.just(list)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(new Function<List<NewsItem>, Iterable<NewsItem>>() {
                    @Override
                    public Iterable<NewsItem> apply(List<NewsItem> newsItems) throws Exception {
                        return newsItems;
                    }
                })
                .filter(new Predicate<NewsItem>() {
                    @Override
                    public boolean test(NewsItem newsItem) throws Exception {
                        if (newsItem == null || TextUtils2.isEmpty(newsItem.docId))
                            return false;

                        // Every item with a docId counts as viewed, whether or not it is
                        // preloaded.
                        viewDocIds.append(newsItem.docId).append(";");

                        if (newsItem instanceof ArticleItem && newsItem.canPreload()) {
                            DocCacheEntry entry = ActionParams.getCachedDoc(newsItem.docId);
                            // An entry with null content counts as not cached, so that document is
                            // preloaded again.
                            if (entry == null || entry.getContent() == null) {
                                // No cached content yet, preload it
                                preloadItemIds.append(newsItem.docId).append(";");
                                return true;
                            }
                        }
                        return false;
                    }
                })
                .toList()
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<NewsItem>>() {
                    @Override
                    public void accept(List<NewsItem> newsItems) throws Exception {
                        // toList emits once after the filter has seen every item, so both builders
                        // are complete when read here; pushItems ignores an empty list.
                        PreloadPool.getInstance().pushItems(newsItems);
                        // log event [39]
                        String viewItemIdsString = viewDocIds.toString();
                        String preloadItemIdsString = preloadItemIds.toString();
                        int viewCount = 0;
                        int preloadCount = 0;

                        if (!TextUtils2.isEmpty(viewItemIdsString)) {
                            // split drops trailing empty strings, so a;b; counts 2, and the
                            // substring then strips the final separator to leave a;b.
                            viewCount = viewItemIdsString.split(";").length;
                            viewItemIdsString = viewItemIdsString.substring(0, viewItemIdsString.length() - 1);
                        }
                        if (!TextUtils2.isEmpty(preloadItemIdsString)) {
                            preloadCount = preloadItemIdsString.split(";").length;
                            preloadItemIdsString = preloadItemIdsString.substring(0, preloadItemIdsString.length() - 1);
                        }

                        new StatEventBuilder(39)
                                .setTag("newsActivity")
                                .addParam("view_doc_id", viewItemIdsString)
                                .addParam("preload_doc_id", preloadItemIdsString)
                                .addParam("view_doc_num", viewCount)
                                .addParam("preload_doc_num", preloadCount)
                                .send();
                    }
                });
    }
}
