/*
 * Shows an AudioItem in a column cell: the image, the item's source as the title and its title as
 * the description. Both texts use a size scaled from 11 by DisplayUtil. The description color
 * follows night mode as it stands when the constructor runs. Clicks are throttled and reported to
 * the ColumnCardPresenter with the position last given to bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class ColumnItemViewHolder extends RecyclerView.ViewHolder {
    private ColumnCardPresenter listener;

    private View itemView;

    private YdNetworkImageView imageView;
    private TextView titleView;
    private YdTextView descView;

    private AudioItem item;
    /**
     * Read by the click listener, so a click reports the position from the most recent bind.
     */
    private int position;

    public ColumnItemViewHolder(View itemView, ColumnCardPresenter listener) {
        super(itemView);

        this.listener = listener;

        this.itemView = itemView;

        imageView = (YdNetworkImageView) itemView.findViewById(R.id.columnItemImage);
        imageView.setDisposeImageOnDetach(false);
        titleView = (TextView) itemView.findViewById(R.id.columnItemTitle);
        descView = (YdTextView) itemView.findViewById(R.id.columnItemDescription);

        float titleTextSize = 11.0f;

        float scalePercent = DisplayUtil.scaleTextSize(titleTextSize);
        titleView.setTextSize(scalePercent);
        descView.setTextSize(scalePercent);

        // Checked only at construction, so holders that already exist keep their color if night
        // mode changes later.
        if (NightModeManager.getInstance().isNightMode()) {
            descView.setTextColor(HipuApplication.getInstanceApplication().getResources().getColor(com.wellatro.ad.R.color.title_text_nt));
        } else {
            descView.setTextColor(HipuApplication.getInstanceApplication().getResources().getColor(com.wellatro.ad.R.color.title_text));
        }

        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickThrottle judges to fall within 1000 ms of the last one are
                // dropped.
                if (ClickThrottle.isTooFrequent(1000L))
                    return;

                if (ColumnItemViewHolder.this.listener != null) {
                    ColumnItemViewHolder.this.listener.onItemClick(position);
                }
            }
        });
    }

    public void bind(AudioItem item, int position) {
        this.item = item;
        this.position = position;

        // The final flag is false whatever the URL's scheme.
        imageView.setImageUrl(this.item.imageUrl, 4, false);

        // Crosswise on purpose in the data flow: source goes to titleView and title goes to
        // descView.
        titleView.setText(this.item.source);
        descView.setText(this.item.title);
    }
}
