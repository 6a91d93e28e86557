/*
 * Shows the bound ad's image in one large image view; the holder registers itself as the image's
 * listener, so taps reach the base holder's onClick.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdLargeImage113ViewHolder extends AdBaseViewHolder {

    private YdNetworkImageView largeImage;

    public AdLargeImage113ViewHolder(View itemView) {
        super(itemView);
        largeImage = (YdNetworkImageView) itemView.findViewById(R.id.large_image);
        largeImage.setOnClickListener(this);
        largeImage.setDisposeImageOnDetach(false);
    }

    @Override
    public void updateViews() {
        largeImage.setImageUrl(card.getImage(), 1, true);
    }
}
