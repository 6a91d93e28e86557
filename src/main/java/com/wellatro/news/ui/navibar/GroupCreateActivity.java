package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Channel;
import unnamed.ChannelGroup2;
import unnamed.ChannelGroupManager;
import unnamed.ToastUtils;

/**
 * Puts a new channel group together: its name and the channels found through
 * SearchChannelForGroupActivity (a tap on a chosen channel takes it out again). The group is
 * created on the server; on success the caller gets RESULT_OK with the new group's "group_id".
 */
public class GroupCreateActivity extends HipuBaseAppCompatActivity {

    private static final int REQUEST_SEARCH_CHANNEL = 1;

    private EditText nameInput;
    private ArrayAdapter<String> channelAdapter;
    private final ArrayList<Channel> channels = new ArrayList<>();
    /** Kept here: the manager holds its listener only weakly while the request runs. */
    private ChannelGroupManager.GroupResultListener createListener;
    private boolean creating;

    /**
     * @param channel a channel the new group starts with, null for none
     */
    public static void launchForCreate(Activity activity, Channel channel, int requestCode) {
        Intent intent = new Intent(activity, GroupCreateActivity.class);
        if (channel != null) {
            intent.putExtra("channel", channel);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create);
        nameInput = (EditText) findViewById(R.id.group_create_name);
        ListView channelList = (ListView) findViewById(R.id.group_create_channels);
        channelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < channels.size()) {
                    channels.remove(position);
                    showChannels();
                }
            }
        });

        Object initial = getIntent().getSerializableExtra("channel");
        if (initial instanceof Channel) {
            addChannel((Channel) initial);
        }

        findViewById(R.id.group_create_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.group_create_add_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(GroupCreateActivity.this, SearchChannelForGroupActivity.class),
                        REQUEST_SEARCH_CHANNEL);
            }
        });
        findViewById(R.id.group_create_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH_CHANNEL && resultCode == RESULT_OK && data != null) {
            Object channel = data.getSerializableExtra("channel");
            if (channel instanceof Channel) {
                addChannel((Channel) channel);
            }
        }
    }

    /** A channel already chosen is not added twice. */
    private void addChannel(Channel channel) {
        for (Channel chosen : channels) {
            if (TextUtils.equals(chosen.channelId, channel.channelId) && TextUtils.equals(chosen.fromId, channel.fromId)) {
                return;
            }
        }
        channels.add(channel);
        showChannels();
    }

    private void showChannels() {
        channelAdapter.clear();
        for (Channel channel : channels) {
            channelAdapter.add(channel.name);
        }
        channelAdapter.notifyDataSetChanged();
    }

    private void createGroup() {
        if (creating) {
            return;
        }
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showStringResToast(R.string.group_create_name_empty, false);
            return;
        }
        if (channels.isEmpty()) {
            ToastUtils.showStringResToast(R.string.group_choose_at_least_one_channel, false);
            return;
        }
        creating = true;
        createListener = new ChannelGroupManager.GroupResultListener() {
            @Override
            public void onResult(int code, ChannelGroup2 group) {
                creating = false;
                if (isFinishing()) {
                    return;
                }
                if (code == 0 && group != null) {
                    Intent data = new Intent();
                    data.putExtra("group_id", group.id);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastUtils.showStringResToast(R.string.group_create_failed, false);
                }
            }
        };
        List<Channel> chosen = new ArrayList<>(channels);
        ChannelGroupManager.getInstance().createOrUpdateGroup(null, name, chosen, createListener);
    }
}
