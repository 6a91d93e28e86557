package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class AuthorCard extends ArticleItem {

  /**
   * 音/视频播放时长
   */
  public int duration;
  /**
   * 作者名称
   */
  public String author;
  /**
   * 作者头衔
   */
  public String authorTitle;

  @Override
  public NewsItem parse(@NonNull JSONObject jsonObject) {
    return parseAuthor(jsonObject);
  }

  /**
   * 解析作者卡片
   */
  public static AuthorCard parseAuthor(JSONObject json) {
    if (json == null) {
      return null;
    }

    AuthorCard authorCard = new AuthorCard();
    // Nothing here sets images, so the image check below relies on what parseArticle fills in.
    ArticleItem.parseArticle(authorCard, json);
    // Defaults to 45 when "duration" is missing.
    authorCard.duration = json.optInt("duration", 45);

    authorCard.author = json.optString("author", "未知作者");
    // The default is a single space, so an absent title is never empty.
    authorCard.authorTitle = json.optString("author_title", " ");

    // 没有图片的卡片无效
    if (authorCard.images == null || authorCard.images.size() == 0) {
      return null;
    }
    return authorCard;
  }
}
