package com.wellatro.news.ui.search;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.Analytics;
import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.ChannelListLoader;
import unnamed.FollowAction;
import unnamed.FollowRequest;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.WemediaCategoryRequest;

/**
 * The channels that can be subscribed into one group ("group_id" / "group_from_id"): those the
 * server offers for the group, then the we-media categories, each a channel known by its name. A
 * tap subscribes it into the group and takes it off the list. The close button leaves the screen
 * (CloseClickListener), the search button opens channel search
 * (SearchClickListener).
 */
public class CategoryChannelListActivity extends HipuBaseAppCompatActivity {

    private final List<Channel> channels = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Disposable offersLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_channel_list);
        currentGroupId = getIntent().getStringExtra("group_id");
        currentGroupFromId = getIntent().getStringExtra("group_from_id");

        findViewById(R.id.category_channel_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.category_channel_search).setOnClickListener(new SearchClickListener(this));
        ((TextView) findViewById(R.id.category_channel_title))
                .setText(ChannelGroupManager.getInstance().getGroupName(currentGroupId));

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.category_channel_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> subscribe(channels.get(position)));

        offersLoad = ChannelListLoader.loadChannelList(this, currentGroupId, null).subscribe(result -> {
            if (result.code == 0 && result.channels != null) {
                channels.addAll(0, result.channels);
                showChannels();
            }
        });
        WemediaCategoryRequest categories = new WemediaCategoryRequest(new RequestListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResponse(RequestResult result) {
                addCategories(((WemediaCategoryRequest) result).getCategories());
            }
        });
        addTaskToList(categories);
        categories.execute();
    }

    /** The we-media categories not yet subscribed (a JSON array of id and name; null for none). */
    private void addCategories(String categories) {
        if (categories == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(categories);
            for (int i = 0; i < array.length(); i++) {
                Channel channel = new Channel();
                channel.name = array.getJSONObject(i).getString("name");
                // As with the offered channels (ChannelListLoader), a subscribed one is left out.
                if (!ChannelGroupManager.getInstance().isSubscribed(channel)) {
                    channels.add(channel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showChannels();
    }

    private void showChannels() {
        adapter.clear();
        for (Channel channel : channels) {
            adapter.add(channel.name);
        }
    }

    private void subscribe(final Channel channel) {
        new FollowRequest(this, channel, new FollowAction.FollowCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Channel subscribed) {
                channels.remove(channel);
                showChannels();
            }

            @Override
            public void onFailure() {
            }
        }).execute();
    }

    @Override
    public void onDestroy() {
        offersLoad.dispose();
        super.onDestroy();
    }

    /**
     * Closes the owning activity. The trace enter/exit pair brackets the click for the monitoring
     * agent.
     */
    @NBSInstrumented
    static class CloseClickListener
        implements View.OnClickListener
    {
        final CategoryChannelListActivity activity;

        CloseClickListener(CategoryChannelListActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Opens channel search from the category channel list, then records a search-trigger event.
     */
    @NBSInstrumented
    static class SearchClickListener
        implements View.OnClickListener
    {
        final CategoryChannelListActivity activity;

        SearchClickListener(CategoryChannelListActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Search is launched with source "channel_add" before the analytics event is sent.
            SearchChannelActivity.launchSearchActivity(this.activity, null, "channel_add", null, null, false, 1, 1);
            ContentValues values = new ContentValues();
            values.put("actionSrc", "categoryChnList");
            values.put("groupId", this.activity.currentGroupId);
            values.put("groupFromId", this.activity.currentGroupFromId);
            Analytics.trackEvent(view.getContext(), "triggleSearch");
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
