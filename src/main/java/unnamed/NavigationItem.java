/*
 * Describes one navigation button or channel entry parsed from JSON. parse reads a "template"
 * label, maps it through ItemTemplate and fills the display fields, then takes targetId from a key
 * that depends on the template. toChannelInfo turns CHANNEL items into a Channel. templateToString
 * gives a second set of template names, which differ from the parse labels for three templates.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class NavigationItem implements Serializable {

  private static final String KEY_TEMPLATE = "template";
  private static final String KEY_CHANNEL_NAME = "name";
  /** 图片url */
  private static final String KEY_CHANNEL_IMAGE = "image";
  private static final String KEY_CHANNEL_IMAGE_COVER = "cover";
  private static final String KEY_CHANNEL_ASSIST_INFO = "assist_info";
  private static final String KEY_CHANNEL_LANDING_TITLE = "landing_title";
  private static final String KEY_CHANNEl_SUMMARY = "summary";
  private static final String KEY_CHANNEL_NAME_INDEX = "name_index";
  private static final String KEY_CHANNEL_INTEREST_ID = "interest_id";
  private static final String KEY_CHANNEL_FROM_ID = "from_id";
  private static final String KEY_CHANNEL_INTRODUCTION = "introduction";

  /**
   * 频道类型
   */
  public static final String VALUE_TEMPLATE_VERTICAL = "vertical";
  public static final String VALUE_TEMPLATE_NAVIGATION_LEVEL_1 = "navigation_level1";
  public static final String VALUE_TEMPLATE_NAVIGATION_LEVEL_2 = "navigation_level2";
  public static final String VALUE_TEMPLATE_CHANNEL = "channel";
  public static final String VALUE_TEMPLATE_DOC = "docid";
  public static final String VALUE_TEMPLATE_DIVIDER = "divider";
  public static final String VALUE_TEMPLATE_URL = "url";

  /**
   * Each constant's label is the exact string expected in the JSON "template" field.
   */
  public static enum ItemTemplate {
    VERTICAL(VALUE_TEMPLATE_VERTICAL), // 垂直频道
    NAVI_LEVEL1(VALUE_TEMPLATE_NAVIGATION_LEVEL_1),
    NAVI_LEVEL2(VALUE_TEMPLATE_NAVIGATION_LEVEL_2),
    CHANNEL(VALUE_TEMPLATE_CHANNEL), // 普通频道
    DOC(VALUE_TEMPLATE_DOC),
    DIVIDER(VALUE_TEMPLATE_DIVIDER),
    URL(VALUE_TEMPLATE_URL),;

    private final String label;

    private ItemTemplate(String label) {
      this.label = label;
    }

    public String toString() {
      return this.label;
    }

    /**
     * Matching is exact and case-sensitive; a null or unknown label gives null, which makes parse
     * reject the entry.
     */
    public static ItemTemplate fromLabel(String label) {
      if (label != null) {
        for (ItemTemplate template : ItemTemplate.values()) {
          if (template.label.equals(label)) {
            return template;
          }
        }
      }

      return null;
    }
  }


  /**
   * parse sets this on every item it returns, since it returns null before creating an item when
   * the template is unknown.
   */
  @NonNull
  public ItemTemplate template;

  /** 频道名（展示） */
  @NonNull
  public String name;
  /**
   * 频道名索引
   */
  @NonNull
  public String nameIndex = "";
  public String image; // 图片url样式
  public String cover;
  public String assistInfo = "";
  @Nullable
  public String landingTitle = null;
  public boolean checkable = true;

  public String introduction = "";

  /**
   * url类型的用到
   */
  public String url = "";

  public String summary;
  public String impressionId = null;

  public String meta = null;

  public String pageId = null;
  public String itemId = null;
  public boolean needVerify = false;

  public int plusV = 0;
  public String type;

  /**
   * 在外部使用
   */
  public transient int position = -1;
  public transient boolean checked = false;
  public transient boolean valid = true;

  /**
   * 对应目标的ID，如频道ID、垂直频道ID、文档ID或url
   */
  @NonNull
  public String targetId;

  public NavigationItem() {}


  /**
   * Names differ from the parse labels for NAVI_LEVEL1 ("navi_level1"), NAVI_LEVEL2
   * ("navi_level2") and DOC ("doc"); the rest match. A null template throws NullPointerException
   * at the switch.
   */
  public static String templateToString(ItemTemplate template) {
    String strTemplate = null;
    switch (template) {
      case VERTICAL:
        strTemplate = VALUE_TEMPLATE_VERTICAL;
        break;
      case NAVI_LEVEL1:
        strTemplate = "navi_level1";
        break;
      case NAVI_LEVEL2:
        strTemplate = "navi_level2";
        break;
      case CHANNEL:
        strTemplate = VALUE_TEMPLATE_CHANNEL;
        break;
      case DOC:
        strTemplate = "doc";
        break;
      case URL:
        strTemplate = VALUE_TEMPLATE_URL;
        break;
      case DIVIDER:
        strTemplate = VALUE_TEMPLATE_DIVIDER;
        break;
    }

    return strTemplate;
  }

  @Nullable
  public static NavigationItem parse(JSONObject jo) {
    if (jo == null) {
      return null;
    }

    // A missing "template" key reads as "", which matches no label, so such entries are dropped as
    // well.
    ItemTemplate template = ItemTemplate.fromLabel(jo.optString(KEY_TEMPLATE));
    if (template == null) {
      return null;
    }

    NavigationItem item = new NavigationItem();

    item.name = jo.optString(KEY_CHANNEL_NAME);
    item.image = jo.optString(KEY_CHANNEL_IMAGE);
    item.cover = jo.optString(KEY_CHANNEL_IMAGE_COVER);
    item.assistInfo = jo.optString(KEY_CHANNEL_ASSIST_INFO);
    item.landingTitle = jo.optString(KEY_CHANNEL_LANDING_TITLE);
    item.summary = jo.optString(KEY_CHANNEl_SUMMARY);

    item.pageId = jo.optString("pageId");
    item.itemId = jo.optString("itemId");
    // landingTitle falls back to name when "landing_title" is absent or empty.
    if (TextUtils.isEmpty(item.landingTitle)) {
      item.landingTitle = item.name;
    }

    item.url = jo.optString("url");
    // plusV defaults to 0 when the key is missing or not an int.
    item.plusV = jo.optInt("plus_v", 0);
    item.type = jo.optString("type");

    item.template = template;

    // targetId comes from interest_id for VERTICAL and both navigation levels, from_id for
    // CHANNEL, docid for DOC and url for URL. DIVIDER reads none and leaves targetId null. Only
    // the two navigation levels read name_index, and only CHANNEL reads introduction.
    switch (item.template) {
      case VERTICAL:
        item.targetId = jo.optString(KEY_CHANNEL_INTEREST_ID);
        break;

      case NAVI_LEVEL1:
        item.targetId = jo.optString(KEY_CHANNEL_INTEREST_ID);
        item.nameIndex = jo.optString(KEY_CHANNEL_NAME_INDEX);
        break;

      case NAVI_LEVEL2:
        item.targetId = jo.optString(KEY_CHANNEL_INTEREST_ID);
        item.nameIndex = jo.optString(KEY_CHANNEL_NAME_INDEX);
        break;

      case CHANNEL:
        item.targetId = jo.optString(KEY_CHANNEL_FROM_ID);
        item.introduction = jo.optString(KEY_CHANNEL_INTRODUCTION);
        break;

      case DOC:
        item.targetId = jo.optString("docid");
        break;

      case URL:
        item.targetId = jo.optString("url");
        break;
    }

    // "pageid" overrides the earlier "pageId" only when present: {"pageId":"a"} keeps "a", while
    // adding "pageid":"b" gives "b".
    item.pageId = jo.optString("pageid", item.pageId);
    item.meta = jo.optString("meta");
    item.impressionId = jo.optString("impid");
    item.needVerify = jo.optBoolean("needVerify", false);

    return item;
  }

  @Nullable
  public Channel toChannelInfo() {
    Channel info = null;

    // Items with any other template return null.
    if (ItemTemplate.CHANNEL == template) {
      info = new Channel();
      info.channelId = targetId;
      // A non-empty item type is copied first, but a from_id starting with "m" replaces it with
      // "media"; "m42" gives type "media" whatever type the item had.
      if (!TextUtils.isEmpty(type)) {
        info.type = type;
      }
      info.fromId = info.channelId;
      if (!TextUtils.isEmpty(info.fromId) && info.fromId.startsWith("m")) {
        info.type = "media";
      }
      // image takes precedence over cover; when both are empty the channel image is null.
      if (TextUtils.isEmpty(image)) {
        if (!TextUtils.isEmpty(cover)) {
          info.image = cover;
        } else {
          info.image = null;
        }
      } else {
        info.image = image;
      }
      info.name = name;
      info.url = url;
      // An empty summary leaves the Channel's own summary value unchanged.
      if (!TextUtils.isEmpty(summary)) {
        info.summary = summary;
      }
    }

    return info;
  }
}
