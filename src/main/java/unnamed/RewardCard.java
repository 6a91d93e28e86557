/*
 * Parses a reward card. A title is required, and dtype 14, 16, 17, 18 and 19 read display text
 * from a "displayConfig" object and must pass extra checks. Any other dtype is accepted once a
 * title is present.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class RewardCard extends NewsItem implements Serializable {

  /**
   * 跳转类型
   */
  public String action = null;
  /**
   * 跳转参数
   */
  public String actionParam;
  /**
   * 跳转文本名
   */
  public String actionName = null;
  /**
   * logo图片
   */
  public String logo;
  /**
   * 描述文本
   */
  public String desc;
  /**
   * 时间名称
   */
  public String timeName;
  /**
   * 时间实际值
   */
  public String time;
  /**
   * 奖励名称
   */
  public String bonusName;
  /**
   * 奖励值
   */
  public String bonus;
  /**
   * 图片的缩放比例
   */
  public double picScale;

  @Override
  public NewsItem parse(JSONObject jsonObject) {
    return parseReward(jsonObject);
  }

  /**
   * 解析奖励卡片
   */
  public static RewardCard parseReward(JSONObject json) {
    if (json == null) {
      return null;
    }

    RewardCard rc = new RewardCard();
    parseFields(rc, json);
    rc.imageUrl = json.optString("image");
    rc.title = json.optString("title");
    rc.action = json.optString("action");
    rc.actionName = json.optString("actionName");
    rc.actionParam = json.optString("actionParam");
    rc.logMeta = json.optString("logMeta");

    // Replaces any dtype set by parseFields; a missing key gives -1, which takes no special
    // branch.
    rc.dtype = json.optInt("dtype", -1);

    if (TextUtils.isEmpty(rc.title)) {
      return null;
    }

    if (rc.dtype == 16
        || rc.dtype == 17
        || rc.dtype == 19
        || rc.dtype == 14
        || rc.dtype == 18) {
      JSONObject displayConfig = json.optJSONObject("displayConfig");
      // Without displayConfig these fields stay null. dtype 14, 16, 17 and 19 are then rejected,
      // and only 18 can pass, provided it has an image.
      if (displayConfig != null) {
        rc.desc = displayConfig.optString("desc");
        rc.timeName = displayConfig.optString("time_name");
        rc.time = displayConfig.optString("time");
        rc.bonusName = displayConfig.optString("bonus_name");
        rc.bonus = displayConfig.optString("bonus");
        rc.logo = displayConfig.optString("logo");
        // optDouble gives NaN when "pic_scale" is missing.
        rc.picScale = displayConfig.optDouble("pic_scale");
      }

      // 14 and 16 need all five text fields; logo is never required.
      if ((rc.dtype == 16
          || rc.dtype == 14)
          && (TextUtils.isEmpty(rc.desc) || TextUtils.isEmpty(rc.timeName) ||
          TextUtils.isEmpty(rc.time) || TextUtils.isEmpty(rc.bonusName) ||
          TextUtils.isEmpty(rc.bonus))) {
        return null;
      }

      // 17 and 19 need only desc, time and bonus, not the two name fields.
      if ((rc.dtype == 17 || rc.dtype == 19)
          && (TextUtils.isEmpty(rc.desc) || TextUtils.isEmpty(rc.time) || TextUtils.isEmpty(rc.bonus))) {
        return null;
      }

      // 图片类卡片必须有图片
      if ((rc.dtype == 17 || rc.dtype == 19 || rc.dtype == 18)
          && TextUtils.isEmpty(rc.imageUrl)) {
        return null;
      }
    }
    return rc;
  }
}
