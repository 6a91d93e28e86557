/*
 * Binds ad cards in a list by item type. It picks a layout for the type, inflates it only when no
 * reusable view is passed, and fills it through AdBaseCardView. Cards whose ads have expired are
 * collapsed instead. It also keeps two exposure trackers in step with the screen: binding a live
 * ad and the exposed methods report appearances, onViewRecycled reports disappearances, and
 * clearExposures resets both. The CardItem stored as each bound view's tag lets onViewRecycled
 * find the ad when the view leaves.
 */
package unnamed;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.feed.AdBaseCardView;
import com.wellatro.ad.ui.feed.AdCardTemplate19;
import com.wellatro.ad.ui.feed.AdCardTemplate7;

public class AdListViewBinder {
    private LayoutInflater inflater;
    private AdCardCallback callback;
    private boolean nightMode;
    /**
     * Told of an appearance by bindCardView and onAdExposed, and of a disappearance by
     * onViewRecycled.
     */
    private AdExposureTracker adExposureTracker;
    private AdvertorialExposureTracker advertorialExposureTracker;

    public AdListViewBinder(@NonNull AdCardCallback callback, @NonNull LayoutInflater inflater) {
        // Night mode is read once here. bindItemView uses the nightMode passed with each call.
        this.nightMode = NightModeManager.getInstance().isNightMode();
        this.inflater = inflater;
        this.callback = callback;
        adExposureTracker = new AdExposureTracker();
        advertorialExposureTracker = new AdvertorialExposureTracker();
    }

    /**
     * Dispatches on item.type.value, not on the ad's template, and expects item.data to be an
     * AdvertisementCard. contentView must be null or a view previously returned for the same type,
     * because a passed view is reused without checking which layout it came from.
     */
    public View bindItemView(@NonNull CardItem item, int position, View contentView, ViewGroup parent, boolean nightMode) {
        //create dummy view if it's wrong type.

        AdvertisementCard ad = (AdvertisementCard) item.data;

        // Most types map to the layout with the same number. Type 8 uses its ns variant, and types
        // 43 and 45 share layout 43.
        switch (item.type.value) {
            case 3:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_3, item, nightMode);
            case 4:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_4, item, nightMode);
            case 5:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_5, item, nightMode);
            case 7:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_7, item, nightMode);
            case 203:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_203, item, nightMode);
            case 207:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_207, item, nightMode);
            case 13:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_13, item, nightMode);
            case 11:
                // Type 11 binds twice. The first call inflates layout 11 when needed, and the
                // second receives that non-null view, so layout 13 is not inflated. The same view
                // is filled and reported as appearing a second time.
                contentView = bindCardView(position, contentView, parent, R.layout.ad_news_list_template_11, item, nightMode);
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_13, item, nightMode);
            case 8:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_8_ns, item, nightMode);
            case 9:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_9, item, nightMode);
            case 10:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_10, item, nightMode);
            case 15:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_15, item, nightMode);
            case 19:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_19, item, nightMode);
            case 20:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_20, item, nightMode);
            case 21:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_21, item, nightMode);
            case 23:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_23, item, nightMode);
            case 25:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_25, item, nightMode);
            case 26:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_26, item, nightMode);
            case 29:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_29, item, nightMode);
            case 30:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_30, item, nightMode);
            case 31:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_31, item, nightMode);
            case 33:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_33, item, nightMode);
            case 39:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_39, item, nightMode);
            case 46:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_46, item, nightMode);
            case 53:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_53, item, nightMode);
            case 40:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_40, item, nightMode);
            case 41:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_41, item, nightMode);
            case 56:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_56, item, nightMode);
            case 70:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_70, item, nightMode);
            case 43:
            case 45:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_43, item, nightMode);
            case 49:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_49, item, nightMode);
            case 63:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_63, item, nightMode);
            case 59:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_59, item, nightMode);
            case 220:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_220, item, nightMode);
            case 44:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_44, item, nightMode);
            case 241:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_241, item, nightMode);
            case 221:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_221, item, nightMode);
            case 37:
                return bindCardView(position, contentView, parent, R.layout.ad_news_list_template_37, item, nightMode);
            default:
                // Unknown types, such as 12, get a one-pixel transparent placeholder instead of a
                // card.
                return createEmptyView(parent);
        }
    }

    /**
     * Width -1 is MATCH_PARENT and height is one pixel, so the row takes no visible space.
     * AbsListView.LayoutParams matches a ListView parent.
     */
    private View createEmptyView(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setBackgroundColor(parent.getResources().getColor(R.color.transparent));
        view.setLayoutParams(new AbsListView.LayoutParams(-1, 1));
        return view;
    }

    /**
     * Call this when a list row is recycled. Ad card views are reset, template 19 views are
     * released, and the ad in the tag is reported as gone. For other views, only news items with
     * advertorialType 1 are reported.
     */
    public void onViewRecycled(View view) {
        if (view instanceof AdBaseCardView) {
            ((AdBaseCardView) view).onRecycled();
            if (view instanceof AdCardTemplate7) {
                int orientation = view.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT && AdCardConfig.enabled) {
                    AdCardTemplate7 templateView = (AdCardTemplate7) view;
                }
            }
            if (view instanceof AdCardTemplate19) {
                AdCardTemplate19 templateView = (AdCardTemplate19) view;
                templateView.release();
            }
            // The tag holds the CardItem from the last bind of an unexpired ad. A card collapsed
            // for expiry therefore reports that earlier ad, or nothing if it never had one.
            Object obj = view.getTag();
            if (obj instanceof CardItem) {
                CardItem item = (CardItem) obj;
                if (item.data instanceof AdvertisementCard) {
                    AdvertisementCard ad = (AdvertisementCard) item.data;
                    adExposureTracker.onDisappear(ad);
                    Logger2.d("Recycler", "Ad disappear");
                }
            }
        } else {
            Object obj = view.getTag();
            if (obj instanceof CardItem) {
                CardItem item = (CardItem) obj;
                if (item.data instanceof NewsItem2) {
                    NewsItem2 newsItem = (NewsItem2) item.data;
                    // Only advertorial items, marked by advertorialType 1, are tracked; ordinary
                    // news rows are ignored.
                    if (newsItem.advertorialType == 1) {
                        advertorialExposureTracker.onDisappear(newsItem);
                        Logger2.d("Recycler", "Advertioral disappear");
                    }
                }
            }
        }
    }

    /**
     * Reports an advertorial row, which bindItemView never binds itself. A null item is ignored.
     */
    public void onAdvertorialExposed(NewsItem2 item) {
        if (item != null) {
            advertorialExposureTracker.onAppear(item);
        }
    }

    /**
     * Reports an ad appearance outside of binding. A null ad is ignored.
     */
    public void onAdExposed(AdvertisementCard ad) {
        if (ad != null) {
            adExposureTracker.onAppear(ad);
        }
    }

    /**
     * Resets both trackers together.
     */
    public void clearExposures() {
        adExposureTracker.clear();
        advertorialExposureTracker.clear();

    }

    /**
     * layoutId is used only when contentView is null. The layout root must be an AdBaseCardView,
     * or the cast throws ClassCastException.
     */
    private View bindCardView(int position, View contentView, ViewGroup parent, int layoutId, CardItem item, boolean nightMode) {
        if (contentView == null) {
            contentView = inflater.inflate(layoutId, parent, false);
        }
        AdvertisementCard ad = (AdvertisementCard) item.data;

        AdBaseCardView cardView = (AdBaseCardView) contentView;
        // Live ad: fill the card, tag it for onViewRecycled, undo any earlier collapse, and count
        // an appearance on every bind.
        if (ad.isNotExpired()) {
            cardView.setItemData(callback, position, item, nightMode, true);
            cardView.setTag(item);
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            // A view collapsed for an expired ad may be reused here, so both visibility and
            // WRAP_CONTENT height are restored. Restoring only visibility would leave the card one
            // pixel tall.
            if (cardView.getVisibility() == View.GONE) {
                cardView.setVisibility(View.VISIBLE);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cardView.setLayoutParams(params);
            }
            adExposureTracker.onAppear(ad);
        } else {
            // Collapse the view if needed
            if (cardView.getVisibility() == View.VISIBLE) {
                // Expired ad: shrink the card to one pixel and hide it, without binding data,
                // tagging or reporting exposure. An already hidden view is left as it is.
                ViewGroup.LayoutParams params = cardView.getLayoutParams();
                params.height = 1;
                cardView.setLayoutParams(params);
                cardView.setVisibility(View.GONE);
            }
        }

        return contentView;
    }

}
