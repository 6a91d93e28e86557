package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the editable grids: holds the items in a list that subclasses change through these
 * calls and draw in getView. Callers notify the grid themselves after a change.
 */
public abstract class BaseArrayAdapter<T> extends BaseAdapter {
    protected final Context context;
    /** The layout of an item. */
    protected final int itemResId;
    protected List<T> items = new ArrayList<>();

    protected BaseArrayAdapter(Context context, int itemResId) {
        this.context = context;
        this.itemResId = itemResId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItems(List<T> list) {
        items.addAll(list);
    }

    public void insertChannel(int position, T item) {
        items.add(position, item);
    }

    public void removeItem(T item) {
        items.remove(item);
    }

    public void clear() {
        items.clear();
    }
}
