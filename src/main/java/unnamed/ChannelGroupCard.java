/*
 * Parses a group of channels from the "channels" array. It keeps each ChannelInfo that is not a
 * media channel and whose docId does not start with "m", and stamps every kept entry with this
 * group's cardType and source channel. hasChannelImage becomes true once any kept entry has a
 * non-null image URL. addItem applies the same filter to the single array element at the given
 * offset.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class ChannelGroupCard extends SearchChannelListCard implements Serializable {

    public boolean hasChannelImage = false;
    public boolean compact = false;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseGroup(json);
    }

    public static ChannelGroupCard parseGroup(JSONObject json) {
        ChannelGroupCard card = null;

        if (json != null) {
            card = new ChannelGroupCard();

            parseCardList(card, json);
            card.itemsJson = json.optJSONArray("channels");
            // items is created before fillItems, which appends to it.
            card.items = new ArrayList<>();

            card.fillItems();
        }
        return card;
    }

    @Override
    public void fillItems() {

        if (null != itemsJson) {
            for (int i = 0; i < itemsJson.length(); i++) {

                JSONObject object = itemsJson.optJSONObject(i);

                if (object != null) {
                    ChannelInfo channelInfo = ChannelInfo.fromJson(object);

                    if (channelInfo != null) {
                        // Skipped entries are those whose entry type is "media" in any letter
                        // case, or whose docId starts with "m", such as "m123".
                        if ("media".equalsIgnoreCase(channelInfo.entry.type)
                                || (!TextUtils.isEmpty(channelInfo.docId) && channelInfo.docId.startsWith("m"))) {//频道组里加入自媒体频道
                            continue;
                        }
                        // Each kept channel takes this group's cardType (also as the docType that its
                        // card reads) and source channel.
                        channelInfo.cardType = channelInfo.docType = cardType;
                        channelInfo.sourceChannelId = sourceChannelId;
                        items.add(channelInfo);

                        if (channelInfo.imageUrl != null) {
                            hasChannelImage = true;
                        }
                    }
                }
            }
        }

        // When the JSON gave no docId, an id is built only after the items are in place.
        if (TextUtils.isEmpty(docId)) {
            docId = buildId();
        }
    }

    @Override
    public void addItem(NewsItem card, int offset) {
        // An offset outside itemsJson, a null itemsJson or any other failure throws and is
        // swallowed, so nothing is added.
        try {
            ChannelInfo channelInfo = ChannelInfo.fromJson(itemsJson.getJSONObject(offset));
            if (channelInfo != null) {
                if ("media".equalsIgnoreCase(channelInfo.entry.type)
                        || (!TextUtils.isEmpty(channelInfo.docId) && channelInfo.docId.startsWith("m"))) {//频道组里加入自媒体频道
                    return;
                }
                // Here cardType comes from the passed card, not from this group.
                channelInfo.cardType = channelInfo.docType = card.cardType;
                channelInfo.sourceChannelId = sourceChannelId;
                items.add(channelInfo);

                if (channelInfo.imageUrl != null) {
                    hasChannelImage = true;
                }
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public boolean isValid() {
        // Groups with zero or one channel are rejected.
        return this.getItemCount() > 1;
    }

}
