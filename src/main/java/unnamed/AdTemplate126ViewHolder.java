package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 126 (layout ad_content_view_126): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate126ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate126ViewHolder(View itemView) {
        super(itemView);
    }
}
