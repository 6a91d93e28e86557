/*
 * Shows a NavigationItem's image as a clickable banner and passes clicks on the image to an
 * optional listener, together with the bound item. Only the two-argument constructor looks up the
 * image view, so bind needs holders built that way.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

public class BannerViewHolder extends PlaceholderViewHolder2 {
    private YdRoundedImageView imageView;

    private OnBannerClickListener listener;

    /**
     * Looks up no view and sets no listener.
     */
    public BannerViewHolder(Context context) {
        super(context);
    }

    public BannerViewHolder(View itemView, OnBannerClickListener listener) {
        super(itemView);

        this.listener = listener;

        imageView = (YdRoundedImageView) itemView.findViewById(R.id.imv_bg);
    }

    public void bind(final NavigationItem item) {
        // A null item leaves the previous image and click handler in place.
        if (item == null) {
            return;
        }
        imageView.setImageUrl(item.image, 4, true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, clicks do nothing.
                if (listener != null) {
                    listener.onBannerClick(item);
                }
            }
        });
    }

    public interface OnBannerClickListener {
        void onBannerClick(NavigationItem itemData);
    }
}
