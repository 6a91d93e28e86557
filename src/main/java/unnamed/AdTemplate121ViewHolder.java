package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 121 (layout ad_content_view_121): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate121ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate121ViewHolder(View itemView) {
        super(itemView);
    }
}
