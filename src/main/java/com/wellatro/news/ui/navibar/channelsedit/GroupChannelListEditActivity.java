package com.wellatro.news.ui.navibar.channelsedit;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.Channel;
import unnamed.ChannelAddAdapter;
import unnamed.ChannelGroup2;
import unnamed.ChannelEditAdapter;
import unnamed.ChannelGroupManager;
import unnamed.ChannelListLoader;

/**
 * Edits the channels of one group ("group_id"): in edit mode a tap removes a channel, a tap on a
 * recommended channel adds it, and the changes go to the group when the screen is left.
 */
public class GroupChannelListEditActivity extends HipuBaseAppCompatActivity {

    /** How many recommended channels are asked for. */
    private static final String RECOMMEND_COUNT = "20";
    /** How many recommended channels are shown before the "more" cell. */
    private static final int RECOMMEND_VISIBLE = 8;

    private String groupId;
    private boolean editMode;
    private GridView channelGrid;
    private TextView editButton;
    private ChannelEditAdapter editAdapter;
    private ChannelAddAdapter addAdapter;
    private Disposable recommendLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_channel_list_edit);
        groupId = getIntent().getStringExtra("group_id");
        ((SwipableVerticalLinearLayout) findViewById(R.id.swipe_layout))
                .setOnSwipingListener(new GroupChannelListEditActivity$1(this));
        editButton = (TextView) findViewById(R.id.btn_edit);
        editButton.setOnClickListener(new GroupChannelListEditActivity$10(this));
        findViewById(R.id.btn_action).setOnClickListener(new GroupChannelListEditActivity$12(this));
        findViewById(R.id.btn_create_group).setOnClickListener(new GroupChannelListEditActivity$11(this));

        channelGrid = (GridView) findViewById(R.id.channel_grid);
        editAdapter = new ChannelEditAdapter(this);
        editAdapter.loadGroupChannels(groupId);
        channelGrid.setAdapter(editAdapter);
        channelGrid.setOnItemClickListener(new ChannelClick());
        channelGrid.setOnItemLongClickListener(new ChannelLongClick());

        GridView addGrid = (GridView) findViewById(R.id.add_grid);
        addAdapter = new ChannelAddAdapter(this, RECOMMEND_VISIBLE);
        addGrid.setAdapter(addAdapter);
        addGrid.setOnItemClickListener(new RecommendClick());
        recommendLoad = ChannelListLoader.loadChannelList(this, groupId, RECOMMEND_COUNT)
                .subscribe(new RecommendLoaded());
    }

    // Named classes: the numbered GroupChannelListEditActivity$N classes are files of their own.

    /** In edit mode a tap removes the channel. */
    private class ChannelClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (editMode) {
                editAdapter.removeChannel(editAdapter.getChannel(position));
            }
        }
    }

    /** A long press starts editing, keeping the pressed channel in view. */
    private class ChannelLongClick implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!editMode) {
                switchEditMode(position);
            }
            return true;
        }
    }

    /** A tap on a recommended channel adds it in front of the group's channels. */
    private class RecommendClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Channel channel = (Channel) addAdapter.getItem(position);
            if (channel != null) {
                editAdapter.prependChannels(Collections.singletonList(channel));
                try {
                    addAdapter.removeChannel(channel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class RecommendLoaded implements Consumer<ChannelListResult> {
        @Override
        public void accept(ChannelListResult result) {
            if (result.code == 0 && result.channels != null) {
                addAdapter.appendChannels(result.channels);
                addAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getPageEnumId() {
        return 39;
    }

    public boolean isInEditMode() {
        return editMode;
    }

    /**
     * Turns edit mode on or off.
     *
     * @param position the channel whose long press started editing, kept in view; -1 for none
     */
    public void switchEditMode(int position) {
        editMode = !editMode;
        editButton.setText(getString(editMode ? R.string.channel_edit_done : R.string.channel_edit));
        if (editMode && position >= 0) {
            channelGrid.setSelection(position);
        }
    }

    /** The close action leaves the editor, keeping the changes. */
    public void onActionClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        saveChanges();
        super.onBackPressed();
    }

    private void saveChanges() {
        List<Channel> removed = editAdapter.getRemovedChannels();
        if (!removed.isEmpty()) {
            List<String> removedIds = new ArrayList<>();
            for (Channel channel : removed) {
                removedIds.add(channel.channelId);
            }
            ChannelGroupManager.getInstance().removeChannelsFromGroup(removedIds, groupId);
        }
        List<Channel> added = editAdapter.getAddedChannels();
        if (!added.isEmpty()) {
            ChannelGroupManager.getInstance().addChannelsToGroup(added, groupId);
        }
        // The edited group goes to the server, whose answer announces the group to its screens.
        ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup(groupId);
        if (group != null && (!removed.isEmpty() || !added.isEmpty())) {
            ChannelGroupManager.getInstance().updateGroups(Collections.singletonList(group), null);
        }
    }

    @Override
    public void onDestroy() {
        if (recommendLoad != null) {
            recommendLoad.dispose();
        }
        super.onDestroy();
    }

    /**
     * What ChannelListLoader gives: 0 with the recommended channels (null when the server has
     * none), NO_NETWORK when offline, REQUEST_FAILED when the request failed or was cancelled.
     */
    public static class ChannelListResult {
        public static final int NO_NETWORK = -1;
        public static final int REQUEST_FAILED = -2;

        public final int code;
        public final LinkedList<Channel> channels;

        public ChannelListResult(int code, LinkedList<Channel> channels) {
            this.code = code;
            this.channels = channels;
        }
    }
}
