/*
 * Carries page and card tracking values between activities by copying them to and from Intent
 * extras under fixed keys; both methods ignore a null intent.
 */
package unnamed;

import android.content.Intent;

/**
 * 用于需要跨页面跳转时，统计跳转前后相关参数的类
 */
public final class PageTrackParams {
    /**
     * 页面编号
     */
    public int pageIndex;

    /**
     * 所点击的card的编号
     */
    public int cardIndex;

    /**
     * 当前channel值，用于区分不同channel的
     */
    public String channelFromId;

    /**
     * 当前channel值，用于区分不同channel的
     */
    public String channelId;

    /**
     * card名称
     */
    public String cardName;

    /**
     * 开始时间
     */
    public long startTime = -1;

    /**
     * 时长
     */
    public long runTime = -1;

    /**
     * pageIndex and cardIndex are stored under the keys page and card, which readFromIntent must
     * match.
     */
    public void writeToIntent(Intent intent) {
        if (intent != null) {
            intent.putExtra("page", pageIndex);
            intent.putExtra("card", cardIndex);
            intent.putExtra("channelFromId", channelFromId);
            intent.putExtra("channelId", channelId);
            intent.putExtra("cardName", cardName);
            intent.putExtra("startTime", startTime);
            intent.putExtra("runTime", runTime);
        }
    }

    public void readFromIntent(Intent intent) {
        if (intent != null) {
            // Missing extras fall back to 0 for the indexes, -1 for the times as in the field
            // defaults, and null for the strings.
            pageIndex = intent.getIntExtra("page", 0);
            cardIndex = intent.getIntExtra("card", 0);
            channelFromId = intent.getStringExtra("channelFromId");
            channelId = intent.getStringExtra("channelId");
            cardName = intent.getStringExtra("cardName");
            startTime = intent.getLongExtra("startTime", -1);
            runTime = intent.getLongExtra("runTime", -1);
        }
    }
}
