/*
 * One RecyclerView row model: a view type, a payload, a selection flag, an optional ad template
 * and a list position, compared by value over all five.
 */
package unnamed;

public class CommentViewItem<E> {
    public final int type;
    public E data;
    public boolean selected;
    public final AdTemplate parent;
    public int position;

    /**
     * Plain constructors leave parent null and default position to -1.
     */
    public CommentViewItem(int type, E data) {
        this(type, data, -1, false, null);
    }

    public CommentViewItem(int type, E data, int position) {
        this(type, data, position, false, null);
    }

    /**
     * Ad-backed items always take view type 1024.
     */
    public CommentViewItem(AdTemplate parent, E data, int position) {
        this(1024, data, position, false, parent);
    }

    public CommentViewItem(AdTemplate parent, E data) {
        this(1024, data, -1, false, parent);
    }

    private CommentViewItem(int type, E data, int position, boolean selected, AdTemplate parent) {
        this.type = type;
        this.data = data;
        this.selected = selected;
        this.parent = parent;
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Leaves out selected and parent, so unequal items can print alike.
     */
    @Override
    public String toString() {
        return "CommentViewItem{" +
                "type=" + type +
                ", data=" + data +
                ", position=" + position +
                '}';
    }

    /**
     * Payloads compare with equals but parents by reference, so items holding equal yet distinct
     * templates differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentViewItem<?> that = (CommentViewItem<?>) o;

        if (type != that.type) return false;
        if (selected != that.selected) return false;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        return position == that.position && parent == that.parent;
    }

    /**
     * Consistent with equals because equal items share the same parent instance; the trailing +1
     * makes the default position -1 add 0.
     */
    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (parent != null ? parent.hashCode() : 0);
        result = 31 * result + position + 1;
        return result;
    }
}
