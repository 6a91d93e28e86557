/*
 * Renders a grouped favorite message (LikeGroupMessage) in the shared message item layout. The
 * constructor wires the row, title, subtitle and avatar to the host listener by adapter position.
 * The bindTitle, bindContent, bindSubContent and bindAvatar overrides fill the views from the
 * first grouped item when items exist, and fall back to the message's own name otherwise. The row
 * opens the item, the title and avatar open a profile, and the subtitle and action line fire the
 * action callback.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class MessageFavoriteViewHolder extends MessageBaseViewHolder<LikeGroupMessage> {


    public MessageFavoriteViewHolder(MessageListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_msg_item, parent);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // host may be null, so each click checks it; getAdapterPosition gives the row's
                // position at click time rather than at bind time.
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
        subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (host != null) {
                    host.onActionClick(getAdapterPosition());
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
            subtitleText.setText(context.getString(R.string.someone_favorite_you));
            // getString fills the count into message_center_more_people, and that text goes into
            // nested_favorite_you. The count leaves out the first person, who is already named in
            // the title: with 4 items the text reports 3 more.
            String favorites = String.format(context.getString(R.string.nested_favorite_you), String.format(context.getString(R.string.message_center_more_people, data.items.size() - 1)));
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(favorites);
        } else {
            titleText.setText(formatName(data.name));
            subtitleText.setText(context.getString(R.string.someone_favorite_you));
        }
    }

    @Override
    protected void bindContent() {
        // This message type has no body text, so the content line is hidden on every bind.
        contentText.setVisibility(View.GONE);
    }

    @Override
    protected void bindSubContent() {
        // With items, the action line shows the first item's content and becomes clickable.
        // Without items, the action line stays hidden and the time is hidden too.
        if (data.items != null && data.items.size() > 0) {
            // The action line's listener is set again on each bind, and setOnClickListener
            // replaces the previous one.
            YdTextView actionText = getActionView();

            actionText.setText(data.items.get(0).content);
            actionText.setClickable(true);
            actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (host != null) {
                        host.onActionClick(getAdapterPosition());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        } else {

            timeText.setVisibility(View.GONE);

        }
    }


    @Override
    protected void bindAvatar() {
        // The avatar is the first item's image; with no items or an empty URL, the avatar view is
        // removed from the layout with GONE.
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
