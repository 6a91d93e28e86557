/*
 * Measures how much of each feed item is on screen after every scroll and drives ad reporting from
 * that. ExposureCalculator fills the visible and hidden maps from the scrolled view. For visible
 * items, the tracker sets each ad view's exposure timer and reports advertorial exposures. For
 * hidden items, it resets those timers and re-arms advertorial reporting. Ad data is found through
 * view tags, so views without these tags are skipped.
 */
package unnamed;

import com.wellatro.news.R;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ExposureTracker implements ScrollableView.OnScrollListener {

    /**
     * Both maps are refilled by ExposureCalculator on each scroll and kept ordered by their
     * integer key. The loops below read them right after that call.
     */
    private final TreeMap<Integer, ExposureCalculator.ExposureItem> visibleReports = new TreeMap<>();
    private final TreeMap<Integer, ExposureCalculator.ExposureItem> hiddenReports = new TreeMap<>();
    /**
     * Maps each advertorial view to the item last reported for it. When put returns a different
     * item, a new report is sent.
     */
    private final Map<Object, Object> reportedAdvertorials = new HashMap<>();

    ExposureTracker() {
    }

    @Override
    public void onScrollStateChanged(final ScrollableView scrollableLayout, int newState) {
    }

    @Override
    public void onScrolled(ScrollableView scrollableLayout, int offsetX, int offsetY, int firstVisibleItemPosition, int lastVisibleItemPosition, int visibleItemCount) {
        ExposureCalculator.calculateExposure(scrollableLayout.getView(), visibleReports, hiddenReports, 0.0D);
        AdViewReporter reporter;
        for (final ExposureCalculator.ExposureItem item : visibleReports.values()) {
            if (item != null) {
                if (item.view != null) {
                    final Object ad = item.view.getTag(R.id.ad_view_report);
                    if (ad instanceof AdViewReporter) {
                        reporter = (AdViewReporter) ad;
                        // The exposure seconds from AdStyleManager are converted to milliseconds;
                        // for example, 3 seconds gives 3000.
                        reporter.setExposureDuration(1000 * AdStyleManager.getInstance().getExposureSeconds());

                        // Taking visibleRatio as a percentage, the timer runs only while more than
                        // half the view is shown: 60 starts it, and exactly 50 stops it.
                        if (item.visibleRatio > 50D) {
                            reporter.startExposureTimer(1000);
                        } else {
                            reporter.stopExposureTimer();
                        }

                        // Visibility is reported separately from the timer. For example, a ratio
                        // of 30 calls onVisible but still stops the timer.
                        if (item.visibleRatio > 0D) {
                            reporter.onVisible();
                        } else {
                            reporter.onInvisible();
                        }
                    }

                    final Object advertorial = item.view.getTag(com.wellatro.ad.R.id.ad_advertiorial_report);
                    // For example, the first scroll that shows item A in a view reports A. Later
                    // scrolls get A back from put and skip the report. If the view is rebound to
                    // item B, put returns A and B is reported.
                    if (advertorial instanceof NewsItem2) {
                        // reports once per view and item until the view is hidden again
                        if (reportedAdvertorials.put(item.view, advertorial) != advertorial) {
                            // Reporting is tracked per advertorial view, together with the item
                            // it currently shows.
                            AdReporter2.reportExposure(AdvertisementCard.parseStringArrayJson(((NewsItem2) advertorial).exposureUrls), ((NewsItem2) advertorial).docId, true);
                        }
                    }
                }
            }
        }
        for (final ExposureCalculator.ExposureItem item : hiddenReports.values()) {
            if (item != null) {
                if (item.view != null) {
                    final Object ad = item.view.getTag(R.id.ad_view_report);
                    if (ad instanceof AdViewReporter) {
                        reporter = (AdViewReporter) ad;
                        // A hidden ad view is reset as well as stopped, whereas a visible view at
                        // or below half is only stopped.
                        reporter.resetExposure();
                        reporter.stopExposureTimer();
                        reporter.onInvisible();
                    }
                    final Object advertiorial = item.view.getTag(com.wellatro.ad.R.id.ad_advertiorial_report);
                    if (advertiorial instanceof NewsItem2) {
                        // Hiding an advertorial view re-arms reporting for that view.
                        reportedAdvertorials.remove(item.view);
                    }
                }
            }
        }
    }
}
