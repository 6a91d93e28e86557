/*
 * Parses a card made of a banner and a list of navigation columns. The banner image goes into the
 * inherited imageUrl and the other banner fields into their own strings. The JsonParser path reads
 * every column, while the static parse with isReduce set reads at most four.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnBannerCard extends ArticleItem implements Serializable {
    public String bannerName = null;
    public String bannerCover = null;
    public String bannerFromId = null;
    public String bannerArticleTitle = null;
    public String bannerBookCount = null;

    public ArrayList<NavigationItem> columns = new ArrayList<>();

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return parse(jsonObject, false);
    }

    public static ColumnBannerCard parse(JSONObject object, boolean isReduce) {
        if (object == null) {
            return null;
        }
        ColumnBannerCard card = new ColumnBannerCard();
        NewsItem.parseFields(card, object);

        // Without a banner object, the banner fields and imageUrl keep their earlier values.
        JSONObject bannerJson = object.optJSONObject("banner");
        if (bannerJson != null) {
            card.imageUrl = bannerJson.optString("image");
            card.bannerName = bannerJson.optString("name");
            card.bannerCover = bannerJson.optString("cover");
            card.bannerFromId = bannerJson.optString("from_id");
            card.bannerArticleTitle = bannerJson.optString("article_title");
            card.bannerBookCount = bannerJson.optString("bookcount");
        }

        JSONArray columnsArray = object.optJSONArray("columns");
        if (columnsArray != null) {
            int len = columnsArray.length();
            if (isReduce) {
                // Caps the number of entries read, not the number kept. With 6 columns and
                // isReduce, only entries 0 to 3 are parsed, and any that NavigationItem.parse
                // rejects are not replaced by later ones.
                len = len <= 4 ? len : 4;
            }
            for (int i=0; i<len; i++) {
                NavigationItem item = NavigationItem.parse(columnsArray.optJSONObject(i));
                if (item != null) {
                    card.columns.add(item);
                }
            }
        }
        return card;
    }
}
