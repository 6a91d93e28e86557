/*
 * Serves as both an item fetcher and a response source, backed by one in-memory list. fetch sets
 * an ExperimentConfig flag, reads a JSON array from the app assets, converts each object with
 * CardFactory and appends the non-null results to items. The other methods only hand that list
 * back.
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

/**
 * Serves a fixed card list parsed from a bundled asset. loadMore and loadInitial return whatever
 * fetch has collected so far, and load completes without emitting anything.
 */
public class TestOppoCardDataSource implements ItemFetcher2<NewsItem>,
        ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>> {

    /**
     * Only fetch writes to this list, and each call appends without clearing, so a second fetch
     * adds the cards again. Every response is built from it.
     */
    private List<NewsItem> items = new ArrayList<>();

    @Override
    public Observable<PagedItemList<NewsItem>> fetch(FetchRequest fetchRequest) {
        // Sets the flag on every call, before the asset is read.
        ExperimentConfig.getInstance().setOppoRecommend(true);
        ArrayList<JSONObject> cardList = readJsonArrayFromAssets("testoppoamazingcard.json");
        NewsItem newsItem = null;
        // A missing or unreadable asset gives null here, and the list stays as it was.
        if (null != cardList) {
            for (JSONObject card : cardList) {
                newsItem = CardFactory.create(card);
                if (null != newsItem) {
                    items.add(newsItem);
                }
            }
        }
        // The work runs when fetch is called, not on subscription, and Observable.just then emits
        // the already-built result.
        return Observable.just(new PagedItemList<>(items, false));

    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadMore(SearchRequest2 request) {
        return Observable.just(new ItemResponse<>(items, false));
    }

    @Override
    public Observable<ItemResponse<NewsItem>> load(SearchRequest2 request) {
        return Observable.empty();
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial() {
        return Observable.just(new ItemResponse<>(items, false));
    }

    /**
     * 读取 assets 中 json 数组
     *
     * @param fileName 文件名称
     * @return 返回 JSON 数组
     */
    @Nullable
    private ArrayList<JSONObject> readJsonArrayFromAssets(String fileName) {
        InputStream is = null;
        ArrayList<JSONObject> cards = null;
        // Returns null when opening or parsing throws IOException. The stream is closed in finally
        // whether or not parsing succeeded.
        try {
            is = HipuApplication.getInstanceApplication().getApplicationContext().getAssets().open(fileName);
            cards = JsonUtils.readJsonObjects(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    // A failed close is only logged, so parsed cards are still returned.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cards;
    }

}
