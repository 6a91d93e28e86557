package com.wellatro.news.ui.message.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItem;
import unnamed.FollowNoticeMessage;
import unnamed.LikeGroupMessage;

/**
 * The users gathered in one message: the new followers of a follow notice or the likers of a
 * reply. Tapping a user opens that user's profile.
 */
public class NestedUserActivity extends HipuBaseAppCompatActivity {

    public static void lauchActivity(Context context, BaseItem item) {
        List<? extends BaseItem> users = item instanceof FollowNoticeMessage ? ((FollowNoticeMessage) item).items
                : item instanceof LikeGroupMessage ? ((LikeGroupMessage) item).items : new ArrayList<BaseItem>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        for (BaseItem user : users) {
            names.add(user.name);
            ids.add(user.userId);
        }
        Intent intent = new Intent(context, NestedUserActivity.class);
        intent.putStringArrayListExtra("names", names);
        intent.putStringArrayListExtra("user_ids", ids);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nested_user);
        final ArrayList<String> ids = getIntent().getStringArrayListExtra("user_ids");
        ListView listView = (ListView) findViewById(R.id.nested_user_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getIntent().getStringArrayListExtra("names")));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProfileFeedActivity.launchActivity(NestedUserActivity.this, ids.get(position));
            }
        });
    }
}
