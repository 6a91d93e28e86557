package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 125 (layout ad_content_view_125): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate125ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate125ViewHolder(View itemView) {
        super(itemView);
    }
}
