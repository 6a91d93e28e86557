/*
 * A row holder built from a Context rather than a view, which binds nothing.
 */
package unnamed;

import android.content.Context;

public class EmptyHolder extends ListenerViewHolder {
    public EmptyHolder(Context inflater) {
        super(inflater);
    }

    @Override
    public void bindData(Object data) {

    }
}
