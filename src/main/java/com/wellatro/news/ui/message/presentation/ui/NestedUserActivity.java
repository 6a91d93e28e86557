package com.wellatro.news.ui.message.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.BaseItem;
import unnamed.MessageCenterAdapter;

/**
 * The users gathered in one message: the new followers of a follow notice or the likers of a
 * reply, listed by MessageCenterAdapter. Tapping a user opens that user's profile.
 */
public class NestedUserActivity extends HipuBaseAppCompatActivity {

    public static void lauchActivity(Context context, BaseItem item) {
        Intent intent = new Intent(context, NestedUserActivity.class);
        intent.putExtra("message", item);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nested_user);
        RecyclerView list = (RecyclerView) findViewById(R.id.nested_user_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MessageCenterAdapter(this, (BaseItem) getIntent().getSerializableExtra("message")));
    }
}
