package com.wellatro.news.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.LinkedList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.Channel;
import unnamed.ClickThrottle;
import unnamed.HintListAdapter;
import unnamed.SearchHistory;
import unnamed.SearchRepository;
import unnamed.SearchRepositoryFactory;
import unnamed.SearchTraceUtil;
import unnamed.ViewClipboardUtils;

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

    /** The suggestions for the typed words (HintListAdapter rows). */
    private RecyclerView hintList;
    private HintListAdapter hintAdapter;
    /** The recent searches, shown while the search box is empty; its first child is the title. */
    private ViewGroup historyView;
    private final SearchRepository repository = SearchRepositoryFactory.createInstance();
    /** The channel the search was opened from; suggestions are asked for in its light. */
    private final Channel fromChannel = new Channel();
    private Disposable pendingHints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_channel);
        fromChannel.channelId = getIntent().getStringExtra("channelid");
        popupPanel = findViewById(R.id.search_channel_popup);
        historyView = (ViewGroup) findViewById(R.id.search_channel_history);
        hintList = (RecyclerView) findViewById(R.id.search_channel_hints);
        hintList.setLayoutManager(new LinearLayoutManager(this));
        hintAdapter = new HintListAdapter(this);
        hintList.setAdapter(hintAdapter);

        searchInput = (EditText) findViewById(R.id.search_channel_input);
        String hint = getIntent().getStringExtra("hint_keyword");
        if (!TextUtils.isEmpty(hint)) {
            searchInput.setHint(hint);
        }
        searchInput.setOnEditorActionListener(new SearchActionListener(this));
        ((CusEditText) searchInput).setOnKeyEventListener(new BackKeyListener(this));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showHints(s.toString().trim());
            }
        });
        findViewById(R.id.search_channel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(true);
            }
        });
        findViewById(R.id.search_channel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent().getBooleanExtra("auto_search", false)) {
            search(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchInput.getText().toString().trim().isEmpty()) {
            showHints("");
        }
    }

    @Override
    public void onDestroy() {
        if (pendingHints != null) {
            pendingHints.dispose();
        }
        super.onDestroy();
    }

    /**
     * An empty box shows the recent searches; typed words show the channels the server suggests
     * for them (answers to older words are dropped).
     */
    private void showHints(final String keyword) {
        if (pendingHints != null) {
            pendingHints.dispose();
            pendingHints = null;
        }
        popupPanel.setVisibility(View.VISIBLE);
        if (keyword.isEmpty()) {
            hintList.setVisibility(View.GONE);
            showHistory();
            return;
        }
        historyView.setVisibility(View.GONE);
        pendingHints = repository.search(keyword, null, fromChannel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LinkedList<Channel>>() {
                    @Override
                    public void accept(LinkedList<Channel> channels) {
                        hintAdapter.updateItems(channels != null ? shownHints(channels) : new LinkedList<Channel>(), keyword);
                        hintList.setVisibility(View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        hintAdapter.updateItems(new LinkedList<Channel>(), keyword);
                    }
                });
    }

    private void showHistory() {
        historyView.removeViews(1, historyView.getChildCount() - 1);
        List<Channel> history = SearchHistory.load(getHistoryType());
        for (final Channel channel : history) {
            TextView row = new TextView(this);
            row.setPadding(36, 24, 36, 24);
            row.setText(channel.name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addSearchWordInHistory(channel);
                    toNextActivity(channel, false);
                }
            });
            historyView.addView(row);
        }
        historyView.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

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
        SearchHistory.save(channel, getHistoryType());
    }

    /** The search history this screen keeps (SearchHistory's type 1, the channels'). */
    protected int getHistoryType() {
        return 1;
    }

    /** Of the channels suggested for the typed words, those this screen shows: all. */
    protected LinkedList<Channel> shownHints(LinkedList<Channel> channels) {
        return channels;
    }

    static class SearchActionListener implements TextView.OnEditorActionListener {

        final SearchChannelActivity activity;

        SearchActionListener(SearchChannelActivity searchChannelActivity) {
            this.activity = searchChannelActivity;
        }

        @Override
        public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
            // Only actionId 3, EditorInfo.IME_ACTION_SEARCH, is handled. Other actions return false
            // for default handling.
            if (i != 3) {
                return false;
            }
            // Even a throttled press returns true, so the editor never applies its default search
            // action.
            if (!ClickThrottle.isThrottled(500L)) {
                SearchTraceUtil.getInstance().createPendingEventId();
                SearchTraceUtil.getInstance().setCurSearchEntry("search_button");
                this.activity.search(false);
            }
            return true;
        }
    }

    static class BackKeyListener implements CusEditText.OnKeyEventListener {

        final SearchChannelActivity activity;

        BackKeyListener(SearchChannelActivity searchChannelActivity) {
            this.activity = searchChannelActivity;
        }

        @Override
        public boolean onKeyEvent(KeyEvent keyEvent) {
            // Only the release of the back key while the popup panel is visible is
            // consumed. It closes the panel and keyboard instead of leaving the screen.
            if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || this.activity.popupPanel.getVisibility() != View.VISIBLE) {
                return false;
            }
            this.activity.closePopupPanel();
            ViewClipboardUtils.hideKeyboard(this.activity.getCurrentFocus());
            return true;
        }
    }
}
