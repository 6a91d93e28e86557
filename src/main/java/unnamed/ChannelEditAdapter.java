/*
 * Backs an editable list of one group's channels with two lists: a working list that the user
 * edits and a snapshot taken when loadGroupChannels runs. prependChannels and removeChannel change
 * only the working list and refresh the view. getAddedChannels and getRemovedChannels compare the
 * two lists to report the edit. Call loadGroupChannels before either diff; otherwise the snapshot
 * is empty and every working channel counts as added.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelEditAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Channel> channels;
    /**
     * Baseline for both diff methods; loadGroupChannels fills it together with the working list.
     */
    private List<Channel> originalChannels;

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    public ChannelEditAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.channels = new ArrayList();
        this.originalChannels = new ArrayList();
    }

    public List<Channel> getOriginalChannels() {
        return this.originalChannels;
    }

    public List<Channel> getChannels() {
        return this.channels;
    }

    /**
     * Replaces the contents in place, so the list object stays the same; the view is not refreshed
     * and the snapshot is left as it was.
     */
    public void setChannels(List<Channel> data) {
        this.channels.clear();
        this.channels.addAll(data);
    }

    public void loadGroupChannels(String groupId) {
        ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup(groupId);
        // When the group is missing or has no channel list, both lists keep their previous
        // contents.
        if(group != null && group.channels != null) {
            this.channels.clear();
            this.originalChannels.clear();
            // Skips the group's first entry, so a group holding [A, B, C] gives [B, C] in both
            // lists. The group must hold at least one channel, since subList(1, 0) throws.
            List channels = group.channels.subList(1, group.channels.size());
            this.channels.addAll(channels);
            this.originalChannels.addAll(channels);
        }
    }

    public void prependChannels(List<Channel> channels) {
        if(channels != null) {
            // The new channels go in at the front in their given order, so prepending [X, Y] to
            // [B, C] gives [X, Y, B, C].
            this.channels.addAll(0, channels);
        }

        this.notifyDataSetChanged();
    }

    public void removeChannel(Channel channel) {
        // Matching uses Channel.equals and only the first equal entry is removed; the view is
        // refreshed only when something was removed.
        if(this.channels.contains(channel)) {
            this.channels.remove(channel);
            this.notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return this.channels.size();
    }

    public Channel getChannel(int position) {
        return this.channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Channel c = this.getChannel(position);
        if(convertView == null) {
            // A row is inflated only when no recycled view is given; the name is set on every call
            // so a reused row shows the current channel.
            convertView = this.inflater.inflate(R.layout.group_channel_item, parent, false);
        }

        TextView channelNameView = (TextView)convertView.findViewById(R.id.channelName);
        channelNameView.setText(c.name);
        return convertView;
    }

    /**
     * A working channel counts as present when a snapshot channel has the same non-empty fromId. A
     * working channel with no fromId counts as present when a snapshot channel of type
     * user_channel has the same name. Example: working [fromId=a, a name-only 'Cats'] against
     * snapshot [fromId=a] reports ['Cats'] as added.
     */
    public List<Channel> getAddedChannels() {
        ArrayList added = new ArrayList();
        Iterator channelIterator = this.channels.iterator();

        while(channelIterator.hasNext()) {
            Channel c = (Channel)channelIterator.next();
            boolean exists = false;
            Iterator originalIterator = this.originalChannels.iterator();

            while(originalIterator.hasNext()) {
                Channel o = (Channel)originalIterator.next();
                if(!TextUtils.isEmpty(c.fromId) && TextUtils.equals(c.fromId, o.fromId)) {
                    exists = true;
                    break;
                }

                if(TextUtils.isEmpty(c.fromId) && TextUtils.equals(c.name, o.name) && "user_channel".equals(o.type)) {
                    exists = true;
                    break;
                }
            }

            if(!exists) {
                added.add(c);
            }
        }

        return added;
    }

    /**
     * Each snapshot channel that finds no partner in the working list is reported as removed; the
     * rules mirror getAddedChannels. Example: snapshot [fromId=a, fromId=b] against working
     * [fromId=a] gives [b].
     */
    public List<Channel> getRemovedChannels() {
        ArrayList removed = new ArrayList();
        Iterator originalIterator = this.originalChannels.iterator();

        while(originalIterator.hasNext()) {
            Channel c = (Channel)originalIterator.next();
            boolean exists = false;
            Iterator channelIterator = this.channels.iterator();

            while(channelIterator.hasNext()) {
                Channel o = (Channel)channelIterator.next();
                if("user_channel".equals(c.type) && TextUtils.isEmpty(o.fromId) && TextUtils.equals(o.name, c.name)) {
                    exists = true;
                    break;
                }

                // Only equal non-empty fromIds match; a user channel without a fromId is matched
                // by name above.
                if(!TextUtils.isEmpty(c.fromId) && TextUtils.equals(o.fromId, c.fromId)) {
                    exists = true;
                    break;
                }
            }

            if(!exists) {
                removed.add(c);
            }
        }

        return removed;
    }
}
