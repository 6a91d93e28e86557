/*
 * Shows one channel tile, with its name, a formatted item count and an image, and opens the
 * channel's theme screen on tap. bind fills the views and keeps the ChannelItem for the click
 * handler, so a tap before any non-null bind does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

@NBSInstrumented
public class ChannelCardHolder extends BaseViewHolder implements View.OnClickListener {
    private YdNetworkImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private ChannelItem channelItem;


    public ChannelCardHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        initViews();
    }

    private void initViews() {
        // This id comes from the imported com.wellatro.ad.R. The text ids come from
        // com.wellatro.news.R.
        imageView = (YdNetworkImageView) findChildView(R.id.image);
        titleView = (TextView) findChildView(com.wellatro.news.R.id.title);
        subtitleView = (TextView) findChildView(com.wellatro.news.R.id.subtitle);
    }

    public void bind(ChannelItem channelItem, int position) {
        // A null item leaves the views and the stored item from the last bind.
        if (channelItem != null) {
            this.channelItem = channelItem;
            // A missing channel shows an empty title rather than failing.
            titleView.setText(this.channelItem.getChannel() == null ? "" : this.channelItem.getChannel().name);
            String count = TextFormatter.formatCount(this.channelItem.getCount());
            // Both "shortvideo" and "video" content types use the video count string; every other
            // type uses the news count string, each filled with the same formatted count.
            if (TextUtils2.contentEquals("shortvideo", this.channelItem.getContentType()) ||
                    TextUtils2.contentEquals("video", this.channelItem.getContentType())) {
                subtitleView.setText(itemView.getContext().getString(com.wellatro.news.R.string.video_count, count)); //视频
            } else {
                subtitleView.setText(itemView.getContext().getString(com.wellatro.news.R.string.news_count, count)); //文章
            }
            imageView.setCustomizedImageSize(500, 500);
            imageView.setImageUrl(this.channelItem.getImageUrl(), 5, false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Taps that ClickThrottle.isFastClick reports as fast for 1000L are dropped, as are taps
        // before any bind.
        if (!ClickThrottle.isFastClick(1000L) && channelItem != null) {
            // Needs the item view's context to be an Activity, otherwise the cast throws
            // ClassCastException.
            SimpleThemeChannelActivity.launch((Activity) itemView.getContext(), channelItem.getChannel(), 0);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
