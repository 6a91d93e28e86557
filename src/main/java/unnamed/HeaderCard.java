package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderCard extends NewsItem implements Serializable {
    public String headerName;
    public String headerIcon;
    public String headerNameColor;
    public String action;
    public String location;

    public static HeaderCard parseHeader(JSONObject json) {
        HeaderCard headerCard = null;
        if (json != null) {
            headerCard = new HeaderCard();
            parseFields(headerCard, json);
            // Display fields come from cardDisplayInfo, while url, text, location, date and images
            // are read from the top level. A missing cardDisplayInfo is treated as an empty
            // object.
            JSONObject jsonObject = json.optJSONObject("cardDisplayInfo");
            if (jsonObject == null) jsonObject = new JSONObject();
            headerCard.headerName = jsonObject.optString("headerName");
            headerCard.headerIcon = jsonObject.optString("headerIcon");
            headerCard.headerNameColor = jsonObject.optString("headerNameColor");
            headerCard.action = jsonObject.optString("action");
            headerCard.url = json.optString("url");
            headerCard.title = json.optString("text");
            headerCard.location = json.optString("location");
            headerCard.date = json.optString("date");
            // An empty or missing images array throws JSONException here and leaves image null.
            try {
                headerCard.imageUrl = json.getJSONArray("images").getString(0);
            } catch (JSONException e) {
                headerCard.imageUrl = null;
            }
        }
        return headerCard;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseHeader(json);
    }

}
