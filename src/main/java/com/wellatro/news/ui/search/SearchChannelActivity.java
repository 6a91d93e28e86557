package com.wellatro.news.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

    /**
     * The search box; null while the screen shows none.
     */
    EditText searchInput;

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

    /**
     * Searches the words in the search box; when the box is empty and useHint is set, the hint the
     * screen was opened with (its first word when the hint holds several). The words are kept in
     * the history and opened as a keyword.
     */
    void search(boolean useHint) {
        String keyword = searchInput != null ? searchInput.getText().toString().trim() : "";
        if (TextUtils.isEmpty(keyword) && useHint) {
            keyword = getIntent().getStringExtra("hint_keyword");
            String separator = getIntent().getStringExtra("separator");
            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(separator) && keyword.contains(separator)) {
                keyword = keyword.substring(0, keyword.indexOf(separator));
            }
        }
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Channel channel = new Channel();
        channel.name = keyword.trim();
        addSearchWordInHistory(channel);
        toNextActivity(channel, false);
    }

    public void addSearchWordInHistory(Channel channel) {
        SearchHistory.save(channel, 1);
    }
}
