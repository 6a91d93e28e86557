/*
 * Callback for a click on a holder, receiving the item and the holder clicked.
 */
package unnamed;

public interface ItemClickListener<Data> {
    void onItemClick(Data data, ItemViewHolder2 view);
}
