package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 145 (layout ad_content_view_145): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate145ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate145ViewHolder(View itemView) {
        super(itemView);
    }
}
