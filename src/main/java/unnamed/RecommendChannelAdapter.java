/*
 * ListView adapter showing channels as buttons; a tap opens search results for that channel and
 * closes the hosting activity. getView reuses row views through a ChannelViewHolder tag and
 * attaches a new click listener on each call. The listener copies the channel, logs an analytics
 * event, reports the click with the page id and pageSource when the host is the app's base
 * activity type, and then navigates. The activity is taken from the parent's context at click time
 * and cleared afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

public class RecommendChannelAdapter extends BaseAdapter {
    private static final String TAG = RecommendChannelAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Source id passed into the click report; set by the caller, 0 by default.
     */
    public int pageSource;
    private List<Channel> channels;

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null for every position; getView reads the channel list directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(final int pos, View cv, final ViewGroup parent) {
        final Channel channel = channels.get(pos);
        if (cv == null) {
            // The inflater is created from the parent's context on first use.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            // Inflated with no parent, so layout params from the layout root are not applied to
            // the row.
            cv = inflater.inflate(R.layout.item_recommend_channel, null);
            ChannelViewHolder mViewHolder = new ChannelViewHolder();
            mViewHolder.channelButton = (TextView) cv.findViewById(R.id.btnChannel);
            cv.setTag(mViewHolder);
        }

        ChannelViewHolder holder = (ChannelViewHolder) cv.getTag();
        holder.channelButton.setText(channels.get(pos).name);
        // A new listener replaces the old one on each bind, so a recycled row always acts on the
        // channel at its current position.
        holder.channelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The channel passed on is a new object holding five fields copied from the tapped
                // channel.
                Channel c = new Channel();
                c.name = channel.name;
                c.type = channel.type;
                c.channelId = channel.channelId;
                c.meta = channel.meta;
                c.fromId = channel.fromId;
                ContentValues cv = new ContentValues();
                cv.put("actionSrc", "NoSearchResult");
                Analytics.logEvent(v.getContext(), "clickChannel");
                // The activity is looked up only when none is cached; it is set back to null after
                // finish, so the next tap looks it up again.
                if (activity == null && parent.getContext() instanceof Activity) {
                    activity = (Activity) parent.getContext();
                }
                if (activity != null && activity instanceof HipuBaseAppCompatActivity) {
                    StatsReporter2.report(((HipuBaseAppCompatActivity) activity).getPageEnumId(), pageSource, c, null, null, null,
                            ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, cv);
                }
                ArticleNavigator.launchSearchResult(activity, c);
                activity.finish();
                activity = null;
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return cv;
    }

    static class ChannelViewHolder {
        TextView channelButton;
    }
}
