/*
 * Shows the bound ad's image in one small image view that passes taps to the holder's own onClick;
 * the setData override only calls the base version.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdSmallImageViewHolder extends AdBaseViewHolder {
    YdNetworkImageView smallImage;

    public AdSmallImageViewHolder(View itemView) {
        super(itemView);

        smallImage = (YdNetworkImageView) itemView.findViewById(R.id.small_image);
        smallImage.setOnClickListener(this);
        smallImage.setDisposeImageOnDetach(false);
    }

    @Override
    public void updateViews() {
        smallImage.setImageUrl(card.getImage(), 3, true);
    }

    @Override
    public void setData(AdvertisementCard adCard, String source) {
        super.setData(adCard, source);
    }
}
