/*
 * A clickable large-image ad holder, used for template 117, whose row height is fixed when it is
 * built.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdTall107ViewHolder extends AdBaseViewHolder {

    private YdNetworkImageView largeImage;

    public AdTall107ViewHolder(View itemView) {
        super(itemView);

        // Height is 0.44 of the screen width plus the top padding, summed as a float and then
        // truncated: a 1080-pixel screen with 30-pixel padding gives 475.2 + 30, so 505.
        int imageHeight = (int) (ScreenUtil.getScreenWidth() * 0.44f
                + itemView.getContext().getResources().getDimension(R.dimen.ad_template_107_top_padding));
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
        largeImage = (YdNetworkImageView) itemView.findViewById(R.id.large_image);
        largeImage.setOnClickListener(this);
        largeImage.setDisposeImageOnDetach(false);
    }

    @Override
    public void updateViews() {
        largeImage.setImageUrl(card.getImage(), 3, true);
    }
}
