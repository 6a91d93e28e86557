/*
 * RecyclerView adapter that shows a list of AudioItem entries as column cards, each bound through
 * a ColumnItemViewHolder that is also given the presenter. getItemViewType reports REGULAR for
 * every position, so onCreateViewHolder inflates column_item_card for each row, and the
 * placeholder branch runs only for some other type id. setItems keeps the caller's list object
 * itself, so getItemCount and binding read whatever that list holds at the time.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;

public class ColumnCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View type ids are the enum ordinals; VALUES caches values() so onCreateViewHolder can map an
     * id back without building a new array on each call.
     */
    enum ViewType {
        REGULAR, PLACE_HOLDER;

        public static final ViewType[] VALUES = values();
    }
    private ColumnCardPresenter presenter;
    private ArrayList<AudioItem> items = new ArrayList<>();
    private Context context = null;
    public ColumnCardAdapter(Context context, ColumnCardPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * The list passed in is kept as is, not copied. Clearing first also empties the list object
     * from any earlier call, unless that same list is passed again. A null argument leaves an empty list.
     */
    public void setItems(ArrayList<AudioItem> itemList){
       if (items!=null && items != itemList) {
           items.clear();
       }
        if (itemList != null) {
            items = itemList;
        }
    }
    @Override
    public int getItemCount() {
            // Reads the size of the held list directly, so changes the caller makes to that same
            // list object change this count too.
            return items.size();
        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an ordinal from getItemViewType; an id outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        final ViewType type = ViewType.VALUES[viewType];
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (type)
        {
            case REGULAR:
                View view = null;
                if (NightModeManager.getInstance().isNightMode())
                {
                    view = inflater.inflate(R.layout.column_item_card, parent,
                            false);
                }
                else
                {
                    view = inflater.inflate(R.layout.column_item_card, parent,
                            false);
                }
                holder = new ColumnItemViewHolder(view,presenter);
                break;
            default:
                // Any type other than REGULAR gets a placeholder holder built from the parent's
                // context alone, with no inflated layout or presenter.
                holder = new PlaceholderViewHolder2(parent.getContext());
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ColumnItemViewHolder) holder).bind(items.get(position),position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is REGULAR, whose ordinal is 0.
        return ViewType.REGULAR.ordinal();
    }
}
