/*
 * Extends the large-image ad holder with an activity icon, a button label and a clickable
 * container that opens the ad's landing page. A tap on the container picks a URL from the bound
 * card and routes to the ad web view with it. It then files click, jump and landing-page reports
 * for the same card. updateViews first lets the parent load the large image, then fills the icon
 * and label from the card.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdActivityViewHolder extends AdLargeImageViewHolder {

    protected YdNetworkImageView activityIcon;
    protected TextView activityName;

    public AdActivityViewHolder(View itemView) {
        super(itemView);

        activityIcon = (YdNetworkImageView) itemView.findViewById(R.id.activityIcon);
        activityName = (TextView) itemView.findViewById(R.id.activityName);
        // Scaled size 11 for the label; the sign-up subclass later replaces it with size 12.
        activityName.setTextSize(DisplayUtil.scaleTextSize(11));

        View container = itemView.findViewById(R.id.activity_container);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NBSEventTraceEngine.onClickEventEnter(view, this);
                handleClick();
                // One timestamp is taken per click and sent both as the route's cid and to the
                // landing-page report, so both carry the same value.
                final long timeStamp = System.currentTimeMillis();
                String url;
                // formUrl wins when set. url drives the check, the landing report and the opened
                // page.
                if (!TextUtils.isEmpty(card.formUrl)) {
                    url = card.formUrl;
                } else {
                    url = card.getUrl();
                }

                // An empty URL, or the literal text null in any letter case, skips navigation and
                // all three reports; only handleClick and the trace calls still run.
                if (!TextUtils.isEmpty(url)
                        && !"null".equalsIgnoreCase(url)) {
                    RouterManager.getInstance()
                            .build("/m/adwebview")
                            .withSerializable("ad_card", card)
                            .withString("url", AdReporter2.buildUrl(url,
                                    String.valueOf(card.getAdId()), true))
                            .withLong("cid", timeStamp)
                            .navigate();

                    AdCardConfig.reportClick(card, null, null, null);
                    AdCardConfig.reportJump(card, true, null);
                    AdCardConfig.reportLandingPage(card, timeStamp, url);

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void updateViews() {
        super.updateViews();

        // An empty icon URL hides the icon and an empty button name clears the text.
        activityIcon.setVisibility(TextUtils.isEmpty(card.iconUrlAlt) ? View.GONE : View.VISIBLE);
        if(!TextUtils.isEmpty(card.iconUrlAlt)){
            activityIcon.setImageUrl(card.iconUrlAlt, 4, true);
        }

        if(!TextUtils.isEmpty(card.buttonName)){
            activityName.setText(card.buttonName);
        } else {
            activityName.setText("");
        }
    }
}
