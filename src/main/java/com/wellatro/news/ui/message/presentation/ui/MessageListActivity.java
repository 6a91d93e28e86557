package com.wellatro.news.ui.message.presentation.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItem;
import unnamed.ClickAction;
import unnamed.CommentItem2;
import unnamed.FollowNoticeMessage;
import unnamed.LikeGroupMessage;
import unnamed.MessageCenterPresenter;
import unnamed.MessageContract;
import unnamed.MessageFavoriteViewHolder;
import unnamed.MessageFollowViewHolder;
import unnamed.MessageListener;
import unnamed.MessageReplyViewHolder;
import unnamed.NoticeViewHolder;

/**
 * The message centre: replies, likes, new followers and notices, loaded by MessageCenterPresenter
 * (older ones once the list is scrolled to its end). A tap on a message opens what it is about, on
 * a grouped one the users in it, and on a name that user's profile.
 */
public class MessageListActivity extends HipuBaseAppCompatActivity implements MessageContract.View2, MessageListener,
        NoticeViewHolder.NoticeClickListener {

    private MessageCenterPresenter presenter;
    private final List<BaseItem> messages = new ArrayList<>();
    private boolean hasMore;
    private View emptyView;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return messages.get(position).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new NoticeViewHolder(MessageListActivity.this, parent);
                case 80:
                    return new MessageFavoriteViewHolder(MessageListActivity.this, parent);
                case 90:
                    return new MessageFollowViewHolder(MessageListActivity.this, parent);
                default:
                    final RecyclerView.ViewHolder holder = viewType == 7
                            ? new LikeViewHolder(MessageListActivity.this, parent)
                            : new MessageReplyViewHolder(MessageListActivity.this, parent);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(holder.getAdapterPosition());
                        }
                    });
                    return holder;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseItem message = messages.get(position);
            if (holder instanceof NoticeViewHolder) {
                ((NoticeViewHolder) holder).bind((ClickAction) message);
            } else if (holder instanceof MessageFavoriteViewHolder) {
                ((MessageFavoriteViewHolder) holder).bind((LikeGroupMessage) message);
            } else if (holder instanceof MessageFollowViewHolder) {
                ((MessageFollowViewHolder) holder).bind((FollowNoticeMessage) message);
            } else {
                ((MessageReplyViewHolder) holder).bind((CommentItem2) message);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        setToolbarTitleText(getString(R.string.message_center));
        emptyView = findViewById(R.id.empty_tip);
        RecyclerView list = (RecyclerView) findViewById(R.id.message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (hasMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    hasMore = false;
                    presenter.refresh();
                }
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
        this.hasMore = hasMore;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        if (position < 0) {
            return;
        }
        BaseItem message = messages.get(position);
        if (message instanceof FollowNoticeMessage || message instanceof LikeGroupMessage) {
            presenter.openNestedUser(message);
        } else if (message instanceof ClickAction) {
            presenter.handleNotice(message);
        } else {
            presenter.openMessageDetail(message);
        }
    }

    /** A grouped message names its first user. */
    @Override
    public void onProfileClick(int position) {
        if (position < 0) {
            return;
        }
        BaseItem message = messages.get(position);
        List<? extends BaseItem> users = message instanceof FollowNoticeMessage ? ((FollowNoticeMessage) message).items
                : message instanceof LikeGroupMessage ? ((LikeGroupMessage) message).items : null;
        presenter.openProfile(users != null && !users.isEmpty() ? users.get(0).userId : message.userId);
    }

    @Override
    public void onActionClick(int position) {
        if (position >= 0) {
            presenter.openMessageDetail(messages.get(position));
        }
    }

    /** A single like: the reply row, saying that the comment was liked, with no reply text. */
    static class LikeViewHolder extends MessageReplyViewHolder {
        LikeViewHolder(MessageListener listener, @NonNull ViewGroup parent) {
            super(listener, parent);
        }

        @Override
        protected void bindTitle() {
            super.bindTitle();
            subtitleText.setText(context.getString(R.string.someone_favorite_you));
        }

        @Override
        protected void bindContent() {
            contentText.setVisibility(View.GONE);
        }
    }
}
