/*
 * Renders a reply notice (CommentItem2) in the shared message item layout. It shows the sender
 * name with a fixed "replied to you" subtitle, the reply as visible body text, and the original
 * comment on a non-clickable action line. The "more" line is always hidden.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class MessageReplyViewHolder extends MessageBaseViewHolder<CommentItem2> {

    public MessageReplyViewHolder(MessageListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_msg_item, parent);
    }

    @Override
    protected void bindTitle() {
        titleText.setText(formatName(data.name));
        subtitleText.setText(context.getString(R.string.someone_reply_you));
        moreText.setVisibility(View.GONE);
    }

    @Override
    protected void bindContent() {
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(data.reply);
    }

    @Override
    protected void bindSubContent() {
        YdTextView actionText = getActionView();
        actionText.setClickable(false);
        actionText.setText(data.comment);
    }
}
