/*
 * Builds an album card from JSON: the shared NewsItem fields first, then subtitle from "subTitle",
 * albumCover, and docCount from "docCnt", with "" and 0 when absent. A null object yields null.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 专题卡片
 */

public class AlbumCard3 extends NewsItem implements Serializable {

    public String albumCover;
    public int docCount;

    public static AlbumCard3 fromJson(JSONObject json) {
        if (json == null) return null;
        AlbumCard3 card = new AlbumCard3();
        NewsItem.parseFields(card, json);
        card.subtitle = json.optString("subTitle", "");
        card.albumCover = json.optString("albumCover", "");
        card.docCount = json.optInt("docCnt", 0);
        return card;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }
}
