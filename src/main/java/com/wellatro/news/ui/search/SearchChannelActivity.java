package com.wellatro.news.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Channel;
import unnamed.SearchHistory;

/**
 * Searches channels, media and keywords, with suggestions and history shown in a panel while the
 * user types.
 */
public class SearchChannelActivity extends HipuBaseAppCompatActivity {

    /**
     * The panel of suggestions and history over the results.
     */
    View popupPanel;

    public static void launchSearchActivity(Activity activity, String groupId, String actionSrc, String channelId,
                                            String hintKeyword, boolean autoSearch, int itemsPerHint, int hintIndex) {
        launchSearchActivity(activity, groupId, actionSrc, channelId, hintKeyword, null, autoSearch, itemsPerHint,
                hintIndex);
    }

    /**
     * hintKeyword holds the hint words joined by separator; itemsPerHint and hintIndex tell which of
     * them were shown.
     */
    public static void launchSearchActivity(Activity activity, String groupId, String actionSrc, String channelId,
                                            String hintKeyword, String separator, boolean autoSearch, int itemsPerHint,
                                            int hintIndex) {
        Intent intent = new Intent(activity, SearchChannelActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("actionSrc", actionSrc);
        intent.putExtra("channelid", channelId);
        intent.putExtra("hint_keyword", hintKeyword);
        intent.putExtra("separator", separator);
        intent.putExtra("auto_search", autoSearch);
        intent.putExtra("items_per_hint", itemsPerHint);
        intent.putExtra("hint_index", hintIndex);
        activity.startActivity(intent);
    }

    /**
     * Called by the hint adapter when it gets new rows; the panel shows them as they come, so
     * there is no hint scrolling to resume here.
     */
    public void resumeHintScroll() {
    }

    void closePopupPanel() {
        popupPanel.setVisibility(View.GONE);
    }

    /**
     * Opens the chosen channel, media account or keyword.
     */
    public void toNextActivity(Channel channel, boolean isRelationChannel) {
        SearchHistory.openChannel(channel, isRelationChannel, this, null, null);
    }

    public void addSearchWordInHistory(Channel channel) {
        SearchHistory.save(channel, 1);
    }
}
