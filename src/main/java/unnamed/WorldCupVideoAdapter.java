/*
 * Shows a list of news items as video tiles, with each image area sized to half the screen width
 * minus padding, at a 3:2 ratio. createHolder computes imageWidth and imageHeight into fields that
 * bindVideo reads later, so holders must be created before any bind. Tapping a tile builds a
 * report event and opens NewsActivity with the item's docid. setItems replaces the list, where
 * null counts as zero items, and redraws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

public class WorldCupVideoAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<NewsItem> items;
    /**
     * Set in createHolder and shared by every holder; the value is recomputed each time a holder
     * is created.
     */
    private int imageWidth;
    private int imageHeight;


    public WorldCupVideoAdapter(Context context1) {
        items = new ArrayList<>();
        this.context = context1;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideo((VideoViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        // A null list passed to setItems counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<NewsItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }


    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_worldcup_video, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        ViewGroup.LayoutParams params = holder.imageLayout.getLayoutParams();
        // Two side paddings plus the gap between the two columns; for example, 16px padding and an
        // 8px divider give 40px.
        int paddingSize = DensityHelper.dimenToPx(CardStyleManager.getInstance().getPaddingDimenRes()) * 2 +
                DensityHelper.dimenToPx(R.dimen.theme_channel_article_picture_divider);
        // Worked example: a 1080px screen with 40px of padding gives imageWidth (1080 - 40) / 2 =
        // 520 and imageHeight 520 * 2 / 3 = 346 after truncation.
        this.imageWidth = (int) ((DensityHelper.getScreenWidth() - paddingSize) * 1.0 / 2);
        this.imageHeight = (int) ((this.imageWidth * 2) / 3f);
        params.height = this.imageHeight;
        holder.imageLayout.setLayoutParams(params);

        return holder;
    }


    public void bindVideo(VideoViewHolder holder, final int position) {
        final NewsItem item = items.get(position);
        // Requests the image at the tile's computed size, which depends on createHolder having
        // already set both fields.
        holder.image.setCustomizedImageSize(imageWidth, imageHeight);
        holder.image.setImageUrl(item.imageUrl, 5, false);
        holder.titleView.setText(item.title);
        // Only VideoCard2 items have a summary: HTML is stripped, and the label is hidden when the
        // result is empty. Other items clear and hide the label so a recycled tile shows no old
        // text.
        if (item instanceof VideoCard2) {
            VideoCard2 videoItem = ((VideoCard2) item);
            String summary = HtmlTextUtils.stripHtml(videoItem.summary);
            holder.labelView.setText(summary);
            holder.labelView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        } else {
            holder.labelView.setText("");
            holder.labelView.setVisibility(View.GONE);
        }

        // Each bind replaces the previous listener with one that captures the current item.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                new ReportEvent.EventBuilder(209)
                        .setPosition(3001)
                        .setModule(813)
                        .build();
                // Opens the activity from the adapter's constructor context, with docid as the
                // only extra.
                Intent intent = new Intent(context, NewsActivity.class);
                intent.putExtra("docid", item.docId);
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Caches the tile's views; titleView's id comes from a different package's R class.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        private YdRelativeLayout root;
        private YdImageView playButton;
        private YdTextView titleView;
        private YdTextView labelView;
        private YdNetworkImageView image;
        private YdFrameLayout imageLayout;

        public VideoViewHolder(View view) {
            super(view);

            root = (YdRelativeLayout) view.findViewById(R.id.rlRoot);
            titleView = (YdTextView) view.findViewById(com.wellatro.ad.R.id.tvTitle);
            labelView = (YdTextView) view.findViewById(R.id.tvLabel);
            playButton = (YdImageView) view.findViewById(R.id.video_play_button);
            imageLayout = (YdFrameLayout) view.findViewById(R.id.flImageLayout);
            image = (YdNetworkImageView) view.findViewById(R.id.ivImage);
        }

    }

}
