/*
 * Adapter that lists DNS cache entries as from/to host, port, protocol and expiry rows. It keeps
 * the list returned by the cache's getEntries, and move, add and remove edit that list and refresh
 * the view. saveItems writes the list back by clearing the cache and re-adding every entry from
 * the last position to the first.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DnsListAdapter extends BaseAdapter {
    Activity activity;
    DnsCache dnsManager;
    List<DnsCache.Entry> items;

    public DnsListAdapter(Activity activity, DnsCache dnsManager) {
        this.activity = activity;
        this.dnsManager = dnsManager;
        // Every later edit works on this list. The cache itself is only rewritten through
        // saveItems.
        this.items = dnsManager.getEntries();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // 根据position返回相应的Item
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // 获取ids在Adapter中的相对位置
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DnsItemViewHolder holder;
        // Inflates and looks up the eight TextViews only for a new row and stores them in the view
        // tag. Recycled rows read the holder back from the tag.
        if (convertView == null) {
            holder = new DnsItemViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.local_dns_adapter_item, parent, false);
            holder.fromIp = (TextView) convertView.findViewById(R.id.fromIP);
            holder.fromPort = (TextView) convertView.findViewById(R.id.fromPort);
            holder.fromProtocol = (TextView) convertView.findViewById(R.id.fromProtocol);
            holder.fromExpired = (TextView) convertView.findViewById(R.id.fromExpired);
            holder.toIp = (TextView) convertView.findViewById(R.id.toIP);
            holder.toPort = (TextView) convertView.findViewById(R.id.toPort);
            holder.toProtocol = (TextView) convertView.findViewById(R.id.toProtocol);
            holder.toExpired = (TextView) convertView.findViewById(R.id.toExpired);
            convertView.setTag(holder);
        } else {
            holder = (DnsItemViewHolder) convertView.getTag();
        }
        DnsCache.Entry entry = (DnsCache.Entry) getItem(position);
        holder.fromIp.setText(entry.from.host);
        holder.fromPort.setText(String.valueOf(entry.from.port));
        holder.fromProtocol.setText(entry.from.protocol.toString());
        // The source side's expiry is always shown as the long-term text.
        holder.fromExpired.setText("长期");
        holder.toIp.setText(entry.to.host);
        holder.toPort.setText(String.valueOf(entry.to.port));
        holder.toProtocol.setText(entry.to.protocol.toString());

        long expired = entry.to.expireTime;
        // Values below 100 count as no expiry, so 0 shows the long-term text. Larger values are
        // read as epoch milliseconds and formatted as month-day, hour:minute in the default time
        // zone.
        if (expired < 100) {
            holder.toExpired.setText("长期");
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd, HH:mm");
            Date date = new Date(expired);
            holder.toExpired.setText(sdf.format(date));
        }

        return convertView;
    }

    /**
     * Removes before inserting, so toPos is an index in the shortened list. Example: [A,B,C] with
     * moveItem(0,2) becomes [B,C] and then [B,C,A]. Equal positions skip the refresh.
     */
    public void moveItem(int fromPos, int toPos) {
        if (fromPos != toPos) {
            DnsCache.Entry removedItem = items.get(fromPos);
            items.remove(fromPos);
            items.add(toPos, removedItem);
            notifyDataSetChanged();
        }
    }

    public void saveItems() {
        this.dnsManager.clear();
        // Adds from the end backwards: for [A,B,C], add is called with C, then B, then A.
        for (int i = items.size() - 1; i >= 0; i--) {
            DnsCache.Entry entry = items.get(i);
            this.dnsManager.add(entry.from, entry.to);
        }
    }

    /**
     * New entries go to the top at index 0.
     */
    public void addItem(DnsCache.Entry entry) {
        this.items.add(0, entry);
        notifyDataSetChanged();
    }

    /**
     * pos must be a valid index, or the list throws IndexOutOfBoundsException.
     */
    public void removeItem(int pos) {
        items.remove(pos);
        notifyDataSetChanged();
    }

    static class DnsItemViewHolder {
        TextView fromIp;
        TextView fromPort;
        TextView fromProtocol;
        TextView fromExpired;

        TextView toIp;
        TextView toPort;
        TextView toProtocol;
        TextView toExpired;
    }
}
