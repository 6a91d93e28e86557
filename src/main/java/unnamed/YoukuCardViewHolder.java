/*
 * Shows a third-party video card built from an ArticleCard2's text bundle and opens it either in
 * an external app or in the in-app web view. bind copies bundle fields into the image, title and
 * duration tag, keeps the doc id, channel id and both URLs for onClick, and logs one exposure per
 * holder instance. onClick prefers the app URL when a specific package is installed, otherwise
 * falls back to the web URL, and then logs which route it took.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;

@NBSInstrumented
public class YoukuCardViewHolder extends PlaceholderViewHolder2 implements View.OnClickListener {
    private YdNetworkImageView imageView;
    private TextView titleView;
    private TextView tagView;
    private TextView countView;

    private String docId;
    private String channelId;
    private String webUrl;
    private String appUrl;
    /**
     * Set on the first bind and never cleared, so a reused holder reports exposure only once.
     */
    private boolean exposed = false;

    public YoukuCardViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.news_image);
        tagView = itemView.findViewById(R.id.news_tag);
        titleView = itemView.findViewById(R.id.news_title);
        countView = itemView.findViewById(R.id.txtCount);
        itemView.setOnClickListener(this);
    }

    public void bind(ArticleCard2 articleCard2) {
        TextBundle t = articleCard2.textBundle;
        channelId = articleCard2.reportChannelId;
        webUrl = t.thirdValue;
        appUrl = t.sixthValue;
        imageView.setImageUrl(t.firstValue, 3, true);
        titleView.setText(t.fifthValue);
        titleView.setTextSize(DisplayUtil.scaleTextSize(15.0F));
        docId = articleCard2.docId;
        String v = null;
        // A missing or non-numeric duration throws, leaving v null and hiding the tag; e.g.
        // "125.7" is truncated to 125 before formatting.
        try {
            float vv = Float.parseFloat(t.secondValue);
            v = TextFormatter.formatDuration((int) vv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(v)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setText(v);
            tagView.setVisibility(View.VISIBLE);
        }
        if (!exposed) {
            exposed = true;
            // The exposure log and stat event 3186 both rely on the bound channel id and doc id.
            new ActionLogger().logAction(channelId, "" + AccountManager.getInstance().getAccount().userId, "exposure");
            ContentValues cv = new ContentValues(1);
            cv.put("title", t.fifthValue);
            new StatEvent.StatEventBuilder(3186)
                    .page(34)
                    .docId(docId)
                    .extras(cv)
                    .send();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With neither URL set there is nothing to open, and nothing is logged.
        if (TextUtils.isEmpty(webUrl) && TextUtils.isEmpty(appUrl)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The app route needs both the installed package and a non-empty app URL; otherwise the
        // web route is used.
        boolean flag = AppInstallUtil.isInstalled("com.youku.phone") && !TextUtils.isEmpty(appUrl);
        String title = titleView.getText().toString();
        if (flag) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            itemView.getContext().startActivity(intent);
        } else {
            if (TextUtils.isEmpty(webUrl)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (webUrl.indexOf("http") != 0) {
                webUrl = "https://" + webUrl;
            }
            // The web view opens only from a BaseActivity host, but the h5 action is logged either
            // way.
            if (v.getContext() instanceof BaseActivity) {
                YdWebViewActivity.launchActivity((BaseActivity) v.getContext(), title, true, webUrl);
            }
        }
        // flag picks the logged route name here and in the open_detail extra below.
        new ActionLogger().logAction(channelId, "" + AccountManager.getInstance().getAccount().userId, flag ? "openyouku_app" : "openyouku_h5");
        ContentValues cv = new ContentValues(2);
        cv.put("title", title);
        cv.put("open_detail", flag ? "app" : "h5");
        new StatEvent.StatEventBuilder(3187)
                .page(34)
                .docId(docId)
                .extras(cv)
                .send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
