/*
 * Shows one image of a multi-image ad in a grid cell and turns a tap into a click on that image's
 * own target URL. bind must run before any tap, because onClick reads the ad, index and listener
 * that bind stores.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
class AdImageGridHolder extends PlaceholderViewHolder2 implements View.OnClickListener {
    private int index;
    private String imageUrl;
    private AdItemListener listener;
    private AdDownloadAction adModel;
    private YdNetworkImageView imageView;
    private int cellWidth;
    private int cellHeight;
    private AdvertisementCard ad;

    public AdImageGridHolder(View itemView) {
        super(itemView);
        if (itemView != null) {
            imageView = (YdNetworkImageView) itemView.findViewById(R.id.ad_39_img_item);
        }
    }

    public void bind(AdItemListener listener, AdvertisementCard ad, int index, int cellWidth, int cellHeight) {
        this.listener = listener;
        this.adModel = listener.getAdModel(ad);
        this.ad = ad;
        // index must lie within imageUrls. The same index later selects the click URL from
        // multiUrls.
        this.imageUrl = ad.imageUrls[index];
        this.index = index;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        // An empty URL skips both resizing and loading, so a reused cell keeps whatever it last
        // displayed.
        if (!TextUtils.isEmpty(imageUrl)) {
            applySize(imageView);
            imageView.setImageUrl(imageUrl, 0, true);
        }

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        listener.onAdAction();
        if (ad != null) {
            // With the default-click config on, template 59 dismisses without changing the URL.
            // Otherwise the ad's URL becomes this cell's non-empty multiUrls entry and its deep
            // link is cleared. Example: index 2 with three multiUrls uses the third; with only
            // two, the tap only reaches onAdAction.
            if (AdConfigManager.getInstance().useDefaultClick() && ad.getTemplate() == 59) {
                ad.setClickType(0);
                listener.onAdDismiss();
            } else if (index < ad.multiUrls.length) {
                if (!TextUtils.isEmpty(ad.multiUrls[index])) {
                    ad.setClickType(0);
                    ad.setUrl(ad.multiUrls[index]);
                    ad.setDeepLinkUrl(null);
                    listener.onAdDismiss();
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void applySize(YdNetworkImageView imageView) {
        if (imageView != null) {
            // The cast requires the image view's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = cellWidth;
            layoutParams.height = cellHeight;
            imageView.setLayoutParams(layoutParams);
        }
    }
}
