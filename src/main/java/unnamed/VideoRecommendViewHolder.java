/*
 * View holder for a recommended-video row: it finds the thumbnail and four text views once, then
 * fills them from a VideoInfo on bind. Approve and comment counts are formatted through string
 * resources and the duration through TextFormatter. The time label is hidden when the formatted
 * duration is empty.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.R;

public class VideoRecommendViewHolder extends RecyclerView.ViewHolder {
    private YdNetworkImageView thumbnail;
    private TextView timeView;
    private TextView titleView;
    private TextView approveView;
    private TextView commentView;

    public VideoRecommendViewHolder(View itemView) {
        super(itemView);
        thumbnail = (YdNetworkImageView) itemView.findViewById(R.id.ivThumb);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        approveView = (TextView) itemView.findViewById(R.id.tvApprove);
        commentView = (TextView) itemView.findViewById(R.id.tvComment);
    }

    public void bind(Context context, VideoInfo item) {
        // A null context or item leaves the row showing whatever it was bound to last.
        if (context == null || item == null) {
            return;
        }
        titleView.setText(item.getTitle());

        approveView.setText(context.getString(R.string.video_recommend_approve, item.getApproveCount()));
        commentView.setText(context.getString(R.string.video_recommend_comment, item.getCommentCount()));

        String time = TextFormatter.formatDuration(item.getDuration());
        // The label is set back to VISIBLE in the other branch because a recycled row may have
        // been hidden on an earlier bind.
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setText(time);
            timeView.setVisibility(View.VISIBLE);
        }

        thumbnail.setImageUrl(item.getImageUrl(), 3, false);
    }

    public void setBottomPadding(int bottomPadding) {
        // Changes only the bottom padding and keeps the other three sides as they are.
        itemView.setPadding(itemView.getPaddingLeft(),itemView.getPaddingTop(),itemView.getPaddingRight(),bottomPadding);
    }
}
