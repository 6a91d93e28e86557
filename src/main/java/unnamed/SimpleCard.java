/*
 * Card filled only by NewsItem2.parseFields; parse ignores this instance and returns a new
 * SimpleCard.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * 只解析通用字段的简单卡片。
 */
public class SimpleCard extends NewsItem2 {
  @Override
  public NewsItem parse(@NonNull JSONObject jsonObject) {
    SimpleCard card = new SimpleCard();
    NewsItem2.parseFields(card, jsonObject);
    return card;
  }
}
