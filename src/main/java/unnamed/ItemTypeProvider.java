/*
 * Maps items to classes that stand for view types and builds a holder for a given class.
 */
package unnamed;

import android.view.ViewGroup;

public interface ItemTypeProvider<Item, ExtraData> {
  ItemViewHolder3 createViewHolder(ViewGroup parent, Class itemType, ExtraData extraData);

  Class[] getTypes();

  Class getTypeOf(Item item);

  Class getDefaultType();
}
