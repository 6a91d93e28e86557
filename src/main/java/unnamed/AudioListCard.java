/*
 * Parses an audio list card. parseAudioList reads the common list fields, sets display type 49 for
 * "chargeable_audiolist" and 48 otherwise, and reads the banner. fillItems then turns each object
 * in "columns" into an AudioItem. isValid decides whether the card can be shown from its item
 * count, display type and banner fields.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有声阅读、付费有声书列表Card
 */

public class AudioListCard extends BaseCardList<AudioItem> implements Serializable {
    public boolean chargeable;
    public String bannerName;
    public String bannerFromId;
    public String bannerChannelName;

    public AudioListCard() {
        this.chargeable = false;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseAudioList(json);
    }

    public static AudioListCard parseAudioList(JSONObject json) {
        AudioListCard card = null;
        if (json != null) {
            card = new AudioListCard();

            parseCardList(card, json);
            if (TextUtils.equals(card.cardType, "chargeable_audiolist")) {
                card.chargeable = true;
                card.displayType = 49;
            } else {
                card.displayType = 48;
            }
            // items must exist before fillItems appends to it.
            card.items = new ArrayList<>();
            try {
                // getJSONObject and getString throw when the banner or one of its keys is missing.
                // The exception is only printed, so the banner fields not yet read stay null and
                // isValid returns false.
                JSONObject banner = json.getJSONObject("banner");
                if (banner != null){
                    card.bannerName = banner.getString("name");
                    card.bannerFromId = banner.getString("from_id");
                    card.bannerChannelName = banner.getString("channel_name");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            card.itemsJson = json.optJSONArray("columns");
            card.fillItems();
        }
        return card;
    }

    @Override
    public void fillItems() {
        if (itemsJson != null) {
            for(int i = 0; i < itemsJson.length(); ++i) {
                JSONObject item = itemsJson.optJSONObject(i);
                if (item != null) {
                    AudioItem audioItem = AudioItem.parseAudio(this.sourceChannelId, this.sourceChannelName, item);
                    if (audioItem != null) {
                        // The first parsable item is always kept, and each later one only if its
                        // cardType matches the last kept item. So all items share one cardType:
                        // columns audio, ec_audio, audio keep the two "audio" items.
                        if (i == 0 || this.items.size() == 0 || TextUtils.equals(this.items.get(this.items.size() - 1).cardType, audioItem.cardType)) {
                            this.items.add(audioItem);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void addDocument(NewsItem card, int offset) {

    }

    @Override
    public boolean isValid() {
        // Free lists (48) need at least 3 items and chargeable lists (49) at least 1. In both
        // cases every banner field must be non-empty.
        return (this.getItemCount() >= 3 || this.displayType != 48) && (this.getItemCount() > 0 || this.displayType != 49) && !TextUtils.isEmpty(this.bannerName) && !TextUtils.isEmpty(this.bannerFromId) && !TextUtils.isEmpty(this.bannerChannelName);
    }
}
