/*
 * Grid adapter listing channels the user can add, capped at a given number of channel cells plus
 * one trailing extra entry. Channels come in through appendChannels and leave through
 * removeChannel, which also runs when an RxJava consumer receives a Channel. Views reuse the
 * holder type of ChannelEditAdapter2 but fill only its name and red dot. Channel cells take their
 * text color and leading icon from night mode.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;

public class ChannelAddAdapter extends BaseAdapter implements Consumer {
    private ArrayList<Channel> channels = new ArrayList<Channel>();
    private Context context;
    private int maxVisible;
    private LayoutInflater inflater;

    public ChannelAddAdapter(Context context, int visibleCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.maxVisible = visibleCount;
    }

    /**
     * The argument must be a Channel; anything else fails the cast.
     */
    @Override
    public void accept(Object o) throws Exception {
        removeChannel((Channel) o);
    }

    @Override
    public int getCount() {
        // Shows min(size, maxVisible) channels plus the trailing cell. With maxVisible 8, ten
        // channels give 9 cells and three give 4, and an empty list still gives the single
        // trailing cell.
        int count = channels.size();
        if (count > maxVisible) {
            count = maxVisible + 1;
        } else {
            count = count + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The position right after the last shown channel is the trailing cell and returns null,
        // which getView draws as the extra entry.
        int itemCount = channels.size() < maxVisible ? channels.size() : maxVisible;
        if (position == itemCount) {
            return null;
        } else {
            return channels.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelEditAdapter2.ChannelViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_item_add, parent, false);
            holder = new ChannelEditAdapter2.ChannelViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.channelName);
            holder.redDot = convertView.findViewById(R.id.redDot);
            convertView.setTag(holder);
        } else {
            holder = (ChannelEditAdapter2.ChannelViewHolder) convertView.getTag();
        }

        Channel item = (Channel) getItem(position);
        if (item != null) {
            holder.name.setTextSize(DisplayUtil.getScaledTextSize(14.0f));
            holder.name.setText(item.name);
            holder.name.setTextColor(NightModeManager.getInstance().isNightMode() ?
                    context.getResources().getColor(com.wellatro.ad.R.color.content_text_nt) : context.getResources().getColor(com.wellatro.ad.R.color.content_text));
            holder.name.setCompoundDrawablesWithIntrinsicBounds(NightModeManager.getInstance().isNightMode() ?
                    context.getResources().getDrawable(R.drawable.ch_add_nt) : context.getResources().getDrawable(R.drawable.ch_add), null, null, null);
            if (holder.redDot != null) {
                // The red dot follows the channel's selected flag and is skipped when the layout
                // has no redDot view.
                holder.redDot.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            }
        } else {
            // Trailing cell: a fixed label in the skin's primary color, with no leading icon and
            // no red dot.
            holder.name.setTextSize(DisplayUtil.getScaledTextSize(14.0f));
            holder.name.setText("更多频道");
            holder.name.setTextColor(ResourceUtil.getColor(SkinResources.getInstance().getPrimaryColor()));
            holder.name.setCompoundDrawables(null, null, null, null);
            if (holder.redDot != null) {
                holder.redDot.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Does not notify the adapter, so callers must call notifyDataSetChanged to show the new
     * channels.
     */
    public void appendChannels(LinkedList l) {
        channels.addAll(l);
    }

    /**
     * Removes only the first channel whose fromId matches, and TextUtils.equals treats two nulls
     * as equal. Breaking right after remove keeps the for-each loop from stepping over the changed
     * list. The adapter refreshes only when something was removed.
     */
    public void removeChannel(Channel newChannel) throws Exception {
        boolean shouldUpdate = false;
        for (Channel channel : channels) {
            if (TextUtils.equals(newChannel.fromId, channel.fromId)) {
                channels.remove(channel);
                shouldUpdate = true;
                break;
            }
        }
        if (shouldUpdate) {
            notifyDataSetChanged();
        }
    }
}
