package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 135 (layout ad_content_view_135): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate135ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate135ViewHolder(View itemView) {
        super(itemView);
    }
}
