/*
 * Lists one group's channels as checkable rows; rows tagged fake are drawn as plain section
 * headers. The constructor copies each usable channel of the group into a fresh, unselected
 * Channel, skipping special and plugin types and duplicates. toggleChannel flips a row's check and
 * keeps selectedChannels in step, newest first. addChannels puts channels at the front of the
 * selection and records them as added without making them rows.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupChannelAdapter extends BaseAdapter {
    private List<Channel> channels;
    private List<Channel> selectedChannels;
    /**
     * Channels that came in through addChannels; toggleChannel removes a channel from it when that
     * channel is toggled off.
     */
    private List<Channel> addedChannels = new ArrayList();
    private LayoutInflater inflater;
    private String groupId = null;

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    /**
     * Requires a non-empty groupId whose group has a channel list.
     */
    public GroupChannelAdapter(Context context, String groupId, String fromId) {
        this.inflater = LayoutInflater.from(context);
        this.groupId = groupId;
        List items;
        if(!TextUtils.isEmpty(this.groupId)) {
            items = ChannelGroupManager.getInstance().getGroupChannels(this.groupId);
        } else {
            items = null;
        }

        this.channels = new ArrayList<>(items.size());
        this.selectedChannels = new ArrayList();
        Iterator itemIterator = items.iterator();

        while(itemIterator.hasNext()) {
            Channel source = (Channel)itemIterator.next();
            if(!"special".equals(source.type) && !"plugin".equals(source.type)) {
                // These are copies, so changing selected here leaves the group's own channel
                // objects unchanged.
                Channel c = new Channel();
                c.channelId = source.channelId;
                c.name = source.name;
                c.type = source.type;
                c.fromId = source.fromId;
                c.selected = false;
                // Uses Channel.equals, so a later copy equal to one already kept is dropped and
                // the first one wins.
                if(!this.channels.contains(c)) {
                    this.channels.add(c);
                }
            }
        }
        if (!this.selectedChannels.isEmpty()) {
            this.channels.addAll(this.selectedChannels);
        }
    }

    @Override
    public int getCount() {
        return this.channels.size();
    }

    public Channel getChannel(int position) {
        return this.channels.get(position);
    }

    /**
     * A channel in the list flips its selected flag and is added at the front of the selection or
     * removed from it. Toggling A and then B gives the selection [B, A]. A channel that is
     * selected but not listed is removed from both the selection and the added list, and its flag
     * is left alone.
     */
    public void toggleChannel(Channel channel) {
        if(this.channels.contains(channel)) {
            if(channel.selected) {
                this.selectedChannels.remove(channel);
            } else {
                this.selectedChannels.add(0, channel);
            }

            channel.selected = !channel.selected;
        } else if(this.selectedChannels.contains(channel)) {
            this.selectedChannels.remove(channel);
            this.addedChannels.remove(channel);
        }

    }

    /**
     * Each channel not yet selected goes to the front, so adding [X, Y] to the selection [A] gives
     * [Y, X, A]. The added list keeps the given order, [X, Y]. Channels that are already selected
     * are skipped.
     */
    public void addChannels(List<Channel> channels) {
        Iterator channelIterator = channels.iterator();

        while(channelIterator.hasNext()) {
            Channel channel = (Channel)channelIterator.next();
            if(!this.selectedChannels.contains(channel)) {
                this.selectedChannels.add(0, channel);
                this.addedChannels.add(channel);
            }
        }

    }

    /**
     * Returns the field itself, so the caller's changes show up in this adapter.
     */
    public List<Channel> getSelectedChannels() {
        return this.selectedChannels;
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a checkable row and type 1 is a section header, matching getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Channel c = this.getChannel(position);
        return "fake".equals(c.tag)?1:0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = this.getItemViewType(position);
        Channel c = this.getChannel(position);
        if(type == 0) {
            if(convertView == null) {
                // The night or day layout is chosen only when a row is inflated, so a recycled row
                // keeps the mode it was created in.
                if(NightModeManager.getInstance().isNightMode()) {
                    convertView = this.inflater.inflate(R.layout.channel_group_item_nt, parent, false);
                } else {
                    convertView = this.inflater.inflate(R.layout.channel_group_item, parent, false);
                }
            }

            TextView txtTitle = (TextView)convertView.findViewById(R.id.txtTitle);
            ImageView btnChoose = (ImageView)convertView.findViewById(R.id.btnChoose);
            // The scaled font size is applied on every bind, not only on inflation.
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.scaleFontSize((float)15));
            txtTitle.setText(c.name);
            if(c.selected) {
                btnChoose.setImageResource(SkinResources.getInstance().getSelectedCheckIcon());
            } else {
                btnChoose.setImageResource(R.drawable.group_blank);
            }
        } else if(type == 1) {
            // section header row built in code
            if(convertView == null) {
                convertView = new TextView(this.inflater.getContext());
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, 0);
                float density = ScreenUtil.getDensity();
                // The header height is 33 dp turned into pixels by the screen density, so density
                // 3.0 gives 99 px; the 20 dp left padding is scaled the same way.
                params.height = (int)(33.0F * density);
                convertView.setLayoutParams(params);
                convertView.setPadding((int)(20.0F * density), 0, 0, 0);
                if(NightModeManager.getInstance().isNightMode()) {
                    convertView.setBackgroundResource(com.wellatro.ad.R.color.navi_bar_bg_nt);
                    ((TextView)convertView).setTextColor(this.inflater.getContext().getResources().getColor(com.wellatro.ad.R.color.content_other_text_nt));
                } else {
                    convertView.setBackgroundResource(com.wellatro.ad.R.color.navi_bar_bg);
                    ((TextView)convertView).setTextColor(this.inflater.getContext().getResources().getColor(com.wellatro.ad.R.color.content_other_text));
                }

                ((TextView)convertView).setGravity(19);
                float textSize = DisplayUtil.scaleFontSize((float)14);
                ((TextView)convertView).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }

            ((TextView)convertView).setText(c.name);
        }

        return convertView;
    }
}
