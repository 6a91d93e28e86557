/*
 * Base RecyclerView holder that binds one item to its view and offers lifecycle hooks, which do
 * nothing unless a subclass overrides them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemViewHolder3<Item> extends RecyclerView.ViewHolder {
  public ItemViewHolder3(ViewGroup parent, @LayoutRes int itemRes) {
    // Inflates against the parent for layout params but with attachToRoot false, since
    // RecyclerView attaches the view itself.
    super(LayoutInflater.from(parent.getContext()).inflate(itemRes, parent, false));
  }

  public ItemViewHolder3(View view) {
    super(view);
  }

  protected <T extends View> T findView(@IdRes int viewId) {
    // Unchecked cast: a wrong type argument shows up as a ClassCastException where the result is
    // used.
    return (T) itemView.findViewById(viewId);
  }

  protected Resources getResources() {
    return itemView.getResources();
  }

  protected Context getContext() {
    return itemView.getContext();
  }

  public abstract void bind(Item item);

  protected void onAttached() {
  }

  public void onRecycled() {
  }

  protected void onDetached() {
  }
}
