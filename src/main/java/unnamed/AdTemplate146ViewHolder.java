package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 146 (layout ad_content_view_146): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate146ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate146ViewHolder(View itemView) {
        super(itemView);
    }
}
