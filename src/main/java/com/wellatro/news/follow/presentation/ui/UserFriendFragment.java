package com.wellatro.news.follow.presentation.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelSummary;
import unnamed.SimpleSubscriber;
import unnamed.ToastUtils;
import unnamed.UseCaseFactory;
import unnamed.UserIdParam;
import unnamed.UserRelationContract;
import unnamed.UserRelationPresenter;
import unnamed.UserRelationViewHolder;

/**
 * The list of UserFriendActivity, loaded by UserRelationPresenter: a row per user, which opens
 * the user's profile; on one's own fans list each row offers to follow the fan back, or shows the
 * fan followed already.
 */
public class UserFriendFragment extends Fragment implements UserRelationContract.UserRelationView,
        UserRelationViewHolder.UserRelationListener {

    private UserRelationContract.Presenter presenter;
    private UserRelationPresenter relationPresenter;
    private final List<ChannelSummary> users = new ArrayList<>();
    private final RecyclerView.Adapter<UserRelationViewHolder> adapter = new RecyclerView.Adapter<UserRelationViewHolder>() {
        @Override
        public UserRelationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserRelationViewHolder(UserFriendFragment.this, parent);
        }

        @Override
        public void onBindViewHolder(UserRelationViewHolder holder, int position) {
            holder.bind(users.get(position));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    };
    private TextView emptyView;
    private View loadingView;

    public static UserFriendFragment newInstance(String userId, int listType) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putInt("list_type", listType);
        UserFriendFragment fragment = new UserFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_user_friend, container, false);
        loadingView = root.findViewById(R.id.loading);
        emptyView = (TextView) root.findViewById(R.id.empty_tip);
        RecyclerView list = (RecyclerView) root.findViewById(R.id.user_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        relationPresenter = new UserRelationPresenter(this);
        relationPresenter.setUserId(getArguments().getString("user_id"));
        emptyView.setText(presenter.getEmptyTextRes());
        presenter.start();
        if (presenter.canBeFollowed()) {
            // The rows show the fans the user follows from the account's following cache, which
            // this load writes.
            String userId = getArguments().getString("user_id");
            UseCaseFactory.createFollowingUseCase(userId).execute(new UserIdParam(userId), new SimpleSubscriber<List<ChannelSummary>>() {
                @Override
                public void onNext(List<ChannelSummary> following) {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshOnResume();
    }

    @Override
    public void onDestroyView() {
        relationPresenter.stop();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(UserRelationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return isAdded() && !getActivity().isFinishing();
    }

    @Override
    public void setLoading(boolean isLoading) {
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setErrorState(boolean isError) {
        emptyView.setVisibility(isError || users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The presenter hands on the server's error code. */
    @Override
    public void showErrorMessage(int code) {
        ToastUtils.showErrorToast(code);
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
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getListType() {
        return getArguments().getInt("list_type");
    }

    @Override
    public boolean canFollow() {
        return presenter.canBeFollowed();
    }

    @Override
    public void onFollowRequested(ChannelSummary user, UserRelationContract.Presenter.OnFollowCallback callback) {
        presenter.follow(user, callback);
    }

    @Override
    public void onProfileClick(ChannelSummary user) {
        presenter.openProfile(user);
    }
}
