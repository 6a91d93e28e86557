/*
 * Builds one audio entry from JSON in one of two shapes, chosen by the cardType that parseFields
 * fills: "audio" gets display type 20 and "ec_audio" gets display type 21. Each shape reads its
 * own fields and returns null when any required one is empty. Any other cardType is rejected too.
 * The caller's channel id and name are used only when the JSON supplied none.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class AudioItem extends AudioCard implements Serializable {
    public String summary;
    public int aScore;
    public String ecId;
    public String audioSrc;
    public String source;
    public String priceText;
    public String url;

    /**
     * Returns null for null JSON, an unknown cardType or a missing required field. Otherwise the
     * item also has its image added to imageUrls and its duration set.
     */
    public static unnamed.AudioItem parseAudio(String channelID, String channelName, JSONObject json) {
        unnamed.AudioItem audioItem = null;
        if (json != null) {
            audioItem = new unnamed.AudioItem();
            parseFields((NewsItem)audioItem, json);
            // The channel defaults are applied after parseFields, so values taken from the JSON
            // win over the caller's.
            if (TextUtils.isEmpty(audioItem.sourceChannelId)) {
                audioItem.sourceChannelId = channelID;
            }

            if (TextUtils.isEmpty(audioItem.sourceChannelName)) {
                audioItem.sourceChannelName = channelName;
            }

            if (TextUtils.equals(audioItem.cardType, "audio")) {
                audioItem.displayType = 20;
                audioItem.docId = json.optString("docid");
                audioItem.imageUrl = json.optString("image");
                audioItem.title = json.optString("title");
                audioItem.source = json.optString("source");
                if (TextUtils.isEmpty(audioItem.title) || TextUtils.isEmpty(audioItem.source) || TextUtils.isEmpty(audioItem.imageUrl) || TextUtils.isEmpty(audioItem.docId)) {
                    return null;
                }
            } else {
                if (!TextUtils.equals(audioItem.cardType, "ec_audio")) {
                    return null;
                }

                audioItem.displayType = 21;
                audioItem.docId = json.optString("docid");
                audioItem.imageUrl = json.optString("image");
                audioItem.title = json.optString("title");
                audioItem.summary = json.optString("summary");
                audioItem.aScore = json.optInt("a_score");
                // optDouble gives NaN when "price" is missing or not numeric. The check below
                // turns that into an empty price text, which then rejects the item.
                double tmpPrice = json.optDouble("price");
                audioItem.ecId = json.optString("ec_3rd_id");
                audioItem.audioSrc = json.optString("audio_src");
                audioItem.source = json.optString("source");
                audioItem.url = json.optString("url");
                if (!Double.isNaN(tmpPrice) && !(tmpPrice < 0.0D)) {
                    // The double is concatenated as text: 9.9 becomes "9.9元" and 0 becomes "0.0元".
                    // A negative price gives "".
                    audioItem.priceText = String.valueOf(tmpPrice + "元");
                } else {
                    audioItem.priceText = "";
                }

                // source and url are read but not required in this shape, so they may be empty.
                if (TextUtils.isEmpty(audioItem.docId) || TextUtils.isEmpty(audioItem.audioSrc) || TextUtils.isEmpty(audioItem.ecId) || TextUtils.isEmpty(audioItem.title) || TextUtils.isEmpty(audioItem.summary) || TextUtils.isEmpty(audioItem.imageUrl) || TextUtils.isEmpty(audioItem.priceText)) {
                    return null;
                }
            }
            // Reached only by items that passed validation in either shape.
            audioItem.imageUrls.add(audioItem.imageUrl);
            audioItem.duration = json.optInt("duration");
        }

        return audioItem;
    }
}
