/*
 * Parses a card that pairs a channel, read from the same JSON object, with its article list. Only
 * the first entry of "articlelist" is kept, as a NewsItem2, along with a refresh count. Equality,
 * hashing and toString go by the channel alone.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListCard extends ArticleItem implements Serializable {
    public Channel author;    // 频道
    public List<NewsItem> articles; // 新闻
    public int refreshCount = 0;    //刷新次数
    public long lastRefreshTime = 0;

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }

    public static ArticleListCard fromJson(JSONObject json) {
        if (json == null) return null;
        ArticleListCard item = new ArticleListCard();
        ArticleItem.parseFields((NewsItem) item, json);
        item.author = Channel.parse(json);
        item.articles = new ArrayList<>();
        item.refreshCount = JsonUtil.getInt(json, "refreshcount", 0);
        try {
            // getJSONArray throws when "articlelist" is missing or isn't an array, and
            // getJSONObject throws when its first entry isn't an object. Both land in the empty
            // catch, leaving articles an empty list rather than null.
            JSONArray arts = json.getJSONArray("articlelist");
            if (arts.length() > 0) {
                JSONObject artJson = arts.getJSONObject(0);
                NewsItem2 news = new NewsItem2();
                ArticleItem.parseArticle(news, artJson);
                item.articles.add(news);
            }
        } catch (JSONException ignored) {
        }
        return item;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ArticleListCard)) return false;
        ArticleListCard saveFile = (ArticleListCard) obj;
        // Cards with equal channels are equal whatever their articles or refresh counts, which
        // matches the channel-only hashCode below.
        return author != null ? author.equals(saveFile.author) : saveFile.author == null;
    }

    @Override
    public int hashCode() {
        return author != null ? author.hashCode() : 0;
    }

    @Override
    public String toString() {
        return String.valueOf(author);
    }
}
