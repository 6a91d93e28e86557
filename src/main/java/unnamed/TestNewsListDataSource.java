/*
 * Serves news items parsed from a bundled asset. fetch reads "testingjsondata.txt", turns each
 * JSON object into a NewsItem through CardFactory and keeps the results in items. loadInitial and
 * loadMore then return that list with a false flag, while load emits nothing and completes.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TestNewsListDataSource implements ItemFetcher2<NewsItem>, ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>> {
    /**
     * Only fetch in this class changes it; until a fetch has parsed the asset, loadInitial and
     * loadMore report an empty list.
     */
    private List<NewsItem> items = new ArrayList<>();


    @Override
    public Observable<PagedItemList<NewsItem>> fetch(FetchRequest request) {
        ArrayList<JSONObject> objectList = readTestData("testingjsondata.txt");
        // A failed read returns null and leaves the previous items in place, because the list is
        // cleared only after the asset parsed. Example: an asset of 3 objects where CardFactory
        // returns null for one leaves 2 items.
        if (objectList != null) {
            items.clear();
            for (JSONObject obj : objectList) {
                NewsItem item = CardFactory.create(obj);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return Observable.just(new PagedItemList<>(items, false));
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadMore(SearchRequest2 params) {


        return Observable.just(new ItemResponse<>(items, false));
    }

    @Nullable
    private ArrayList<JSONObject> readTestData(String filePath) {

        ArrayList<JSONObject> list = null;
        // Closed in finally so the stream is released whether or not reading throws; a failure
        // while closing is only printed.
        InputStream is = null;
        try {
            is = HipuApplication.getInstanceApplication().getApplicationContext().getAssets().open(filePath);
            list = JsonUtils.readJsonObjects(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    @Override
    public Observable<ItemResponse<NewsItem>> load(SearchRequest2 searchRequest2) {
        return Observable.empty();
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial() {
        return Observable.just(new ItemResponse<>(items, false));
    }
}
