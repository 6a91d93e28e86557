/*
 * Parses a description card holding the shared fields plus a description string, readable only
 * through getDescription. Non-null input always yields a card, and a missing "description" is
 * stored as "".
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class DescriptionCard extends NewsItem implements Serializable {

  private String description;

  public int count = 0;

  public String getDescription() {
    return description;
  }

  @Override
  public NewsItem parse(@NonNull JSONObject jsonObject) {
    return parseDescription(jsonObject);
  }

  /**
   * 解析"描述卡片"
   */
  public static DescriptionCard parseDescription(JSONObject json) {
    if (json == null) {
      return null;
    }

    DescriptionCard description = new DescriptionCard();
    parseFields(description, json);
    description.description = json.optString("description");

    return description;
  }
}
