/*
 * Parses a movie card with id, name, image, duration, area, release date, description, categories
 * and score. It has no required fields, so it returns every card it builds.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieCard extends NewsItem implements Serializable {
    public String imdbId;
    public String name;
    public String image;
    public long duration;
    public String area;
    public String releaseDate;
    public String description;
    public List<String> categories;
    public double score;

    public MovieCard(){
        categories = new ArrayList<String>();
    }

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject){
        return parseMovie(jsonObject);
    }

    public static MovieCard parseMovie(JSONObject cardData){
        MovieCard info = new MovieCard();
        parseFields(info, cardData);

        // The source id comes from "from_id" and replaces any value already held in sourceId.
        info.sourceId = cardData.optString("from_id");
        // Missing strings become "", a missing duration becomes 0, and a missing score becomes
        // NaN, because optDouble returns NaN by default.
        info.imdbId = cardData.optString("imdb_id","");
        info.name = cardData.optString("name","");
        info.image = cardData.optString("image","");
        info.duration = cardData.optLong("duration");
        info.area = cardData.optString("area","");
        info.releaseDate = cardData.optString("release_date","");
        info.description = cardData.optString("description","");
        info.score = cardData.optDouble("score");

        // A "category" value that is not an array gives null and adds nothing. Otherwise each
        // element is added in its string form, in array order.
        if(cardData.has("category")) {
            JSONArray categories = cardData.optJSONArray("category");
            for (int i = 0; categories != null && i < categories.length(); ++i) {
                info.categories.add(categories.optString(i));
            }
        }

        return info;
    }
}
