/*
 * Base for RecyclerView adapters that hold rows in an internal list. Single inserts and removals
 * send targeted notices, while replaceAll and clear send a full refresh. Creating and binding
 * holders is left to subclasses, as RecyclerView.Adapter requires.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items;

    protected Context context;

    protected LayoutInflater inflater;

    protected int layoutResId;

    private final Object lock = new Object();


    public BaseRecyclerAdapter(Context context, int layoutResId) {
        initialize(context, layoutResId);

    }

    private void initialize(Context context, int layoutResId) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        this.context = context;
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(this.context);
    }

    public void insert(int position, T object) {
        synchronized (lock) {
            items.add(position, object);
        }
        notifyItemInserted(position);
    }

    public void removeAt(int position) {
        int pos = position;
        // Out-of-range positions are ignored with no notice, unlike insert, where the list's add
        // throws for a position above size.
        if (position >= 0 && position < items.size()) {
            synchronized (lock) {
                items.remove(position);
            }
            notifyItemRemoved(pos);
        }
    }

    /**
     * The list is cleared before copying, so the argument must not be this adapter's own items
     * list, or the result is empty.
     */
    public void replaceAll(Collection<? extends T> items) {
        synchronized (lock) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        synchronized (lock) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }


    /**
     * Matches with equals and returns -1 when the object is absent.
     */
    public int indexOf(T object) {
        return items.indexOf(object);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
