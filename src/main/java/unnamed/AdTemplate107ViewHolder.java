/*
 * A clickable large-image ad holder for template 107 whose row height is fixed when it is built.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdTemplate107ViewHolder extends AdBaseViewHolder {

    private YdNetworkImageView largeImage;

    public AdTemplate107ViewHolder(View itemView) {
        super(itemView);

        // Integer division truncates the third before the truncated padding is added: a 1000-pixel
        // screen with 30-pixel padding gives 333 + 30, so 363.
        int imageHeight = ScreenUtil.getScreenWidth() / 3
                + (int) itemView.getContext().getResources().getDimension(R.dimen.ad_template_107_top_padding);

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
