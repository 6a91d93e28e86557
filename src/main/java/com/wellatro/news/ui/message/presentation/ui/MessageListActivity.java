package com.wellatro.news.ui.message.presentation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItem;
import unnamed.MessageCenterPresenter;
import unnamed.MessageContract;

/**
 * The message centre: replies, likes and new followers, loaded by MessageCenterPresenter; tapping
 * a message opens what it is about.
 */
public class MessageListActivity extends HipuBaseAppCompatActivity implements MessageContract.View2 {

    private MessageCenterPresenter presenter;
    private final List<BaseItem> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        setToolbarTitleText(getString(R.string.message_center));
        emptyView = findViewById(R.id.empty_tip);
        ListView listView = (ListView) findViewById(R.id.message_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.handleNotice(messages.get(position));
            }
        });
        new MessageCenterPresenter(this, this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        this.presenter = (MessageCenterPresenter) presenter;
    }

    @Override
    public boolean isAlive() {
        return !isFinishing();
    }

    @Override
    public void showMessages(List<BaseItem> newMessages, boolean hasMore) {
        messages.clear();
        messages.addAll(newMessages);
        adapter.clear();
        for (BaseItem message : messages) {
            adapter.add(TextUtils.isEmpty(message.content) ? message.name : message.name + ": " + message.content);
        }
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
