/*
 * RecyclerView adapter showing at most five recommended videos, each with an image, a formatted
 * duration and a title. updateItems replaces the list and remembers the channel name from the
 * current video's news item. Each bind reports the item to the VideoController. When the image is
 * tapped, the adapter first stamps the stored channel name onto ArticleCard2 news, then passes the
 * item on. The controller must be set before any binding, since onBindViewHolder calls onItemShown
 * on it directly.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.R;

import java.util.ArrayList;
import java.util.List;

public class VideoRecommendAdapter extends RecyclerView.Adapter {

    public static final String TAG = VideoRecommendAdapter.class.getSimpleName();
    private Context context;
    private ArrayList<VideoInfo> items;
    private VideoController clickListener;
    private String channelName;

    public VideoRecommendAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setClickListener(VideoController listener) {
        clickListener = listener;
    }

    /**
     * item must be non-null; if it has no news doc, channelName keeps its previous value. The
     * elements are copied into the adapter's own list, so later changes to videoItems don't show.
     */
    public void updateItems(List<VideoInfo> videoItems, final VideoInfo item) {
        NewsItem news = item.getDoc();
        if (news != null) {
            channelName = news.channelName;
        }

        items.clear();
        items.addAll(videoItems);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_recommend_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoInfo item = items.get(position);
        // Runs on every bind, so an item scrolled back into view is reported again.
        clickListener.onItemShown(item);

        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.largeImage.setCustomizedImageSize(390, 270);
        viewHolder.largeImage.setImageUrl(item.getImageUrl(), 5, false);
        if (!TextUtils.isEmpty(item.getTitle())) {
            viewHolder.titleView.setText(item.getTitle());
        } else {
            viewHolder.titleView.setText("");
        }
        // Duration is in seconds: 125 shows 02:05, and 3725 gives 62 minutes, so hour 1 and
        // 01:02:05. Zero shows an empty label.
        if (item.getDuration() != 0) {
            int seconds = item.getDuration() % 60;
            int hour = 0;

            int minutes = item.getDuration() / 60;
            if (minutes < 60) {
                viewHolder.durationView.setText(String.format("%02d:%02d", minutes, seconds));
            } else {
                hour = minutes / 60;
                minutes = minutes % 60;
                viewHolder.durationView.setText(String.format("%02d:%02d:%02d", hour, minutes, seconds));
            }
        } else {
            viewHolder.durationView.setText("");
        }

        // A fresh listener is set on each bind, capturing this position's item, so a recycled view
        // calls back with its current item.
        viewHolder.largeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                NewsItem news = item.getDoc();
                // channelName is read at click time, so it reflects the latest updateItems call.
                if (news instanceof ArticleCard2) {
                    ((ArticleCard2) news).sourceChannelName = channelName;
                }
                if (clickListener != null) {
                    clickListener.onItemClicked(item);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        // Caps the count at five even when more items are held.
        if (count >= 5) count = 5;
        return count;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public YdNetworkImageView largeImage;
        public TextView durationView;
        public TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            largeImage = (YdNetworkImageView) itemView.findViewById(R.id.large_image);
            largeImage.setDisposeImageOnDetach(false);
            durationView = (TextView) itemView.findViewById(R.id.video_duration);
            titleView = (TextView) itemView.findViewById(R.id.video_title);
        }
    }
}
