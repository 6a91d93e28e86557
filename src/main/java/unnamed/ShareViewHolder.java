/*
 * Shows four share buttons for one news item and shares it to the platform matching the tapped
 * button. onClick maps the button id to a ShareTarget. shareTo builds ShareContent from the news
 * and its channel, hands it to AppConfigProvider with a ShareResultListener, then reports and logs
 * the share. setNews must be called before any click, since shareTo reads news.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

@NBSInstrumented
public class ShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public NewsItem news;

    private final View momentsButton;
    private final View wechatButton;
    private final View qqButton;
    private final View qqZoneButton;

    public ShareViewHolder(View itemView) {
        super(itemView);
        momentsButton = itemView.findViewById(R.id.btnPengyouquan);
        momentsButton.setOnClickListener(this);
        wechatButton = itemView.findViewById(R.id.btnWechatFriends);
        wechatButton.setOnClickListener(this);
        qqButton = itemView.findViewById(R.id.btnQQFriends);
        qqButton.setOnClickListener(this);
        qqZoneButton = itemView.findViewById(R.id.btnQQZone);
        qqZoneButton.setOnClickListener(this);
    }

    public void setNews(@NonNull NewsItem news) {
        this.news = news;
    }

    /**
     * Nothing happens unless the row's context is an Activity. pageId stays 0 outside
     * HipuBaseAppCompatActivity, and sourceType stays 0 outside NewsActivity.
     */
    private void shareTo(ShareTarget target) {
        Context context = itemView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            int pageId = 0;
            if (activity instanceof HipuBaseAppCompatActivity) {
                pageId = ((PageEnumProvider) activity).getPageEnumId();
            }
            int sourceType = 0;
            if (activity instanceof NewsActivity) {
                sourceType = ((NewsActivity) activity).getSourceType();
            }

            ShareContent shareContent = ShareContent.create(news, ChannelGroupManager.getInstance().findChannel(news.channelId));
            // Source types 11, 16, 17 and 30 set the social flag; other values leave the content
            // as created.
            if (sourceType == 11
                    || sourceType == 17
                    || sourceType == 16
                    || sourceType == 30) {
                shareContent.setSocialFlag(true);
            }
            SharePlatform mediaType = target.toSocialMedia();
            // A target with no platform mapping shares and logs nothing.
            if (mediaType != null) {
                AppConfigProvider.getInstance().share(activity, shareContent, mediaType, new ShareResultListener(activity, shareContent, mediaType, false));
                StatsReporter2.reportAction(shareContent.getShareType(), target.getShareTypeId(), pageId, 115);
                RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.logShareDocWithSource(shareContent, sourceType, "newsContentView", target.getKey(), news.contentType);
                request.send();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Views with other ids share nothing, but the trace exit below still runs.
        switch (v.getId()) {
            case R.id.btnPengyouquan: {
                shareTo(ShareTarget.MOMENTS);
                break;
            }
            case R.id.btnWechatFriends: {
                shareTo(ShareTarget.WECHAT);
                break;
            }
            case R.id.btnQQFriends: {
                shareTo(ShareTarget.QQ);
                break;
            }
            case R.id.btnQQZone: {
                shareTo(ShareTarget.QQ_ZONE);
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
