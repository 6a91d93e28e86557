package com.wellatro.news.follow.presentation.ui;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelSummary;
import unnamed.ToastUtils;
import unnamed.UserRelationContract;
import unnamed.UserRelationPresenter;

/**
 * A user's relation list: the users they follow (list type 0) or their fans (list type 1), loaded
 * by UserRelationPresenter; tapping a user opens that user's profile.
 */
public class UserFriendActivity extends HipuBaseAppCompatActivity implements UserRelationContract.UserRelationView {

    private UserRelationContract.Presenter presenter;
    private UserRelationPresenter relationPresenter;
    private final List<ChannelSummary> users = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;
    private View loadingView;
    private int listType;

    public static void launchActivity(Context context, String userId, int listType) {
        Intent intent = new Intent(context, UserFriendActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("list_type", listType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_friend);
        listType = getIntent().getIntExtra("list_type", 0);
        setToolbarTitleText(getString(listType == 0 ? R.string.user_following : R.string.user_fans));
        loadingView = findViewById(R.id.loading);
        emptyView = (TextView) findViewById(R.id.empty_tip);
        ListView listView = (ListView) findViewById(R.id.user_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.openProfile(users.get(position));
            }
        });
        relationPresenter = new UserRelationPresenter(this);
        relationPresenter.setUserId(getIntent().getStringExtra("user_id"));
        emptyView.setText(presenter.getEmptyTextRes());
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshOnResume();
    }

    @Override
    public void onDestroy() {
        relationPresenter.stop();
        super.onDestroy();
    }

    @Override
    public void setPresenter(UserRelationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return !isFinishing();
    }

    @Override
    public void setLoading(boolean isLoading) {
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setErrorState(boolean isError) {
        emptyView.setVisibility(isError || users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(int code) {
        ToastUtils.showStringResToast(code, false);
    }

    /** A refresh replaces the list; a later page is appended to it. */
    @Override
    public void showUsers(List<ChannelSummary> newUsers, boolean hasMore, boolean isRefresh) {
        if (isRefresh) {
            users.clear();
        }
        if (newUsers != null) {
            users.addAll(newUsers);
        }
        adapter.clear();
        for (ChannelSummary user : users) {
            adapter.add(user.name);
        }
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getListType() {
        return listType;
    }
}
