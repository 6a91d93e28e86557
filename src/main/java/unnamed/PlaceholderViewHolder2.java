/*
 * Base RecyclerView holder: the Context constructor wraps a new GONE view so the row takes no
 * space, the View constructor wraps a subclass's layout.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlaceholderViewHolder2 extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder2(Context context) {
        super(createHiddenView(context));
    }

    public PlaceholderViewHolder2(View itemView) {
        super(itemView);
    }

    private static View createHiddenView(Context context) {
        View hiddenView = new View(context);
        hiddenView.setVisibility(View.GONE);
        return hiddenView;
    }
}
