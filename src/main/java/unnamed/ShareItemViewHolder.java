/*
 * Shows one menu entry's icon and label and reports each tap by id to the listener, after some ids
 * first update the icon or label in place. The child views are looked up once, in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class ShareItemViewHolder extends PlaceholderViewHolder2 {

    private ImageView iconView = null;
    private YdTextView labelView = null;
    private LinearLayout itemContainer = null;

    private ItemClickListener listener = null;

    public ShareItemViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.iconView = (ImageView) itemView.findViewById(R.id.imv_bg);
        this.labelView = (YdTextView) itemView.findViewById(R.id.name);
        this.itemContainer = (LinearLayout) itemView.findViewById(R.id.item);
        this.listener = listener;
    }

    /**
     * A new click listener is set on every bind, replacing the previous item's, so a recycled
     * holder reports the current item's id.
     */
    public void bind(final ShareItem item, int labelColor) {
        this.labelView.setTextColor(labelColor);
        this.labelView.setText(item.getLabel());
        this.iconView.setImageResource(item.getIconRes());

        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (item.getShareId()) {
                    case 36:
                        // Icon and label change only when toggleNightMode returns true: afterwards
                        // night mode shows the day icon and label, and day mode shows the night
                        // ones.
                        if (NightModeHelper.toggleNightMode()) {
                            boolean nightMode = NightModeManager.getInstance().isNightMode();
                            iconView.setImageResource(nightMode ? R.drawable.share_day : R.drawable.share_night);
                            labelView.setText(nightMode ? "\u65e5\u95f4\u6a21\u5f0f" : "\u591c\u95f4\u6a21\u5f0f");
                        }
                        break;
                    // Ids 31 and 30 switch the icon to the opposite favorite state, but the bound
                    // item and its id stay the same until the next bind.
                    case 31:
                        iconView.setImageResource(R.drawable.share_favorite);
                        break;
                    case 30:
                        iconView.setImageResource(R.drawable.share_favorite_cancel);
                        break;
                }

                // The listener is called after any in-place update, for every id, including those
                // with no case above.
                listener.onItemClicked(item.getShareId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    public interface ItemClickListener {
        void onItemClicked(int viewId);
    }
}
