package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A channel related to the article: its picture, name and summary, with a button to subscribe
 * to it. A tap elsewhere opens the channel. The adapter registers the row on the event bus while
 * it is shown, so a subscription made anywhere updates the button.
 */
public class RelatedChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final HipuBasedCommentActivity activity;
    private final YdNetworkImageView imageView;
    private final TextView nameView;
    private final TextView summaryView;
    private final TextView subscribeView;
    private Channel channel;
    private String docId;
    private int position;

    public RelatedChannelViewHolder(View itemView, HipuBasedCommentActivity activity) {
        super(itemView);
        this.activity = activity;
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
        nameView = (TextView) itemView.findViewById(R.id.name);
        summaryView = (TextView) itemView.findViewById(R.id.summary);
        subscribeView = (TextView) itemView.findViewById(R.id.subscribe);
        subscribeView.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(BookItem item, String docId, int position) {
        this.channel = item.toChannel();
        this.docId = docId;
        this.position = position;
        imageView.setImageUrl(item.image, 3, false);
        nameView.setText(item.bookName);
        summaryView.setText(item.summary);
        showSubscribed(ChannelGroupManager.getInstance().isSubscribed(channel));
    }

    private void showSubscribed(boolean subscribed) {
        subscribeView.setSelected(subscribed);
        subscribeView.setEnabled(!subscribed);
        subscribeView.setText(subscribed ? "已订阅" : "订阅");
    }

    @Override
    public void onClick(View v) {
        if (channel == null) {
            return;
        }
        if (v == subscribeView) {
            final Channel target = channel;
            ChannelGroupManager.getInstance().subscribeChannel(target, docId, new ChannelGroupManager.ChannelResultListener() {
                @Override
                public void onResult(int code, Channel result) {
                    if (code == 0) {
                        EventBus.getDefault().post(new ChannelChangeEvent(target.channelId, target.name, true));
                    }
                }
            });
        } else {
            ArticleNavigator.launchNormalChannel(activity, channel, "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelChanged(ChannelChangeEvent event) {
        if (channel != null && TextUtils.equals(event.getChannelId(), channel.channelId)) {
            showSubscribed(event.isSubscribed());
        }
    }
}
