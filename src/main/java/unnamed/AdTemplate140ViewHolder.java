package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 140 (layout ad_content_view_140): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate140ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate140ViewHolder(View itemView) {
        super(itemView);
    }
}
