/*
 * Builds a phone-consult card from the extra object of a news JSON object. It needs a background
 * image, a phone background, a phone number and a more-info URL. With all four present it attaches
 * a button for the more-info URL; otherwise the result is null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class PhoneConsultCard extends NewsItem {

    public String phoneNumber = "";
    public String bgImageUrl = "";
    public String phoneBgUrl = "";

    // extra: {bgImgUrl, phonebgUrl, phoneNumber, moreInfoUrl}

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseConsult(obj);
    }

    public static PhoneConsultCard parseConsult(JSONObject obj) {
        PhoneConsultCard card = null;
        if (obj != null) {
            card = new PhoneConsultCard();
            NewsItem.parseFields(card, obj);
            JSONObject extra = obj.optJSONObject("extra");
            if (extra != null) {
                card.bgImageUrl = extra.optString("bgImgUrl");
                card.phoneBgUrl = extra.optString("phonebgUrl");
                card.phoneNumber = extra.optString("phoneNumber");

                // The more-info URL is not stored in a field of its own; it is kept only as the
                // button's action.
                String moreInfoUrl = extra.optString("moreInfoUrl");

                if (!TextUtils.isEmpty(card.bgImageUrl) && !TextUtils.isEmpty(card.phoneBgUrl) && !TextUtils.isEmpty(card.phoneNumber) && !TextUtils.isEmpty(moreInfoUrl)) {
                    // populate buttonInfo
                    card.buttonInfo = new ButtonInfo();
                    // The button gets action type "url" and a fixed text label.
                    card.buttonInfo.action = moreInfoUrl;
                    card.buttonInfo.actionType = "url";
                    card.buttonInfo.text = "更多免费咨询";
                } else {
                    card = null;
                }
            } else {
                card = null;
            }
        }
        return card;
    }

}
