package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A card of types 57 and 58, shown as an app card laid out like news; only its shared card fields
 * are read.
 */
public class SettingsCard extends NewsItem {

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        SettingsCard card = new SettingsCard();
        parseFields(card, json);
        return card;
    }
}
