package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 127 (layout ad_content_view_127): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate127ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate127ViewHolder(View itemView) {
        super(itemView);
    }
}
