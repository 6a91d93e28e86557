/*
 * Parses a title card. Shared fields come from parseFields and the title from "title", stored as
 * "" when absent; non-null input always gives a card.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class TitleCard extends NewsItem {

  /**
   * 标题文字
   */
  public String title = "";

  @Override
  public NewsItem parse(@NonNull JSONObject jsonObject) {
    return parseTitle(jsonObject);
  }

  /**
   * 解析标题卡片
   */
  public static TitleCard parseTitle(JSONObject json) {
    if (json == null) {
      return null;
    }

    TitleCard titleCard = new TitleCard();
    parseFields(titleCard, json);
    titleCard.title = json.optString("title");

    return titleCard;
  }
}
