/*
 * Shows a NavigationItem as an image card with its name and passes clicks on the card's container
 * to an optional listener, together with the item. As with the banner holder, only the
 * two-argument constructor looks up the views that bind uses.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class TitledCardViewHolder extends PlaceholderViewHolder2 {
    private YdRoundedImageView imageView;
    private YdTextView titleView;
    private LinearLayout container;

    private OnCardClickListener listener;

    /**
     * Looks up no views and sets no listener.
     */
    public TitledCardViewHolder(Context context) {
        super(context);
    }

    public TitledCardViewHolder(View itemView, OnCardClickListener listener) {
        super(itemView);

        this.listener = listener;

        imageView = (YdRoundedImageView) itemView.findViewById(R.id.imv_bg);
        titleView = (YdTextView) itemView.findViewById(R.id.name);
        container = (LinearLayout) itemView.findViewById(R.id.item);
    }

    public void bind(final NavigationItem item) {
        // A null item keeps the old content and click handler.
        if (item == null) {
            return;
        }
        imageView.setImageUrl(item.image, 4, true);
        titleView.setText(item.name);
        // The click target is the container layout, not the image; with no listener, clicks do
        // nothing.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCardClick(item);
                }
            }
        });
    }

    public interface OnCardClickListener {
        void onCardClick(NavigationItem itemData);
    }
}
