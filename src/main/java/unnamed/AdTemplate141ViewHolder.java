package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 141 (layout ad_content_view_141): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate141ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate141ViewHolder(View itemView) {
        super(itemView);
    }
}
