/*
 * Parses a match-score card that holds two or three games. fromJson reads the shared fields
 * through NewsItem.parseFields, then turns the leading entries of the matches array into
 * MatchScore objects. The nested MatchScore copies each game's fields as strings. parse hands off
 * to fromJson, and getMatches returns the stored list itself.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchCard2 extends NewsItem implements Serializable {
    /**
     * Starts empty; fromJson replaces it with a list sized to the number of games kept.
     */
    private List<MatchScore> matches = new ArrayList<>();

    public List<MatchScore> getMatches() {
        return matches;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return MatchCard2.fromJson(json);
    }

    public static MatchCard2 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        MatchCard2 item = new MatchCard2();
        NewsItem.parseFields(item, json);

        JSONArray matches = json.optJSONArray("matches");
        if (matches != null) {
            int count = matches.length();
            // Fewer than two games drops the card. More than three keeps only the first three, so
            // an array of 5 gives count 3.
            if (count < 2) {
                return null;
            }
            if (count > 3) {
                count = 3;
            }
            item.matches = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                JSONObject match = matches.optJSONObject(i);
                // Entries that are not objects are skipped and nothing replaces them, so an array
                // like [obj, 7, obj] keeps two scores.
                if (match != null) {
                    item.matches.add(MatchScore.fromJson(match));
                }
            }
        } else {
            return null;
        }

        return item;
    }


    public static class MatchScore implements Serializable {
        public String homeScore;
        public String awayScore;
        public String homeName;
        public String homeLogo;
        public String awayName;
        public String awayLogo;
        public String startDate;
        public String endDate;
        public String statusType;
        public String gameType;
        public String docid;
        public String zhiboId;
        public String matchDocid;

        /**
         * Each field defaults to an empty string when its key is missing. The caller passes the
         * object, and fromJson above passes only non-null ones.
         */
        public static MatchScore fromJson(JSONObject json) {
            MatchScore score = new MatchScore();
            score.homeScore = json.optString("home_score", "");
            score.awayScore = json.optString("away_score", "");
            score.homeName = json.optString("home_name", "");
            score.homeLogo = json.optString("home_logo", "");
            score.awayName = json.optString("away_name", "");
            score.awayLogo = json.optString("away_logo", "");
            score.startDate = json.optString("start_date", "");
            score.endDate = json.optString("end_date", "");
            score.statusType = json.optString("status_type", "");
            score.gameType = json.optString("game_type", "");
            score.docid = json.optString("docid", "");
            score.zhiboId = json.optString("zhibo_id", "");
            score.matchDocid = json.optString("match_docid", "");
            return score;
        }
    }
}
