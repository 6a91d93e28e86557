/*
 * Shows a notice row: the content text is placed into the notification_show_detail template with
 * its last two characters colored, the time is formatted against the account's time base, and an
 * icon loads from the image URL when one is present. Views are found once in initViews, and only
 * the content text reports clicks, passing the row's adapter position to NoticeClickListener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class NoticeViewHolder extends BaseViewHolder2<NoticeViewHolder.NoticeClickListener, ClickAction> {

    /**
     * Limits initViews to a single round of view lookups; the constructor is its only caller here.
     */
    private boolean initialized = false;

    private YdTextView contentText;
    private YdRoundedImageView iconView;
    private TextView timeText;


    public NoticeViewHolder(NoticeClickListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_notice_item, parent);

        initViews();
    }

    @Override
    public void bind(ClickAction action) {
        super.bind(action);

        String titleText = String.format(contentText.getContext().getResources()
                .getString(R.string.notification_show_detail), action.content);
        SpannableString builder = new SpannableString(titleText);

        ForegroundColorSpan fblue = new ForegroundColorSpan(contentText.getContext().getResources()
                .getColor(R.color.show_ntf_detail));
        // The span runs from length minus 2 to length: in a 12-character result, characters 10 and
        // 11 are colored. SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes
        // the color, while text added at its end does not.
        builder.setSpan(fblue, titleText.length() - 2, titleText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentText.setText(builder);

        // formatTime receives the raw subtitle and AccountManager's time base to build the shown
        // time.
        timeText.setText(ClickThrottle.formatTime(action.subtitle, itemView.getContext(), AccountManager.getInstance().timeBase));

        // The icon is set only for a non-empty URL. Otherwise the view is hidden.
        if (!TextUtils.isEmpty(data.imageUrl)) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageUrl(data.imageUrl, 8, true, true);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;

            contentText = (YdTextView) findChildView(R.id.notification_content);
            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (host != null) {
                        host.onItemClick(getAdapterPosition());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            iconView = (YdRoundedImageView) findChildView(R.id.ntf_icon);

            // The time view's id comes from a different R class than the other two ids.
            timeText = (TextView) findChildView(com.wellatro.ad.R.id.time);
        }
    }


    /**
     * Implemented by the host to receive taps on the content text, identified by adapter position.
     */
    public interface NoticeClickListener {

        void onItemClick(int pos);

    }
}
