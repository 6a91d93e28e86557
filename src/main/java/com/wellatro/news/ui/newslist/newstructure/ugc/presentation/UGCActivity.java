package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Channel;
import unnamed.CommentItem4;
import unnamed.ContextModule4;
import unnamed.DataManager;
import unnamed.JokeListAdapter;
import unnamed.UGCView;

/**
 * The user's own jokes of a channel; UGCPresenter loads and deletes them. The channel comes in
 * the "channelid" and "from_id" extras (JokeEntryHelper.openUgcPage).
 */
public class UGCActivity extends HipuBaseAppCompatActivity implements UGCView {
    public UGCPresenter presenter;
    public JokeListAdapter adapter;

    private RecyclerView listView;
    private TextView statusView;
    private TextView editButton;
    private TextView deleteButton;
    private List<CommentItem4> jokes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        editButton = new TextView(this);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleEditMode();
            }
        });
        root.addView(editButton);
        statusView = new TextView(this);
        root.addView(statusView);
        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        deleteButton = new TextView(this);
        deleteButton.setText(R.string.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteSelected();
            }
        });
        root.addView(deleteButton);
        setContentView(root);

        Channel channel = new Channel();
        channel.channelId = getIntent().getStringExtra("channelid");
        channel.fromId = getIntent().getStringExtra("from_id");
        DataManager.getInstance().getUgcActivityInjector(new ContextModule4(this, channel)).inject(this);
        listView.setAdapter(adapter);
        presenter.setView(this);
        presenter.initView();
        presenter.showLoadingView();
        presenter.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void initView() {
        showEdit();
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void showCancel() {
        editButton.setText(R.string.cancel);
        deleteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEdit() {
        editButton.setText(R.string.edit);
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(R.string.loading);
    }

    @Override
    public void hideLoading() {
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void showButtomCanDelete() {
        deleteButton.setEnabled(true);
    }

    @Override
    public void showButtomCannotDelete() {
        deleteButton.setEnabled(false);
    }

    @Override
    public void showError(String msg) {
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(msg);
    }

    @Override
    public void showNono() {
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(R.string.ugc_list_empty);
    }

    /** Whether any of the shown jokes is selected for deletion. */
    @Override
    public boolean getLocalListState() {
        for (CommentItem4 joke : jokes) {
            if (joke.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<CommentItem4> getJokeCardList() {
        return jokes;
    }

    @Override
    public void showUGCList(List<CommentItem4> commentList) {
        jokes = commentList;
        if (commentList.isEmpty()) {
            showNono();
        } else {
            hideLoading();
        }
        adapter.setData(commentList);
    }

    @Override
    public void onUGCDeleteSuccess() {
        presenter.toggleEditMode();
    }

    @Override
    public void onUGCDeleteFail() {
        showError(getString(R.string.ugc_delete_failed));
    }
}
