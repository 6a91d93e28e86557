/*
 * Parses a premium article card. ArticleItem.parseArticle fills the shared fields first, then
 * docId, image and title are re-read from this JSON's own keys, along with the remaining card
 * fields. The price is formatted as a string, and the card is returned only when seven required
 * fields are all non-empty.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ArticleCard extends ArticleItem implements Serializable {
    /**
     * 摘要 summary
     */
    public String summary;
    /**
     * A级评分
     */
    public int score;
    /**
     * 价格
     */
    public String price;
    /**
     * 电商ID
     */
    public String ecId;
    /**
     * 更新时间
     */
    public String updateTime;
    /**
     * 音频地址
     */
    public String audioSrc;
    /**
     * 来源
     */
    public String source;
    /**
     * 跳转url
     */
    public String url;
    /**
     * 音/视频播放状态
     */
    public int state = 0;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return parseArticle(jsonObject);
    }

    /**
     * 解析精品卡片
     */
    public static ArticleCard parseArticle(JSONObject json) {
        if (json == null) {
            return null;
        }

        ArticleCard articleCard = new ArticleCard();
        // Runs before the lines below, so any docId, imageUrl or title it sets is replaced by the
        // "docid", "image" and "title" values, which become an empty string when absent.
        ArticleItem.parseArticle(articleCard, json);
        articleCard.docId = json.optString("docid");
        articleCard.imageUrl = json.optString("image");
        articleCard.title = json.optString("title");
        articleCard.summary = json.optString("summary");
        articleCard.score = json.optInt("a_score");
        // optDouble yields NaN when "price" is missing or not numeric.
        double price = json.optDouble("price");
        articleCard.ecId = json.optString("ec_3rd_id");
        articleCard.audioSrc = json.optString("audio_src");
        articleCard.source = json.optString("source");
        articleCard.url = json.optString("url");
        articleCard.updateTime = json.optString("update_time");
        articleCard.state = json.optInt("state");

        // A missing, non-numeric or negative price leaves price empty, which then fails
        // validation. Because a double is concatenated, 9.9 becomes "9.9元" and 12 becomes "12.0元".
        if (Double.isNaN(price) || price < 0) {
            articleCard.price = "";
        } else {
            articleCard.price = price + "元";
        }

        // url, source, updateTime, score and state are not checked, so a returned card may have
        // them empty or zero.
        boolean isValid = !TextUtils.isEmpty(articleCard.docId) &&
                !TextUtils.isEmpty(articleCard.audioSrc) &&
                !TextUtils.isEmpty(articleCard.ecId) &&
                !TextUtils.isEmpty(articleCard.imageUrl) &&
                !TextUtils.isEmpty(articleCard.title) &&
                !TextUtils.isEmpty(articleCard.summary) &&
                !TextUtils.isEmpty(articleCard.price);

        if (!isValid) {
            return null;
        } else {
            return articleCard;
        }
    }

}
