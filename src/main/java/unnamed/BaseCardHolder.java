/*
 * Base view holder that looks up the layout's root view and lets subclasses set its width.
 * maxCardWidth, the smaller screen dimension, is the base for subclass card sizes. position and
 * item are set by subclasses when they bind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

public abstract class BaseCardHolder extends BaseViewHolder {
    protected static final int maxCardWidth =
            Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());

    protected int position;

    private ViewGroup rootView;
    private ViewGroup.LayoutParams rootLayoutParams;
    protected ListItem item;

    public BaseCardHolder(View v) {
        super(v);
        // The inflated layout must contain R.id.root as a ViewGroup, because its layout params are
        // read immediately.
        this.rootView = (ViewGroup) findChildView(R.id.root);
        this.rootLayoutParams = rootView.getLayoutParams();
    }

    protected void setRootWidth(int width) {
        if (rootLayoutParams != null) {
            rootLayoutParams.width = width;
            rootView.setLayoutParams(rootLayoutParams);
        }
    }

}
