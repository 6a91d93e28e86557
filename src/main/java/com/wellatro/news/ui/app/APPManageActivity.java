package com.wellatro.news.ui.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.explore.EditAppGroupActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelGroup2;
import unnamed.ChannelGroupManager;
import unnamed.ThemeAttrHelper;

/**
 * The app store entrance of the followed list: the apps (channel groups) the user has, each
 * opening the editor of its channels, under an entry that adds apps.
 */
public class APPManageActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, APPManageActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<ChannelGroup2> groups = ChannelGroupManager.getInstance().getGroups();
        List<String> names = new ArrayList<>();
        for (ChannelGroup2 group : groups) {
            names.add(group.name);
        }
        ListView list = new ListView(this);
        TextView add = new TextView(this);
        add.setText(R.string.app_manage_add);
        list.addHeaderView(add);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    startActivity(new Intent(APPManageActivity.this, AddAppActivity.class));
                } else {
                    startActivity(new Intent(APPManageActivity.this, EditAppGroupActivity.class)
                            .putExtra("group_id", groups.get(position - 1).groupId));
                }
            }
        });
        list.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(list);
    }
}
