package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A yes/no question card: the two answers and the votes each has. optionOneVotes and
 * optionTwoVotes are the yes and no votes as the article page reads them.
 */
public class PKCardData extends NewsItem {
    public String yesText;
    public String noText;
    public int yesCount;
    public int noCount;
    public int optionOneVotes;
    public int optionTwoVotes;
    public String logExtra;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        PKCardData card = new PKCardData();
        parseFields(card, json);
        card.yesText = json.optString("yes_text");
        card.noText = json.optString("no_text");
        card.yesCount = json.optInt("yes_count");
        card.noCount = json.optInt("no_count");
        card.optionOneVotes = card.yesCount;
        card.optionTwoVotes = card.noCount;
        card.logExtra = json.optString("log_extra");
        return card;
    }
}
