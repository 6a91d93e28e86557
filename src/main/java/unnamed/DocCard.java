/*
 * Parses a document card. Only the first element of "docs" is read, for style, title, docId, TV
 * name and image URLs. A force doc id and a required channel come from the top level. The card is
 * null when that doc lacks "image_urls", when it yields zero or exactly two non-empty URLs, or
 * when the channel is missing or has no id or name.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocCard extends ArticleItem implements Serializable {
    public String cardStyle;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public String tvName;
    public String docId;
    public String forceDocId;
    public Channel channel;

    public static DocCard parseDoc(JSONObject json) {
        if (json != null) {
            DocCard card = new DocCard();

            parseFields((NewsItem)card, json);
            if (json.has("docs")) {
                // If the first element is not an object, the doc fields are skipped and parsing
                // continues with the channel.
                JSONObject docs = json.optJSONArray("docs").optJSONObject(0);
                if (docs != null) {
                    card.cardStyle = docs.optString("cardStyle");
                    card.title = docs.optString("title");
                    card.docId = docs.optString("docId");
                    card.tvName = docs.optString("tvName");
                    if(!docs.has("image_urls")){
                        return null;
                    }
                    JSONArray jsonArray = docs.optJSONArray("image_urls");
                    // Empty strings are skipped, so ["a","","b"] gives two URLs and rejects the
                    // card, while one or three URLs are kept.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String string = jsonArray.optString(i);
                        if (!TextUtils.isEmpty(string)) {
                            card.imageUrls.add(string);
                        }
                    }

                    // 个数为2不予展示
                    if (card.imageUrls.size() == 0 || card.imageUrls.size() == 2) {
                        return null;
                    }
                }
            }

            card.forceDocId = json.optString("force_docid");

            JSONObject channelJson = json.optJSONObject("channel");

            if (channelJson == null) {
                return null;
            }

            card.channel = Channel.parse(channelJson);

            // The channel is validated after Channel.parse, on the parsed values.
            if (TextUtils.isEmpty(card.channel.channelId) || TextUtils.isEmpty(card.channel.name)) {
                return null;
            }
            return card;
        }
        return null;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseDoc(json);
    }
}
