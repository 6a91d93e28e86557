/*
 * Builds a header-and-button card from two nested objects: cardDisplayInfo for the header and
 * btnDisplayInfo for the button. It then settles the button style and drops the card unless
 * isValid passes. Parsing failures are swallowed and show up only as missing fields that fail
 * validation.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class ButtonCard extends ArticleItem {

    public int type = 0;
    public  String themeColor = "#129aee";
    public String cardBgImage;
    public String cardTitle;
    public String cardTitleColor;

    public String btnBgImage;
    public String btnAction;
    public String btnActionType;
    public String btnTitle;
    public String btnTitleColor;
    public String btnStyle = "button";


    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseCard(obj);
    }

    public static ButtonCard parseCard(JSONObject obj) {
        ButtonCard card = null;
        if (obj != null) {
            card = new ButtonCard();
            ArticleItem.parseArticle(card, obj);

            // getJSONObject throws when the object is absent. A missing cardDisplayInfo skips both
            // blocks, and a missing btnDisplayInfo leaves all button fields null; either way
            // isValid then fails.
            try{
                JSONObject cardInfo = obj.getJSONObject("cardDisplayInfo");

                if(cardInfo != null){
                    card.cardBgImage = cardInfo.optString("headerBgImage");
                    card.cardTitle = cardInfo.optString("headerTitle");
                    card.cardTitleColor = cardInfo.optString("headerTitleColor");
                }

                JSONObject btnInfo = obj.getJSONObject("btnDisplayInfo");

                if(btnInfo != null){
                    card.btnBgImage = btnInfo.optString("headerBgImage");
                    card.btnAction = btnInfo.optString("action");
                    card.btnActionType = btnInfo.optString("actionType");
                    card.btnTitle = btnInfo.optString("headerTitle");
                    card.btnTitleColor = btnInfo.optString("headerTitleColor");
                }

            }catch (Exception e){
            }
            // An absent btn_style gives an empty string here, replacing the initial value.
            // Example: btn_style "ICON" with no headerBgImage in btnDisplayInfo becomes "button",
            // since the icon style has no background image to show.
            card.btnStyle = obj.optString("btn_style");
            if(!TextUtils.isEmpty(card.btnStyle) && "icon".equalsIgnoreCase(card.btnStyle) && TextUtils.isEmpty(card.btnBgImage)){
                card.btnStyle = "button";
            }
            if (!card.isValid()) {
                card = null;
            }

        }
        return card;
    }

    /**
     * Requires a header title, button title, action and action type. A button whose action is
     * channel_advance, in any letter case, is also rejected.
     */
    private boolean isValid(){
        return !TextUtils.isEmpty(cardTitle)
                && !TextUtils.isEmpty(btnTitle)
                && !TextUtils.isEmpty(btnAction)
                && !TextUtils.isEmpty(btnActionType)
                && !"channel_advance".equalsIgnoreCase(btnAction);
    }

}
