/*
 * Picks the layout and view holder class for an ad template by comparing the given template's id
 * with each known AdTemplate constant in turn, so a different object with the same id still
 * matches. Each match inflates its own layout into the given parent without attaching it, leaving
 * that to the RecyclerView, and wraps the result in the matching holder. An id that matches no
 * branch gets a PlaceholderViewHolder2 built from the parent's context, with no layout inflated.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;

public class AdViewHolderFactory {

    public RecyclerView.ViewHolder createHolder(LayoutInflater inflater, @NonNull ViewGroup viewGroup, @NonNull AdTemplate templateId) {
        RecyclerView.ViewHolder holder;
        // Branches are checked top to bottom and the first matching id wins; a new template needs
        // its own branch above the final else, or it falls through to the placeholder.
        if (AdTemplate.AD_TP_101.id == templateId.id
                || AdTemplate.AD_TP_103.id == templateId.id) {
            // Templates 101 and 103 share one layout and the same large-image holder.
            View adView = inflater.inflate(R.layout.ad_content_view_101_103, viewGroup, false);
            holder = new AdLargeImageViewHolder(adView);
        } else if (AdTemplate.AD_TP_104.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_104, viewGroup,
                    false);
            holder = new AdSmallImageViewHolder(adView);
        } else if (AdTemplate.AD_TP_105.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_105, viewGroup,
                    false);
            // Template 105 is the app download ad, whose holder follows download progress events.
            holder = new AdDownloadViewHolder(adView);
        } else if (AdTemplate.AD_TP_107.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_107, viewGroup,
                    false);
            holder = new AdTemplate107ViewHolder(adView);
        } else if (AdTemplate.AD_TP_111.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_111, viewGroup,
                    false);
            // Template 111 opens its landing page from the activity container, while 116 uses the
            // sign-up form subclass of the same holder.
            holder = new AdActivityViewHolder(adView);
        } else if (AdTemplate.AD_TP_116.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_116, viewGroup,
                    false);
            holder = new AdSignUpViewHolder(adView);
        } else if (AdTemplate.AD_TP_117.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_117, viewGroup,
                    false);
            // Template 117 has its own layout and a holder whose height is 0.44 of the screen
            // width, where 107's holder uses a third.
            holder = new AdTall107ViewHolder(adView);
        } else if (AdTemplate.AD_TP_113.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_113, viewGroup,
                    false);
            holder = new AdLargeImage113ViewHolder(adView);
        } else if (AdTemplate.AD_TP_120.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_120, viewGroup,
                    false);
            holder = new AdLargeImage120ViewHolder(adView);
        } else if (AdTemplate.AD_TP_121.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_121, viewGroup, false);
            // From 121 on, each template id maps one-to-one to its own layout and a holder class
            // named after it.
            holder = new AdTemplate121ViewHolder(adView);
        } else if (AdTemplate.AD_TP_125.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_125, viewGroup, false);
            holder = new AdTemplate125ViewHolder(adView);
        } else if (AdTemplate.AD_TP_126.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_126, viewGroup, false);
            holder = new AdTemplate126ViewHolder(adView);
        } else if (AdTemplate.AD_TP_127.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_127, viewGroup, false);
            holder = new AdTemplate127ViewHolder(adView);
        } else if (AdTemplate.AD_TP_131.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_131, viewGroup, false);
            holder = new AdTemplate131ViewHolder(adView);
        } else if (AdTemplate.AD_TP_135.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_135, viewGroup, false);
            holder = new AdTemplate135ViewHolder(adView);
        } else if (AdTemplate.AD_TP_136.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_136, viewGroup, false);
            holder = new AdTemplate136ViewHolder(adView);
        } else if (AdTemplate.AD_TP_140.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_140, viewGroup, false);
            holder = new AdTemplate140ViewHolder(adView);
        } else if (AdTemplate.AD_TP_141.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_141, viewGroup, false);
            holder = new AdTemplate141ViewHolder(adView);
        } else if (AdTemplate.AD_TP_145.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_145, viewGroup, false);
            holder = new AdTemplate145ViewHolder(adView);
        } else if (AdTemplate.AD_TP_146.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_146, viewGroup, false);
            holder = new AdTemplate146ViewHolder(adView);
        } else if (AdTemplate.AD_TP_156.id == templateId.id) {
            View adView = inflater.inflate(R.layout.ad_content_view_156, viewGroup, false);
            holder = new AdTemplate156ViewHolder(adView);
        } else {
            // Every unknown id ends here, so the method never returns null.
            holder = new PlaceholderViewHolder2(viewGroup.getContext());
        }

        return holder;
    }
}
