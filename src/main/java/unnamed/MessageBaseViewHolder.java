package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * Row of the message center: avatar, title (who), subtitle (what they did), an optional count
 * line, the content, an action line and the time. Subclasses fill title, content and action line;
 * clicks go to host with the row's adapter position, the title's and the avatar's to onProfileClick.
 */
public abstract class MessageBaseViewHolder<T extends BaseItem> extends RecyclerView.ViewHolder {
    /**
     * Names longer than this are cut and end in "...".
     */
    private static final int MAX_NAME_LENGTH = 10;

    protected final MessageListener host;
    protected final Context context;
    protected View rootView;
    protected YdRoundedImageView avatarView;
    protected YdTextView titleText;
    protected YdTextView subtitleText;
    protected YdTextView moreText;
    protected YdTextView contentText;
    protected YdTextView timeText;
    private YdTextView actionText;
    protected T data;

    public MessageBaseViewHolder(MessageListener listener, int layoutId, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.host = listener;
        this.context = parent.getContext();
        rootView = itemView;
        avatarView = (YdRoundedImageView) itemView.findViewById(R.id.message_avatar);
        titleText = (YdTextView) itemView.findViewById(R.id.message_title);
        subtitleText = (YdTextView) itemView.findViewById(R.id.message_subtitle);
        moreText = (YdTextView) itemView.findViewById(R.id.message_more);
        contentText = (YdTextView) itemView.findViewById(R.id.message_content);
        timeText = (YdTextView) itemView.findViewById(R.id.message_time);
        actionText = (YdTextView) itemView.findViewById(R.id.message_action);
        View.OnClickListener openProfile = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.onProfileClick(getAdapterPosition());
                }
            }
        };
        titleText.setOnClickListener(openProfile);
        avatarView.setOnClickListener(openProfile);
    }

    /**
     * The shared parts are reset before the subclass parts are bound, so a recycled row keeps
     * nothing of its previous message: the count line is hidden and the time shown again.
     */
    public void bind(T item) {
        this.data = item;
        moreText.setVisibility(View.GONE);
        actionText.setVisibility(View.GONE);
        timeText.setVisibility(View.VISIBLE);
        timeText.setText(data.subtitle);
        bindTitle();
        bindContent();
        bindSubContent();
        bindAvatar();
    }

    protected abstract void bindTitle();

    protected abstract void bindContent();

    protected abstract void bindSubContent();

    /**
     * The sender's profile image; an empty URL hides the avatar.
     */
    protected void bindAvatar() {
        if (TextUtils.isEmpty(data.imageUrl)) {
            avatarView.setVisibility(View.GONE);
        } else {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(data.imageUrl, 8, true, true);
        }
    }

    protected YdTextView getActionView() {
        actionText.setVisibility(View.VISIBLE);
        return actionText;
    }

    protected String formatName(String name) {
        if (name == null) {
            return "";
        }
        return name.length() > MAX_NAME_LENGTH ? name.substring(0, MAX_NAME_LENGTH) + "..." : name;
    }
}
