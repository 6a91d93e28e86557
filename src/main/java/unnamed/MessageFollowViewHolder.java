/*
 * Renders a grouped follow notice (FollowNoticeMessage) in the shared message item layout. It
 * matches MessageFavoriteViewHolder except that the subtitle opens the item instead of firing an
 * action, and it sets no action line. The title comes from the first grouped item with a count of
 * the rest, falling back to the message name, and the avatar comes from the first item's image.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

public class MessageFollowViewHolder extends MessageBaseViewHolder<FollowNoticeMessage> {


    public MessageFollowViewHolder(MessageListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_msg_item, parent);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (host != null) {
                    host.onItemClick(getAdapterPosition());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        titleText.setClickable(true);
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (host != null) {
                    host.onProfileClick(getAdapterPosition());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        subtitleText.setClickable(true);
        // Unlike the favorite holder, the subtitle goes to onItemClick, the same as a tap on the
        // row itself.
        subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (host != null) {
                    host.onItemClick(getAdapterPosition());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (host != null) {
                    host.onProfileClick(getAdapterPosition());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void bindTitle() {
        if (data.items != null && data.items.size() > 0) {
            titleText.setText(formatName(data.items.get(0).name));
            subtitleText.setText(context.getString(R.string.someone_follow_you));
            // The count leaves out the first follower, who is named in the title: 5 items give a
            // count of 4.
            String follow = String.format(context.getString(R.string.nested_follow_you), String.format(context.getString(R.string.message_center_more_people, data.items.size() - 1)));
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(follow);
        } else {
            titleText.setText(formatName(data.name));
            subtitleText.setText(context.getString(R.string.someone_follow_you));
        }
    }

    @Override
    protected void bindContent() {
        // Follow notices carry no body text, so the content line is hidden on every bind.
        contentText.setVisibility(View.GONE);
    }

    @Override
    protected void bindSubContent() {
        // The time is hidden on every bind, whether or not items exist.
        timeText.setVisibility(View.GONE);
    }

    @Override
    protected void bindAvatar() {
        // Stays empty when there are no items, which leads to the GONE branch below.
        String url = "";

        if (data.items != null && data.items.size() > 0) {
            url = data.items.get(0).imageUrl;
        }

        if (!TextUtils.isEmpty(url)) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(url, 8, true, true);
        } else {
            avatarView.setVisibility(View.GONE);
        }
    }
}
