/*
 * Generic RecyclerView adapter over a list of items. It creates GenericViewHolder instances,
 * choosing the type through an optional PositionMapper. It binds each position by passing the list
 * item at that index to the subclass's bindItem. setItems and clear run the onDataReset hook
 * before changing the data, then notify the RecyclerView of a full data change.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 基础列表适配器
 */
public abstract class BaseListAdapter2<T> extends RecyclerView.Adapter {

    protected final Context context;
    /**
     * Type passed to GenericViewHolder.create when no mapper is set; the only constructor sets it
     * to -1.
     */
    private final int viewType;
    /**
     * Null until setItems is called, and getItemCount then reports 0; subclasses read it directly.
     */
    protected List<T> items;

    private PositionMapper positionMapper;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders from createHolder,
        // which returns GenericViewHolder.
        bindPosition((GenericViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected BaseListAdapter2(Context context, PositionMapper positionMapper) {
        this.context = context;
        this.viewType = -1;
        this.positionMapper = positionMapper;
    }

    protected void onDataReset() {
    }

    /**
     * Create a new view holder instance based on the viewType.
     *
     * @param parent   The parent view for the holder.
     * @param viewType The view type, mapped by the {@link PositionMapper} when one is set.
     * @return A new view holder instance.
     */
    public GenericViewHolder createHolder(ViewGroup parent, int viewType) {
        if (positionMapper != null) {
            // The mapper receives the view type, whatever its parameter name says, and its result
            // is the type that is actually created.
            return GenericViewHolder.create(context, parent, positionMapper.mapPosition(viewType));
        } else {
            return GenericViewHolder.create(context, parent, this.viewType);
        }
    }

    public abstract void bindItem(GenericViewHolder holder, T obj, int position);

    public void setItems(List<T> objs) {
        onDataReset();
        // Stored by reference, not copied, so a later clear() empties the caller's list as well.
        this.items = objs;
        notifyDataSetChanged();
    }

    public void clear() {
        onDataReset();
        // With no list yet, clear only runs the hook and sends no change notification.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void bindPosition(GenericViewHolder holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    public interface PositionMapper {
        int mapPosition(int position);
    }
}
