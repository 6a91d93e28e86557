package com.wellatro.news.ui.search;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.SearchHistory;

/**
 * The channels of one category (a channel group, "group_id" / "group_from_id"); a tap opens the
 * channel. The close button leaves the screen (CategoryChannelListActivity$7), the search button
 * opens channel search (CategoryChannelListActivity$8).
 */
public class CategoryChannelListActivity extends HipuBaseAppCompatActivity {

    String currentGroupId;
    String currentGroupFromId;
    private final List<Channel> channels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_channel_list);
        currentGroupId = getIntent().getStringExtra("group_id");
        currentGroupFromId = getIntent().getStringExtra("group_from_id");

        findViewById(R.id.category_channel_close).setOnClickListener(new CategoryChannelListActivity$7(this));
        findViewById(R.id.category_channel_search).setOnClickListener(new CategoryChannelListActivity$8(this));
        ChannelGroupManager manager = ChannelGroupManager.getInstance();
        if (currentGroupId != null) {
            ((TextView) findViewById(R.id.category_channel_title)).setText(manager.getGroupName(currentGroupId));
            List<Channel> groupChannels = manager.getChannels(currentGroupId);
            if (groupChannels != null) {
                channels.addAll(groupChannels);
            }
        }

        List<String> names = new ArrayList<>();
        for (Channel channel : channels) {
            names.add(channel.name);
        }
        ListView list = (ListView) findViewById(R.id.category_channel_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) ->
                SearchHistory.openChannel(channels.get(position), false, this, null, null));
    }
}
