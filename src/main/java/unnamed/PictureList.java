/*
 * Parses a picture list card. Shared fields come from parseFields, then each "contents" entry
 * becomes a PictureItem with a URL, a type, and display info taken from a ButtonInfo parse. The
 * card is returned only if at least one item was parsed.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图片列表卡片，展示多张图片和文字信息
 */

public class PictureList extends NewsItem {

  /**
   * Initialized here, so it is never null on a parsed card; parsePictureList only appends to it.
   */
  public ArrayList<PictureItem> items = new ArrayList<>();

  @Override
  public NewsItem parse(@NonNull JSONObject json) {
    return parsePictureList(json);
  }

  /**
   * 解析"图片列表卡"
   */
  public static PictureList parsePictureList(JSONObject json) {
    if (json == null) {
      return null;
    }

    PictureList pictureList = new PictureList();
    parseFields(pictureList, json);

    JSONArray jsonArray = json.optJSONArray("contents");
    if (jsonArray != null) {
      int count = jsonArray.length();
      for (int i = 0; i < count; i++) {
        // Non-object entries give null and are skipped; any object is kept, even one with an empty
        // picUrl.
        PictureItem pictureItem = PictureItem.parse(jsonArray.optJSONObject(i));
        if (pictureItem != null) {
          pictureList.items.add(pictureItem);
        }
      }
    }
    return pictureList.items.isEmpty() ? null : pictureList;
  }

  public static class PictureItem implements Serializable {

    /**
     * 图片的url
     */
    public String picUrl = "";
    /**
     * 类型
     */
    public String type = "";

    /**展示信息*/
    public ButtonInfo extra = null;

    public static PictureItem parse(JSONObject json) {
      if (json == null) {
        return null;
      }

      PictureItem item = new PictureItem();

      item.picUrl = json.optString("picUrl");
      item.type = json.optString("type");

      // ButtonInfo.parseFields works on a NewsItem, so a temporary one is filled and only its
      // buttonInfo is kept.
      NewsItem buttonInfo = new NewsItem();
      ButtonInfo.parseFields(buttonInfo, json);
      item.extra = buttonInfo.buttonInfo;

      return item;
    }
  }
}
