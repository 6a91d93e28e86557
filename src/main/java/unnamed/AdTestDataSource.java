/*
 * Serves advertisement cards read from a bundled asset file as test data for a paged list. fetch
 * reads the asset, parses each JSON object into an AdvertisementCard and stores the result in
 * articles. loadInitial and loadMore then emit that same stored list, so what they return depends
 * on whether fetch has already run. load emits nothing at all.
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
 * Repository to provide static test data.
 */
public class AdTestDataSource implements ItemFetcher2<NewsItem>, ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>> {
    /**
     * Only fetch fills this list. loadInitial and loadMore return the same list, so they emit
     * nothing but an empty list until fetch has run.
     */
    private List<NewsItem> articles = new ArrayList<>();

    @Override
    public Observable<PagedItemList<NewsItem>> fetch(FetchRequest loadRequest) {
        // readJsonFromAssets returns null when the asset cannot be opened or read; in that case
        // articles is left as it was and the earlier list is emitted again.
        ArrayList<JSONObject> listJson = readJsonFromAssets("adtestingjsondata.txt");
        if (listJson != null) {
            // A new list is assigned rather than the old one being cleared, so a list handed out
            // earlier by loadInitial or loadMore keeps its old contents.
            articles = new ArrayList<>();
            boolean firstGivenData = true;
            for (JSONObject object : listJson) {
                // Objects that parseAdCard turns into null are skipped, so the list can be shorter
                // than the number of objects in the file.
                AdvertisementCard advertisementCard = AdvertisementCard.parseAdCard(object);
                if (advertisementCard != null) {
                    // Only the first card with template 7 is replaced by a copy; later template-7
                    // cards are added unchanged. Example: templates 7, 3, 7 come out as 70, 3, 7.
                    if (advertisementCard.getTemplate() == 7 && firstGivenData) {
                        // Create a new duplicate of old data first and set new template and videoUrl.
                        AdvertisementCard newCard = new AdvertisementCard();
                        newCard.copyFrom(advertisementCard, true);
                        newCard.setTemplate(70);
                        newCard.videoUrl = "http://cache.utovr.com/s1t5oo2ooinhrwh5rk/L1_5gt7htqo628ff6z8.mp4";
                        // trackingId is taken from the source card so the copy keeps the same id.
                        newCard.trackingId = advertisementCard.trackingId;
                        articles.add(newCard);

                        firstGivenData = false;
                    } else {
                        articles.add(advertisementCard);
                    }
                }
            }
        }
        // Observable.just emits this one list and then completes.
        return Observable.just(new PagedItemList<>(articles, false));
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadMore(SearchRequest2 searchRequest) {
        return Observable.just(new ItemResponse<>(articles, false));
    }

    @Override
    public Observable<ItemResponse<NewsItem>> load(SearchRequest2 searchRequest) {
        // Observable.empty completes at once without emitting any item.
        return Observable.empty();
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial() {
        return Observable.just(new ItemResponse<>(articles, false));
    }

    @Nullable
    private ArrayList<JSONObject> readJsonFromAssets(String fileName) {
        ArrayList<JSONObject> listJson = null;
        InputStream in = null;
        try {
            in = HipuApplication.getInstanceApplication().getApplicationContext().getAssets().open(fileName);
            listJson = JsonUtils.readJsonObjects(in);
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return listJson;
    }

}
