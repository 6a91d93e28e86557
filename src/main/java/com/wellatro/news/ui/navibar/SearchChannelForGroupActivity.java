package com.wellatro.news.ui.navibar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.Channel;
import unnamed.ChannelHintRequest;
import unnamed.RequestListener;
import unnamed.RequestResult;

/**
 * Searches channels by keyword for a group being put together. A tap on a found channel hands it
 * back to the caller (extra "channel") and closes the screen; back or cancel closes it without one.
 */
public class SearchChannelForGroupActivity extends HipuBaseAppCompatActivity {

    EditText searchInput;
    View clearButton;
    private ListView resultList;
    private View emptyView;
    private ArrayAdapter<String> resultAdapter;
    private final List<Channel> results = new ArrayList<>();
    /** The keyword of the request whose answer is still to be shown; older answers are dropped. */
    private String pendingKeyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_channel_for_group);
        searchInput = (EditText) findViewById(R.id.search_group_input);
        clearButton = findViewById(R.id.search_group_clear);
        resultList = (ListView) findViewById(R.id.search_group_results);
        emptyView = findViewById(R.id.search_group_empty);

        searchInput.setOnEditorActionListener(new SearchActionListener(this));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.search_group_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.search_group_button).setOnClickListener(new SearchClickListener(this));
        clearButton.setOnClickListener(new ClearClickListener(this));
        findViewById(R.id.search_group_back).setOnClickListener(new BackClickListener(this));

        resultAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < results.size()) {
                    Intent data = new Intent();
                    data.putExtra("channel", results.get(position));
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    /**
     * Asks the server for the channels that match the typed keyword; an empty keyword asks
     * nothing.
     */
    void search() {
        final String keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        pendingKeyword = keyword;
        new ChannelHintRequest(new RequestListener() {
            @Override
            public void onFinished(RequestResult result) {
                if (isFinishing() || !keyword.equals(pendingKeyword)) {
                    return;
                }
                ChannelHintRequest request = (ChannelHintRequest) result;
                LinkedList<Channel> channels = null;
                if (request.getNetResult().isSuccessful() && request.getApiResult().isSuccessful()) {
                    channels = request.getChannels();
                }
                showResults(channels);
            }

            @Override
            public void onCancel() {
            }
        }, 0, "search", keyword, null, null, null).dispatch();
    }

    private void showResults(List<Channel> channels) {
        results.clear();
        resultAdapter.clear();
        if (channels != null) {
            for (Channel channel : channels) {
                results.add(channel);
                resultAdapter.add(channel.name);
            }
        }
        resultAdapter.notifyDataSetChanged();
        emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static class SearchActionListener implements TextView.OnEditorActionListener {

        final SearchChannelForGroupActivity activity;

        SearchActionListener(SearchChannelForGroupActivity activity) {
            this.activity = activity;
        }

        /**
         * Only the search action (IME_ACTION_SEARCH) runs the search and is consumed. Other actions
         * return false and get default handling.
         */
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                this.activity.search();
                handled = true;
            }

            return handled;
        }
    }

    @NBSInstrumented
    static class CancelClickListener implements View.OnClickListener {

        final SearchChannelForGroupActivity activity;

        CancelClickListener(SearchChannelForGroupActivity activity) {
            this.activity = activity;
        }

        /**
         * Another close control; routes to the same back handling.
         */
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.activity.onBackPressed();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class SearchClickListener implements View.OnClickListener {

        final SearchChannelForGroupActivity activity;

        SearchClickListener(SearchChannelForGroupActivity activity) {
            this.activity = activity;
        }

        /**
         * Search button; triggers the same search as the keyboard's search action.
         */
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.activity.search();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class ClearClickListener implements View.OnClickListener {

        final SearchChannelForGroupActivity activity;

        ClearClickListener(SearchChannelForGroupActivity activity) {
            this.activity = activity;
        }

        /**
         * Empties the search input and hides the clear button. View.INVISIBLE keeps
         * its layout space.
         */
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.activity.searchInput.setText(null);
            this.activity.clearButton.setVisibility(View.INVISIBLE);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class BackClickListener implements View.OnClickListener {

        final SearchChannelForGroupActivity activity;

        BackClickListener(SearchChannelForGroupActivity activity) {
            this.activity = activity;
        }

        /**
         * Closing control: behaves exactly like the system back key.
         */
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.activity.onBackPressed();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
