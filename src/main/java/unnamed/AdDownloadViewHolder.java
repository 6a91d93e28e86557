/*
 * Binds a downloadable-app ad: an icon, the app name, an optional summary and a download button
 * whose state AdDownloadButtonHelper keeps. setData fills the texts and binds the helper to the
 * card, and updateViews loads the icon. Progress events received on the main thread for this
 * card's ad id are passed to the helper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdDownloadViewHolder extends AdBaseViewHolder {
    
    public YdNetworkImageView iconImage;
    public TextView nameView;
    public TextView summaryView;
    public TextView downloadButton;

    private AdDownloadButtonHelper downloadHelper = null;

    public AdDownloadViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);

        iconImage = (YdNetworkImageView) itemView.findViewById(R.id.imgIcon);
        iconImage.setDisposeImageOnDetach(false);
        nameView = (TextView) itemView.findViewById(R.id.name);
        summaryView = (TextView) itemView.findViewById(R.id.summary);
        downloadButton = (TextView) itemView.findViewById(R.id.downloadBtn);
        downloadHelper = new AdDownloadButtonHelper(downloadButton);
        View closeButton = itemView.findViewById(R.id.btnToggle);
        // The toggle button in this layout is always hidden for this holder.
        closeButton.setVisibility(View.GONE);
    }

    @Override
    public void setData(AdvertisementCard adCard, String source) {
        super.setData(adCard, source);

        // An empty app name leaves whatever text the view already had.
        if (!TextUtils.isEmpty(card.appName)) {
            nameView.setText(card.appName);
        }

        if(TextUtils.isEmpty(card.summary)){
            summaryView.setVisibility(View.GONE);
        }else{
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(card.summary);
        }

        if (downloadHelper != null) {
            downloadHelper.bind(card, tag);
        }
    }

    @Override
    public void updateViews() {
        if (!TextUtils.isEmpty(card.getImage())) {
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageUrl(card.getImage(), 3, true);
        } else {
            iconImage.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        // Events of other types, or for another ad id, are ignored, so each holder only tracks its
        // own card's download.
        if(event != null && event instanceof AdProgressEvent) {
            AdProgressEvent evnt = (AdProgressEvent) event;
            if (card != null && card.getAdId() == evnt.adId && downloadHelper != null) {
                downloadHelper.updateProgress(evnt.status, evnt.progress);
            }
        }
    }
}
