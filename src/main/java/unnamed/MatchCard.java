/*
 * Holds one match's status, names, logos, scores and live type, parsed from a match JSON object.
 * parseMatch reads the fields, rejects unknown statuses and any missing display text, team data or
 * id, then adds tracking ids and a readable live type label. buildShareUrl is a separate step that
 * uses matchId and matchDate, so it yields a usable link only after parsing.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 比赛资讯数据
 *
 */
public class MatchCard extends NewsItem implements Serializable {
    // 比赛状态
    public static int STATUS_PENDING = 0;
    public static int STATUS_LIVE = 1;
    public static int STATUS_FINISHED = 2;
    // 默认比赛状态值
    private static int DEFAULT_STATUS = STATUS_PENDING;
    // 图文直播
    public static int LIVE_TYPE_IMAGE_TEXT = 1;
    // 视频直播
    public static int LIVE_TYPE_VIDEO = 2;

    // 比赛ID
    public String matchId;
    // 文档ID
    public String docId;
    // 比赛日期
    public String matchDate;
    // 分享Url
    public String shareUrl;
    
    /**
     * 比赛状态：
     * 0表示未开始，1表示进行中, 2表示已结束
     */
    public int status;
    /**
     * 展示用的比赛状态文案
     */
    public String displayStatus;
    /**
     * 展示名称
     */
    public String displayName;
    public int hostScore;
    
    public int guestScore;
	public String hostName;
	public String hostLogo;
	public String guestName;
	public String guestLogo;
	/**直播类型：1-图文直播，2-视频直播*/
	public String liveTypeLabel;

	public MatchCard() {
        // New cards start as pending (0), and parseMatch then overwrites this with the parsed
        // status.
        status = DEFAULT_STATUS;
    }
    
    public void buildShareUrl(@NonNull String shareUrl) {
        // Appends the platform flag and the match id, then the date only when one is known. For
        // example, matchId "42" with an empty date gives the base followed by "?f=android&id=42".
        this.shareUrl = shareUrl + "?f=android&id=" + matchId;
        if (!TextUtils.isEmpty(matchDate)) {
            this.shareUrl += ("&date=");
            this.shareUrl += (matchDate);
        }
    }
    
    public static MatchCard parseMatch(JSONObject match_info_data) {
        MatchCard matchEntity = new MatchCard();
        
        parseFields(matchEntity,match_info_data);
        matchEntity.matchId = match_info_data.optString("id");
        matchEntity.matchDate = match_info_data.optString("date");
        // optInt gives 0 when "status" is missing or not a number, so such a match counts as
        // pending. A value such as 3 rejects the whole match.
        matchEntity.status = match_info_data.optInt("status");
        if (matchEntity.status != STATUS_PENDING && matchEntity.status != STATUS_LIVE && matchEntity.status != STATUS_FINISHED) {
            return null;
        }
        matchEntity.displayStatus = match_info_data.optString("display_status");
        matchEntity.displayName = match_info_data.optString("display_name");
        String hostscore = match_info_data.optString("host_score");
        // A missing, empty or non-numeric score becomes 0.
        matchEntity.hostScore = parseScore(hostscore);
        String guestscore = match_info_data.optString("guest_score");
        matchEntity.guestScore = parseScore(guestscore);
        matchEntity.hostName = match_info_data.optString("host_name");
        matchEntity.hostLogo = match_info_data.optString("host_logo");
        matchEntity.guestName = match_info_data.optString("guest_name");
        matchEntity.guestLogo = match_info_data.optString("guest_logo");

        // Display status, display name, both teams' names and logos, and the id are all required;
        // each check returns null on an empty value.
        if (TextUtils.isEmpty(matchEntity.displayStatus)) {
            return null;
        }

        if (TextUtils.isEmpty(matchEntity.displayName)) {
            return null;
        }
        
        if (TextUtils.isEmpty(matchEntity.hostName) 
                || TextUtils.isEmpty(matchEntity.hostLogo)
                || TextUtils.isEmpty(matchEntity.guestName)
                || TextUtils.isEmpty(matchEntity.guestLogo)) {
        	return null;
        }

        if (TextUtils.isEmpty(matchEntity.matchId)) {
        	return null;
        }
        
        // These ids are read only after validation passes, and they replace any values already in
        // these fields.
        matchEntity.impId = match_info_data.optString("impid");
        matchEntity.logMeta = match_info_data.optString("meta");
        matchEntity.pageId = match_info_data.optString("pageid");
        matchEntity.docId = match_info_data.optString("docid");

        // live_type 1 gives the label "图文", 2 gives "视频", and a missing or other value gives an
        // empty label.
        int liveType = match_info_data.optInt("live_type");
        if(liveType == LIVE_TYPE_IMAGE_TEXT){
        	matchEntity.liveTypeLabel = "图文";
        }else if(liveType == LIVE_TYPE_VIDEO){
        	matchEntity.liveTypeLabel = "视频";
        }else{
        	matchEntity.liveTypeLabel = "";
        }
        
        return matchEntity;
    }

    /**
     * For example, "12" gives 12 and "-1" gives -1, while "12a" gives 0, so a bad score never
     * aborts the match.
     */
    private static int parseScore(String score) {
        if (TextUtils.isEmpty(score)) {
            return 0;
        }
        try {
            return Integer.parseInt(score);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
