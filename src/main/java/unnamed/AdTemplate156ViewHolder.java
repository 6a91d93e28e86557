package unnamed;

import android.view.View;

/**
 * The comment-page ad of template 156 (layout ad_content_view_156): title, source, tag and the
 * large image of the ad, opening the ad on a tap.
 */
public class AdTemplate156ViewHolder extends AdLargeImageViewHolder {

    public AdTemplate156ViewHolder(View itemView) {
        super(itemView);
    }
}
