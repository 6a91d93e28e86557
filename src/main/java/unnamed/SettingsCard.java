package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A card of types 57 and 58, shown as an app card laid out like news; besides its shared card
 * fields only the group it belongs to is read.
 */
public class SettingsCard extends AppLikeNewsCard {

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        SettingsCard card = new SettingsCard();
        SubscribeGroup.parseGroup(card, json);
        return card;
    }
}
