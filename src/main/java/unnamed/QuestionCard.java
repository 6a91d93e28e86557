/*
 * Parses a question card, a NewsInfo with author details, summary, score and optional extra data.
 * fromJson creates the card and fillFromJson fills it. fillFromJson is protected and takes the
 * card to fill as an argument, so it can fill an instance created elsewhere.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class QuestionCard extends NewsInfo implements Serializable {
    public String questionId = "";
    public String author = "";
    public String authorImage = "";
    public String authorName = "";
    public String authorTitle = "";
    public String source = "";
    public String summary = "";
    public int scoreUp = 0;
    /**
     * Stays null unless the extra object passes the check in fillFromJson.
     */
    public Extra extra;
    public String category = "";
    public String channelImage = "";
    public String label = "";
    /**
     * These start null, unlike the fields above, but fillFromJson sets them to strings, which are
     * empty when the keys are missing.
     */
    public String logTag;
    public String logSource;
    public boolean likeDisabled;

    public static class Extra implements Serializable {

        public String template = "";
        public String interestId = "";
        public String fromId = "";
    }

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return QuestionCard.fromJson(json);
    }

    public static QuestionCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        QuestionCard c = new QuestionCard();
        fillFromJson(json, c);
        return c;
    }

    /**
     * Article fields are parsed first because copyTitle reads the title they set. The fields
     * after them default to "" when missing, and scoreUp defaults to 0.
     */
    protected static void fillFromJson(JSONObject json, QuestionCard card) {
        ArticleCard.parseArticle(card, json);
        card.questionId = json.optString("question_id");
        card.author = json.optString("author");
        // The dsource key, not source, fills the source field.
        card.source = json.optString("dsource");
        card.summary = json.optString("summary");
        card.scoreUp = json.optInt("score_up", 0);
        card.authorImage = json.optString("author_image");
        card.authorName = json.optString("author_name");
        card.authorTitle = json.optString("author_title");
        card.category = json.optString("category");
        card.channelImage = json.optString("channel_image");
        card.label = json.optString("label");
        card.logTag = json.optString("log_tag");
        card.logSource = json.optString("log_source");
        // optBoolean without a default yields false when the key is missing.
        card.likeDisabled = json.optBoolean("disable_like");

        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            Extra extra = new Extra();
            extra.fromId = extraJson.optString("from_id");
            extra.template = extraJson.optString("template");
            extra.interestId = extraJson.optString("interest_id");
            // Extra is kept when from_id is set, or when template and interest_id are both set;
            // for example, template alone leaves card.extra null.
            if (!TextUtils.isEmpty(extra.fromId) ||
                    (!TextUtils.isEmpty(extra.template) && !TextUtils.isEmpty(extra.interestId))) {
                card.extra = extra;
            }
        }

        // Must stay last, after title has been parsed.
        copyTitle(card);
    }

    /**
     * Static and package-private; it reads no JSON, only the card's current title.
     */
    static void copyTitle(QuestionCard card) {
        // Overwrites displayTitle with title, even when title is empty.
        card.displayTitle = card.title;
    }
}
