package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 131 (layout ad_content_view_131): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate131ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate131ViewHolder(View itemView) {
        super(itemView);
    }
}
