/*
 * Maps an item to an int view type and builds holders for it.
 */
package unnamed;

import android.view.ViewGroup;

public interface ViewHolderFactory2<ExtraData> {
  int getItemType(Object item);

  ItemViewHolder3 createHolder(ViewGroup parent, int viewType, ExtraData extraData);
}
