package unnamed;

import org.json.JSONObject;

/**
 * Claims the coins of a coin task: reading a document, watching a video, sharing, or a task a
 * web page names by its coin type. The answer gives the coins won and whether the task is done
 * for the day; both are recorded in CheckinPrizeManager.
 */
public class ApiRequest2 extends ApiRequestTask {
    private String docId;
    private String videoId;
    private boolean shareTask;
    private int coins;

    public ApiRequest2(RequestListener listener) {
        super(listener);
        this.apiRequest = new ApiRequest("coin/task");
        this.apiRequest.needsAuth = true;
        this.name = "coin-task";
    }

    public void setDocId(String docId) {
        this.docId = docId;
        apiRequest.addParam("task", "read");
        apiRequest.addParam("docid", docId);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
        apiRequest.addParam("task", "video");
        apiRequest.addParam("videoid", videoId);
    }

    public void setShareTask() {
        shareTask = true;
        apiRequest.addParam("task", "share");
    }

    public void setCoinType(int type) {
        apiRequest.addParam("task", "type");
        apiRequest.addParam("type", type);
    }

    /** The coins this task won. */
    public int getCoins() {
        return coins;
    }

    @Override
    protected void handleResult(JSONObject json) {
        coins = json.optInt("coins", 0);
        boolean finished = json.optBoolean("finished", false);
        if (docId != null) {
            CheckinPrizeManager.markDocRewarded(docId);
            if (finished) {
                CheckinPrizeManager.setRewardFinished(CheckinPrizeManager.READ_FINISHED);
            }
        } else if (videoId != null) {
            CheckinPrizeManager.markVideoRewarded(videoId);
            if (finished) {
                CheckinPrizeManager.setRewardFinished(CheckinPrizeManager.VIDEO_FINISHED);
            }
        } else if (shareTask && finished) {
            CheckinPrizeManager.setRewardFinished(CheckinPrizeManager.SHARE_FINISHED);
        }
    }
}
