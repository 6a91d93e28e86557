/*
 * Base for cursor adapters that add a search query, multi-selection and title highlighting to
 * CursorAdapter. setQuery splits the query into words, and highlightRanges turns those words into
 * sorted, merged character ranges of a title. Selection is a set of string keys toggled by the
 * caller. The subclass draws the selected state and reloads data in refresh.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CursorAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class FilterableCursorAdapter extends CursorAdapter {
    protected String query;
    protected ItemListener listener;

    /**
     * Used as a set: only keys matter and every value is null. getSelectedKeys returns them in
     * hash order, not in the order they were picked.
     */
    protected HashMap<String, Object> selectedKeys = new HashMap<>();
    protected boolean selectionMode;
    /**
     * Stays the shared empty list until a non-empty query is set, and until then highlightRanges
     * finds nothing.
     */
    protected List<String> queryWords = Collections.emptyList();

    public abstract NewsItem2 getNewsItem(int position);

    protected abstract void refresh();

    protected abstract void setItemSelected(View view, boolean selected);

    public FilterableCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor, false);
    }

    public void setListener(ItemListener l) {
        this.listener = l;
    }

    public void setQuery(String q) {
        this.query = q;
        this.queryWords = splitQuery(this.query);
    }

    public void setSelectionMode(boolean selectionMode) {
        // Switching mode redraws every row but keeps the current selection.
        if (this.selectionMode == selectionMode) {
            return;
        }
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    protected void applyQuery(String query) {
        // Query words are updated first, so the subclass's refresh sees them.
        setQuery(query);
        refresh();
    }

    public void toggleSelection(String key, View view) {
        if (this.selectedKeys.containsKey(key)) {
            this.selectedKeys.remove(key);
            // Only this view is redrawn; the list is not notified.
            setItemSelected(view, false);
        } else {
            this.selectedKeys.put(key, null);
            setItemSelected(view, true);
        }
    }

    public int getSelectedCount() {
        return this.selectedKeys.size();
    }

    public void clearSelection() {
        // Neither setItemSelected nor notifyDataSetChanged is called, so visible rows keep their
        // look until they are rebound.
        this.selectedKeys.clear();
    }

    public List<String> getSelectedKeys() {
        List<String> keys = new ArrayList<String>();
        for (String key : this.selectedKeys.keySet()) {
            keys.add(key);
        }
        return keys;
    }

    /**
     * For "  red  apple ", splitting on single spaces yields empty pieces, which are dropped,
     * leaving [red, apple]. Null or empty input gives an empty list.
     */
    protected List<String> splitQuery(String q) {
        List<String> matchQuery = Collections.emptyList();
        if (q != null && !q.equals("")) {
            String words[] = TextUtils.split(q, " ");
            matchQuery = new ArrayList<String>();
            for (String word : words) {
                word = word.trim();
                if (!word.equals("")) {
                    matchQuery.add(word);
                }
            }
        }
        return matchQuery;
    }

    /**
     * Each range is [start, end) of the first case-sensitive occurrence of a word in the title.
     * The list stays sorted by start with no overlaps.
     */
    protected List<Pair<Integer, Integer>> highlightRanges(String title) {
        List<Pair<Integer, Integer>> ranges = new ArrayList<Pair<Integer, Integer>>();
        for (String word : this.queryWords) {
            int index = title.indexOf(word);
            if (index != -1) {
                Pair<Integer, Integer> newRange = new Pair<Integer, Integer>(index, index + word.length());
                // The insertion point comes after every range that starts at or before the new
                // one, keeping the list sorted.
                int pos = 0;
                for (Pair<Integer, Integer> range : ranges) {
                    if (range.first <= newRange.first) {
                        pos++;
                    } else {
                        break;
                    }
                }

                ranges.add(pos, newRange);
                boolean changed = true;
                // Merges the new range backward, then forward, until it overlaps neither neighbor;
                // ranges that only touch stay separate. In "abcdef", the words bcd and cde give
                // [1,4) and [2,5), which merge into [1,5).
                while (changed) {
                    changed = false;
                    if (pos > 0) {
                        Pair<Integer, Integer> pre = ranges.get(pos - 1);
                        Pair<Integer, Integer> cur = ranges.get(pos);
                        if (cur.first < pre.second) {
                            ranges.set(pos - 1, new Pair<Integer, Integer>(pre.first, pre.second > cur.second ? pre.second : cur.second));
                            ranges.remove(pos);
                            changed = true;
                            pos--;
                            continue;
                        }
                    }
                    if (pos < ranges.size() - 1) {
                        Pair<Integer, Integer> middle = ranges.get(pos + 1);
                        Pair<Integer, Integer> cur = ranges.get(pos);
                        if (cur.second > middle.first) {
                            ranges.set(pos, new Pair<Integer, Integer>(cur.first, cur.second > middle.second ? cur.second : middle.second));
                            ranges.remove(pos + 1);
                            changed = true;
                        }
                    }
                }
            }
        }
        return ranges;
    }

    public interface ItemListener {
        void onItemClick(NewsItem2 news, int position);

        void onShare(NewsItem2 news);
    }
}
