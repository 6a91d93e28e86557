package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 136 (layout ad_content_view_136): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate136ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate136ViewHolder(View itemView) {
        super(itemView);
    }
}
