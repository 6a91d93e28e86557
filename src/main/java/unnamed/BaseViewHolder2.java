/*
 * Base list row holder that inflates its layout into the parent without attaching it, keeps the
 * host it acts for, and records the last bound item in data.
 */
package unnamed;

import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseViewHolder2<H, T> extends BaseViewHolder {
    protected H host;
    protected T data;

    public BaseViewHolder2(H host, @LayoutRes int layoutRes, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        this.host = host;
    }

    /**
     * Subclasses that override bind must call super so that data follows the current item.
     */
    @CallSuper
    public void bind(T item) {
        this.data = item;
    }

    public void onShow() {
    }

    public void onHide() {
    }
}
