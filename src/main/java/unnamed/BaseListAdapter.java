/*
 * Base for ListView adapters that keep rows in an internal list and leave the per-row holder to
 * subclasses. getView inflates a view and asks createViewHolder for a holder only when no recycled
 * view is given. It stores that holder as the view's tag and passes it to bindViewHolder on every
 * call. Each mutator changes the list under a private lock and then calls notifyDataSetChanged
 * outside it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends ViewHolder> extends BaseAdapter {
    /**
     * Guards only the list mutations; getCount and getItem read the list without taking it.
     */
    private final Object lock = new Object();
    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    private int layoutResId;

    public BaseListAdapter(Context context, int layoutResId) {
        initialize(context, layoutResId);
    }

    private void initialize(Context context, int layoutResId) {
        // items is still null when the constructor gets here, so a fresh empty ArrayList is always
        // created.
        if (items == null) {
            items = new ArrayList<T>();
        }
        this.context = context;
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(this.context);
    }

    public void addAll(Collection<? extends T> items) {
        synchronized (lock) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        synchronized (lock) {
            // Removes by index; a position outside 0..size-1 makes the list throw before any
            // notify happens.
            this.items.remove(position);
        }
        notifyDataSetChanged();
    }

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


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift after adds or removals and are not stable.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        VH holder = null;

        if (view == null) {
            view = createView(inflater, parent, position);
            holder = createViewHolder(view, position);
            view.setTag(holder);
        } else {
            // Unchecked cast: the tag must be the holder this adapter set, so row views must not
            // be retagged anywhere else.
            holder = (VH) view.getTag();
        }
        bindViewHolder(holder, position);
        return view;
    }

    protected View createView(LayoutInflater inflater, ViewGroup parent, int position) {
        // A zero layout id means there is no default row layout, so a subclass that passes 0 must
        // override createView.
        if (layoutResId == 0) {
            throw new IllegalStateException("You must override this method (createView) or start adapter with item_sortlistview layout resource id");
        }
        return inflater.inflate(layoutResId, parent, false);
    }

    protected abstract VH createViewHolder(View itemView, int position);

    protected abstract void bindViewHolder(VH holdView, int position);
}
