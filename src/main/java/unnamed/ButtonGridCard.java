/*
 * Parses a grid of navigation buttons. Entries in "columns" become NavigationItem objects through
 * the overridden parseItems, and addItem does nothing. While items are read, an icon or editor
 * style falls back to plain button if any item lacks an image. isValid adds item-count and image
 * checks only for the olympic and movie navigation card types.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 按钮列表，按钮排列在一起的卡片
 */
public class ButtonGridCard extends BaseCardList<NavigationItem> implements Serializable {

  /**
   * 具体样式，用字符串表达，如 icon -> 图标样式，editor -> 带编辑的图标样式，button -> 按钮样式<br/>
   */
  @NonNull
  public String displayStyle = "button";

  /**
   * 解析`按钮列表`
   */
  public static ButtonGridCard parseButtonGrid(JSONObject jo) {
    if (jo == null) {
      return null;
    }

    ButtonGridCard button = new ButtonGridCard();
    BaseCardList.parseFields(button, jo);
    // items must exist before parseItems adds to it. displayStyle must be set before parseItems so
    // the image fallback can apply.
    button.items = new ArrayList<NavigationItem>();
    button.documents = jo.optJSONArray("columns");
    button.displayStyle = jo.optString("displayStyle", "button"); // 缺省为button
    button.parseItems();
    return button;
  }

  @Override
  public NewsItem parse(@NonNull JSONObject json) {
    return parseButtonGrid(json);
  }

  @Override
  public void addItem(NewsItem item, int position) {
    // 列表项由parseItems解析，这里不处理
  }

  @Override
  public boolean isValid() {
    // Any card type other than these two is valid. olympic_navigation and movie_navigation must
    // each pass their own check.
    return (!"olympic_navigation".equalsIgnoreCase(cardType) || hasValidOlympicItems())
        && (!"movie_navigation".equalsIgnoreCase(cardType) || hasValidMovieItems());
  }

  private boolean hasValidMovieItems() {
    // Needs at least three items, each with a non-empty image.
    if (items == null || items.size() < 3) {
      return false;
    }
    for (NavigationItem item : items) {
      if (TextUtils.isEmpty(item.image)) {
        return false;
      }
    }
    return true;
  }

  private boolean hasValidOlympicItems() {
    // A present buttonInfo with an empty label fails, while a null buttonInfo passes this step.
    // After that, at least five items are needed, each with an image.
    if (buttonInfo != null && TextUtils.isEmpty(buttonInfo.label)) {
      return false;
    }

    if (items == null || items.size() < 5) {
      return false;
    }
    for (NavigationItem item : items) {
      if (TextUtils.isEmpty(item.image)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void parseItems() {
    if (documents != null) {
      for (int i = 0; i < documents.length(); ++i) {
        JSONObject jo = documents.optJSONObject(i);
        if (jo != null) {
          NavigationItem rbi = NavigationItem.parse(jo);
          if (rbi != null) {
            items.add(rbi);
            // icon或editor样式下若有按钮缺图片，则样式转换为按钮样式
            if ("icon".equalsIgnoreCase(displayStyle) || "editor".equalsIgnoreCase(displayStyle)) {
              if (TextUtils.isEmpty(rbi.image)) {
                displayStyle = "button";
              }
            }
          }
        }
      }
    }
  }
}
