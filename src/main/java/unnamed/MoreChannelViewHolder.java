/*
 * Shows a "more" row under an audio or a video list. bind stores the activity and sourceId and
 * sets the title. A click looks up a subscribed channel by a name chosen from isFm, reports the
 * click when the activity allows it, and opens search results for that channel.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

@NBSInstrumented
public class MoreChannelViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private boolean isFm;
    private TextView titleView;
    private View moreView;
    private Activity activity;
    private String sourceId;
    /**
     * Public and overwritten on every click, with 106 for the audio variant and 107 for video.
     */
    public int actionId = 102;

    public MoreChannelViewHolder(View view, boolean isFm) {
        super(view);
        this.isFm = isFm;
        titleView = (TextView) view.findViewById(R.id.more_audio_title);
        moreView = view.findViewById(R.id.more_audio);
        if (moreView != null) {
            moreView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        String chnName = isFm ? "电台" : "视频";

        actionId = isFm ? 106 : 107;
        Channel channel = ChannelGroupManager.getInstance().findSubscribedChannel(chnName);
        String chnId = null;
        // When no subscribed channel matches, a channel carrying only the name is built. Without a
        // bound activity the click then ends before any reporting or launch.
        if (channel == null) {
            // not book before.
            channel = new Channel();
            channel.name = chnName;
            if (activity == null) {
                // do nothing
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        } else {
            chnId = channel.channelId;
        }
        ContentValues contentValues = new ContentValues();
        // The literal "notBookedBefore" stands in for an empty or missing channel id in the stat
        // values.
        if (TextUtils.isEmpty(chnId)) {
            contentValues.put("chnId", "notBookedBefore");
        } else {
            contentValues.put("chnId", chnId);
        }
        // The click is reported only when the bound activity is a HipuBaseAppCompatActivity.
        if (activity != null && activity instanceof HipuBaseAppCompatActivity) {
            StatsReporter2.reportClick(((HipuBaseAppCompatActivity) activity).getPageEnumId(),
                    actionId, channel, null, null, sourceId, ClientInfoManager.getInstance().sessionId,
                    ClientInfoManager.getInstance().userToken, contentValues);
        }
        Analytics.onEventValue(null, "clickChannel", isFm ? "relatedAudios" : "allCommendVideos");
        ArticleNavigator.launchSearchResult(activity, channel);

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A null activity is ignored entirely, so the earlier activity and sourceId stay in place.
     */
    public void bind(Activity activity, String sourceId) {
        if (activity != null) {
            this.activity = activity;
            this.sourceId = sourceId;
            if (isFm) {
                titleView.setText(activity.getString(R.string.content_click_to_fm));
            } else {
                titleView.setText(activity.getString(R.string.content_click_more_video));
            }
        }
    }
}
