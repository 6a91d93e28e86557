package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * A we-media video row: title, large cover image and length; a tap opens the video.
 */
public class VideoLiveFlowViewHolder extends NewsListCardHolder {

    private final TextView titleView;
    private final YdNetworkImageView imageView;
    private final TextView durationView;

    public VideoLiveFlowViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) findView(R.id.video_title);
        imageView = (YdNetworkImageView) findView(R.id.large_image);
        durationView = (TextView) findView(R.id.video_duration);
        openDetailOnClick(itemView);
    }

    @Override
    public void refreshView() {
        NewsItem news = getNews();
        if (news == null) {
            return;
        }
        titleView.setText(news.title);
        String image = news.imageUrl;
        int duration = 0;
        if (news instanceof ArticleCard2) {
            ArticleCard2 video = (ArticleCard2) news;
            if (video.videoImage != null) {
                image = video.videoImage;
            }
            duration = video.duration;
        }
        setImageOrHide(imageView, image, 0);
        setTextOrHide(durationView, TextFormatter.formatDuration(duration));
    }
}
