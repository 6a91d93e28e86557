package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

/**
 * The horizontal list of the hot themes card: one entry per theme, its picture over its name.
 * Tapping an entry opens the theme's channel.
 */
public class ThemeSelectAdapter extends RecyclerView.Adapter<ThemeSelectAdapter.ThemeHolder> {
    private List<Channel> channels;
    /** The card's display style as the feed sent it. */
    private String displayStyle;

    /** Keeps the card's list and redraws. */
    public void setChannels(List<Channel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    public void setDisplayStyle(String displayStyle) {
        this.displayStyle = displayStyle;
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        holder.bind(channels.get(position));
    }

    static class ThemeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final YdRoundedImageView imageView;
        private final YdTextView titleView;
        private Channel channel;

        ThemeHolder(View itemView) {
            super(itemView);
            imageView = (YdRoundedImageView) itemView.findViewById(R.id.ivThemeImage);
            titleView = (YdTextView) itemView.findViewById(R.id.tvThemeTitle);
            itemView.setOnClickListener(this);
        }

        void bind(Channel channel) {
            this.channel = channel;
            titleView.setText(channel.name);
            imageView.setImageUrl(channel.image, 5, false);
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Taps that ClickThrottle rejects within its 1000 ms window are ignored.
            if (channel != null && v.getContext() instanceof Activity && !ClickThrottle.isThrottled(1000L)) {
                SimpleThemeChannelActivity.launch((Activity) v.getContext(), channel, 0);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
