/*
 * Holds the views of a list footer row: it finds the find-more view, its text and the root layout
 * in the inflated row, then paints the find-more view with a night or day colour.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.FindMoreView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FindMoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Pixel heights converted from dp once, when the class loads.
     */
    public static final int FOOTER_HEIGHT = ScreenUtil.dp2px(50.0F);
    public static final int FOOTER_MIN_HEIGHT = ScreenUtil.dp2px(36.0F);
    public FindMoreView findMoreView;
    public YdTextView moreText;
    public YdRelativeLayout rootView;

    public FindMoreViewHolder(View view) {
        super(view);
        this.findMoreView = ((FindMoreView) view.findViewById(R.id.llFooterRoot));
        this.moreText = ((YdTextView) view.findViewById(R.id.tvMore));
        this.rootView = ((YdRelativeLayout) view.findViewById(R.id.rlRootView));

        // The colour is chosen only when the holder is built, so a row made before a night-mode
        // switch keeps its old colour until a new holder is created.
        if (NightModeManager.getInstance().isNightMode())
            this.findMoreView.setColor(view.getContext().getResources().getColor(R.color.theme_channel_find_more_bg_nt));
        else
            this.findMoreView.setColor(view.getContext().getResources().getColor(R.color.theme_channel_find_more_bg));


    }
}
