/*
 * RecyclerView adapter that inflates one card layout per data item and binds each ChannelItem to a
 * ChannelCardHolder; the items list and footer handling come from FooterRecyclerAdapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.List;

public class MyDiscoveryAdapter extends FooterRecyclerAdapter<ChannelItem> implements ItemCollection<ChannelItem> {
    private LayoutInflater inflater;
    MyDiscoveryAdapter(Context context){

        inflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches holder views itself.
        View view = inflater.inflate(R.layout.my_discovery_card_layout, parent, false);
        return new ChannelCardHolder(view);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read before the holder type check, so position must be a valid index into
        // the data items even for other holder types.
        ChannelItem item = items.get(position);
        if(holder instanceof ChannelCardHolder){
            ChannelCardHolder channelCard = (ChannelCardHolder)holder;
            channelCard.bind(item, position);
        }
    }

    @Override
    public void addItems(List<ChannelItem> response) {
        // Delegates to setItems with a null second argument, so whether adding replaces or appends
        // is decided by the base class.
        setItems(response, null);
    }

    @Override
    public boolean isEmpty() {
        // Counts data items only, through getDataCount.
        return getDataCount() == 0;
    }
}
