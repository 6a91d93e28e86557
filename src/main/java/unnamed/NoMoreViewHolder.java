/*
 * Shows a list footer with one button. When tapped, it makes sure a fixed channel group entry is
 * subscribed and then opens the home activity on that group. If the channel store already contains
 * the entry it navigates at once. Otherwise it subscribes asynchronously and navigates from the
 * result callback, whether or not the subscription succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

@NBSInstrumented
public class NoMoreViewHolder extends ListenerViewHolder<Integer> implements View.OnClickListener {

    NoMoreViewHolder(View itemView) {
        super(itemView);
        View retry = itemView.findViewById(R.id.noMoreBtn);
        retry.setOnClickListener(this);
    }

    @Override
    public void bindData(Integer data) {

    }

    @Override
    public void onClick(final View v) {
        // The trace engine's enter call pairs with the exit call at the end of onClick, so both
        // branches stay inside one traced click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.noMoreBtn) {
            final Channel category = ChannelGroupManager.getInstance().findChannelInGroup("g245", "g245");
            ChannelStore channelStore = DataCenter.getInstance().getChannelStore();
            if (channelStore != null && channelStore.containsEntry(category, "g245")) {
                createHiddenView(v.getContext());
            } else {
                Channel channel = category;
                // When the group lookup finds nothing, a bare Channel carrying only the fromId is
                // subscribed instead.
                if (channel == null) {
                    channel = new Channel();
                    channel.fromId = "g245";
                }
                ChannelGroupManager.getInstance().subscribeChannel("g245", channel, "immersiveVideo", 0, new ChannelGroupManager.ChannelResultListener() {
                    @Override
                    public void onResult(int i, Channel channel) {
                        if (i == 0 && channel != null) {
                            new StatEvent.StatEventBuilder(301)
                                    .setChannelId(channel.channelId)
                                    .setFromId(channel.fromId)
                                    .setName(channel.name).build();
                        }
                        createHiddenView(v.getContext());
                    }
                });
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    private void createHiddenView(Context context) {
        // Navigation needs an Activity, so a view whose context is not an Activity leads to no
        // launch.
        if (context instanceof Activity) {
            NavibarHomeActivity.launchToGroup((Activity) context, "g245", "g245", false);
        }
    }
}
