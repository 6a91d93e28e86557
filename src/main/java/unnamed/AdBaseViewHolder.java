package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the ad rows of the comment page (AdViewHolderFactory): binds the title, source and tag
 * of the ad, keeps its exposure and click state (tagged R.id.ad_view_report) and opens the ad on
 * a tap. Subclasses fill their own views in updateViews.
 */
public abstract class AdBaseViewHolder extends AdHolder implements View.OnClickListener {
    protected AdvertisementCard card;
    /** The exposure and click state of the bound ad. */
    protected final AdViewReporter tag = new AdViewReporter();
    /** Set by templates with a sign-up form, whose taps go to the form instead of the ad. */
    protected boolean hasForm = false;
    protected TextView titleView;
    protected TextView sourceView;
    protected TextView tagView;
    private AdDownloadAction adModel;

    public AdBaseViewHolder(View itemView) {
        super(itemView);
        itemView.setTag(R.id.ad_view_report, tag);
        titleView = (TextView) itemView.findViewById(R.id.title);
        sourceView = (TextView) itemView.findViewById(R.id.source);
        tagView = (TextView) itemView.findViewById(R.id.tag);
        itemView.setOnClickListener(this);
    }

    /**
     * The comment page registers every ad row on the event bus while it is attached. Rows with a
     * download button (AdDownloadViewHolder) follow the progress events of their ad; the other
     * rows show nothing that an ad event changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
    }

    @Override
    public void bind(AdvertisementCard ad, String docId) {
        setData(ad, docId);
        updateViews();
    }

    /** The title falls back to the summary; the tag shows the ad's flag unless it has none. */
    public void setData(AdvertisementCard adCard, String source) {
        this.card = adCard;
        tag.reset();
        tag.clearClick();
        tag.setAdCard(card);
        if (titleView != null) {
            String title = !TextUtils.isEmpty(card.title) ? card.title : card.summary;
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleView.setText(title);
            titleView.setTextColor(getTextColor());
        }
        if (sourceView != null) {
            sourceView.setText(TextUtils.isEmpty(card.source) ? "" : card.source);
        }
        if (tagView != null) {
            if (card.noFlag) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(TextUtils.isEmpty(card.adsFlag)
                        ? itemView.getResources().getString(R.string.ad_default_tag) : card.adsFlag);
            }
        }
    }

    public abstract void updateViews();

    protected int getTextColor() {
        return itemView.getResources().getColor(NightModeManager.getInstance().isNightMode()
                ? R.color.title_text_nt : R.color.title_text);
    }

    /** Marks the reader's click on the ad; the tap reports it where the ad opens. */
    protected void handleClick() {
        tag.markClicked();
    }

    /** A single handler per holder, retargeted to the given ad on every call. */
    protected AdDownloadAction getAdModel(AdvertisementCard ad) {
        if (adModel == null) {
            adModel = AdDownloadAction.create(ad);
        } else {
            adModel.setAd(ad);
        }
        return adModel;
    }

    @Override
    public void onClick(View v) {
        if (card == null || hasForm) {
            return;
        }
        handleClick();
        tag.recordClick();
        getAdModel(card).open(v.getContext());
    }
}
