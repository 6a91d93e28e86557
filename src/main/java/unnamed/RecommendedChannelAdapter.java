/*
 * RecyclerView adapter that shows NavigationItem entries as banner cards with images from
 * item_recommended_chn_with_img. Each BannerViewHolder reports clicks back to this adapter, which
 * passes the item to the listener given at construction when one is set. setItems copies a
 * non-null list in and refreshes all rows; null is ignored.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;

public class RecommendedChannelAdapter extends RecyclerView.Adapter implements BannerViewHolder.OnBannerClickListener
{
    enum ViewType
    {
        REGULAR, PLACE_HOLDER;

        public static final ViewType[] VALUES = values();
    }

    private ArrayList<NavigationItem> items = new ArrayList<>();

    private OnItemClickListener listener;

    public RecommendedChannelAdapter(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position)
    {
        // All rows share type REGULAR (ordinal 0), so every holder comes from the inflated layout.
        return ViewType.REGULAR.ordinal();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Turns the ordinal back into an enum constant; an unknown id throws.
        final ViewType type = ViewType.VALUES[viewType];
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BannerViewHolder holder;
        switch (type)
        {
            case REGULAR:
                View view = inflater.inflate(R.layout.item_recommended_chn_with_img, parent,
                        false);
                holder = new BannerViewHolder(view, this);
                break;
            default:
                // Placeholder holder built from the context alone, with no click listener passed
                // to it.
                holder = new BannerViewHolder(parent.getContext());
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((BannerViewHolder) holder).bind(items.get(position));
    }

    public void setItems(ArrayList<NavigationItem> list)
    {
        if (list != null)
        {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBannerClick(NavigationItem item)
    {
        if (listener != null)
        {
            listener.onItemClick(item);
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(NavigationItem item);
    }
}
