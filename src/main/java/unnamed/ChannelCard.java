/*
 * Builds a channel card from a JSON object plus caller-supplied ids, which fill in whichever of
 * fromId, categoryId and channelId came out empty. The nested channel object must parse through
 * Channel.parse, and the first related document id is taken when present. The card is returned
 * only when six display fields are all non-empty, otherwise null.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelCard extends NewsItem implements Serializable {
    public String channelCode;
    public String name;
    public String image;
    public String updateQuantity;
    public String description;
    public String channelId;
    public String relatedDocId;
    public Channel channel;

    /**
     * Unlike the sibling cards, this is a static factory with extra arguments, not an override of
     * parse.
     */
    public static ChannelCard parse(String channelId, String fromId, String categoryId, JSONObject obj) {
        ChannelCard card = null;
        if (obj != null) {
            card = new ChannelCard();
            NewsItem.parseFields(card, obj);
            if (TextUtils.isEmpty(card.fromId)) {
                card.fromId = fromId;
            }
            if (TextUtils.isEmpty(card.categoryId)) {
                card.categoryId = categoryId;
            }

            if (TextUtils.isEmpty(card.channelId)) {
                card.channelId = channelId;
            }
            card.updateQuantity = obj.optString("update_quantity");

            // A missing or non-object channel key makes getJSONObject throw, and the whole card is
            // rejected with null after the stack trace is printed.
            JSONObject channel = null;
            try {
                channel = obj.getJSONObject("channel");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            card.channel = Channel.parse(channel);
            if (card.channel == null) {
                return null;
            }
            // The channel code is taken from the parsed channel's image field.
            card.channelCode = card.channel.image;
            card.name = obj.optString("name");
            card.image = obj.optString("image");
            card.description = obj.optString("description");

            // relatedDocId is optional. A missing related_doc array, an empty array, or a first
            // entry without docid all leave it null without rejecting the card.
            card.relatedDocId = null;
            if (channel != null) {
                try {
                    JSONArray relatedDocs = channel.getJSONArray("related_doc");
                    if (relatedDocs != null && relatedDocs.length() >= 1) {
                        JSONObject relatedDoc = relatedDocs.getJSONObject(0);
                        card.relatedDocId = relatedDoc.getString("docid");
                    }
                } catch (JSONException e) {
                    // ignore
                }
            }
            // relatedDocId is the only string field not required here.
            if (TextUtils.isEmpty(card.channelCode)
                    || TextUtils.isEmpty(card.name)
                    || TextUtils.isEmpty(card.image)
                    || TextUtils.isEmpty(card.updateQuantity)
                    || TextUtils.isEmpty(card.description)
                    || TextUtils.isEmpty(card.channelId)
                    ) {
                card = null;
            }
        }
        return card;
    }
}
