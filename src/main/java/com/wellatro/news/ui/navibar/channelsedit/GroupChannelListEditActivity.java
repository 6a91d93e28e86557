package com.wellatro.news.ui.navibar.channelsedit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

import unnamed.Analytics;
import unnamed.Channel;
import unnamed.ChannelAddAdapter;
import unnamed.ChannelGroup2;
import unnamed.ChannelEditAdapter2;
import unnamed.ChannelGroupManager;
import unnamed.ChannelListLoader;
import unnamed.StatEvent;
import unnamed.StatsReporter2;

/**
 * Edits the channels of one group ("group_id", from "group_from_id"; "channelid" is the channel
 * shown): in edit mode a tap removes a channel and a drag moves it, a tap on a recommended channel
 * adds it, and the edited group goes to the server when the screen is left or opens another.
 */
public class GroupChannelListEditActivity extends HipuBaseAppCompatActivity {

    /** How many recommended channels are asked for. */
    private static final String RECOMMEND_COUNT = "20";
    /** How many recommended channels are shown before the "more" cell. */
    private static final int RECOMMEND_VISIBLE = 8;

    private String groupId;
    private DynamicGridView channelGrid;
    private TextView editButton;
    private ChannelEditAdapter2 editAdapter;
    private ChannelAddAdapter addAdapter;
    private Disposable recommendLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_channel_list_edit);
        groupId = getIntent().getStringExtra("group_id");
        ((SwipableVerticalLinearLayout) findViewById(R.id.swipe_layout))
                .setOnSwipingListener(new SwipeBackListener(this));
        editButton = (TextView) findViewById(R.id.btn_edit);
        editButton.setOnClickListener(new EditButtonClickListener(this));
        findViewById(R.id.btn_action).setOnClickListener(new ActionButtonClickListener(this));
        findViewById(R.id.btn_create_group).setOnClickListener(new CreateGroupClickListener(this));

        channelGrid = (DynamicGridView) findViewById(R.id.channel_grid);
        editAdapter = new ChannelEditAdapter2(channelGrid, R.layout.channel_item, groupId,
                getIntent().getStringExtra("group_from_id"));
        // An editor opened for a whole group (the app centre) highlights no channel.
        String highlight = getIntent().getStringExtra("channelid");
        editAdapter.setHighlightChannelId(highlight != null ? highlight : "");
        editAdapter.reloadChannels();
        channelGrid.setAdapter(editAdapter);
        channelGrid.setOnItemClickListener(new ChannelClick());
        channelGrid.setOnItemLongClickListener(new ChannelLongClick());
        channelGrid.setOnItemMoveListener(new ChannelMove());

        GridView addGrid = (GridView) findViewById(R.id.add_grid);
        addAdapter = new ChannelAddAdapter(this, RECOMMEND_VISIBLE);
        addGrid.setAdapter(addAdapter);
        addGrid.setOnItemClickListener(new RecommendClick());
        recommendLoad = ChannelListLoader.loadChannelList(this, groupId, RECOMMEND_COUNT)
                .subscribe(new RecommendLoaded());
    }

    /** In edit mode a tap removes the channel, as its close button does. */
    private class ChannelClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            View closeButton = ((ChannelEditAdapter2.ChannelViewHolder) view.getTag()).closeButton;
            if (channelGrid.b() && closeButton.getVisibility() == View.VISIBLE) {
                closeButton.performClick();
            }
        }
    }

    /** A long press starts editing, keeping the pressed channel in view. */
    private class ChannelLongClick implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!channelGrid.b()) {
                switchEditMode(position);
            }
            return true;
        }
    }

    /** A drag moves a movable channel to the place of another movable one. */
    private class ChannelMove implements DynamicGridView.OnItemMoveListener {
        @Override
        public boolean onItemMove(int from, int to) {
            if (!editAdapter.isHiddenAt(from) || !editAdapter.isHiddenAt(to)) {
                return false;
            }
            Channel channel = (Channel) editAdapter.getItem(from);
            editAdapter.removeItem(channel);
            editAdapter.insertChannel(to, channel);
            editAdapter.notifyDataSetChanged();
            return true;
        }
    }

    /**
     * A tap on a recommended channel adds it after the group's fixed channels; the "more" cell
     * opens the channels that can be subscribed into the group.
     */
    private class RecommendClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Channel channel = (Channel) addAdapter.getItem(position);
            if (channel == null) {
                Intent intent = new Intent(GroupChannelListEditActivity.this, CategoryChannelListActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_from_id", getIntent().getStringExtra("group_from_id"));
                startActivity(intent);
            } else {
                try {
                    editAdapter.accept(channel);
                    addAdapter.accept(channel);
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
        return channelGrid.b();
    }

    /**
     * Turns edit mode on or off.
     *
     * @param position the channel whose long press started editing, kept in view; -1 for none
     */
    public void switchEditMode(int position) {
        boolean editMode = !channelGrid.b();
        channelGrid.setEditMode(editMode);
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

    /** A swipe out leaves the editor as Close does. */
    @Override
    protected void onSwipeBack() {
        saveChanges();
    }

    /**
     * A screen opened from here ("more channels", New group) changes the groups, and a change
     * reloads the editor from them: the edits go first, so that they are kept.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        saveChanges();
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * The group takes the channels as edited, in their order; when they differ from the group's,
     * the group goes to the server, whose answer announces it to its screens.
     */
    private void saveChanges() {
        ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup(groupId);
        List<Channel> edited = new ArrayList<>();
        for (int i = 0; i < editAdapter.getCount(); i++) {
            edited.add((Channel) editAdapter.getItem(i));
        }
        if (group == null || edited.equals(group.channels)) {
            return;
        }
        List<String> removedIds = new ArrayList<>();
        for (Channel channel : group.channels) {
            if (!edited.contains(channel)) {
                removedIds.add(channel.channelId);
            }
        }
        ChannelGroupManager.getInstance().removeChannelsFromGroup(removedIds, groupId);
        group.channels.clear();
        group.channels.addAll(edited);
        ChannelGroupManager.getInstance().updateGroups(Collections.singletonList(group), null);
    }

    @Override
    public void onDestroy() {
        if (recommendLoad != null) {
            recommendLoad.dispose();
        }
        editAdapter.unregister();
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

    /**
     * Swiping back to the previous item acts like the back key; next-item and double-click gestures do
     * nothing.
     */
    static class SwipeBackListener implements SwipableVerticalLinearLayout.OnSwipeListener {
        final GroupChannelListEditActivity activity;

        SwipeBackListener(GroupChannelListEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void showPreviousItem() {
            this.activity.onBackPressed();
        }

        @Override
        public void showNextItem() {
        }

        @Override
        public void onDoubleClicked() {
        }
    }

    @NBSInstrumented
    static class EditButtonClickListener implements View.OnClickListener {
        final GroupChannelListEditActivity activity;

        EditButtonClickListener(GroupChannelListEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Reorder stats are logged only when not yet in edit mode, checked before
            // switchEditMode(-1) runs, so the state read is the one before this click.
            if (!this.activity.isInEditMode()) {
                Analytics.logEvent(this.activity, "chnEdtReorderBtn", "chnEdt");
                StatsReporter2.report(3046, 39, 0);
            }
            this.activity.switchEditMode(-1);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class CreateGroupClickListener implements View.OnClickListener {
        final GroupChannelListEditActivity activity;

        CreateGroupClickListener(GroupChannelListEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            GroupCreateActivity.launchForCreate(this.activity, null, 6718);
            // The stat is sent after the create screen is launched and carries this activity's page
            // id, so it records where group creation started.
            new StatEvent.StatEventBuilder(3225).page(this.activity.getPageEnumId()).send();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class ActionButtonClickListener implements View.OnClickListener {
        final GroupChannelListEditActivity activity;

        ActionButtonClickListener(GroupChannelListEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // All action handling lives in the activity; the trace enter and exit calls must stay
            // paired around it.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.activity.onActionClick();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
