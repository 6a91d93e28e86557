/*
 * Drives a row that shows an activities count and a red point, and forwards clicks to the
 * ActivitiesListener passed in. The holder hands its own CountListener to that listener, which
 * then pushes count and treasure-box state into the views. When the holder is registered on the
 * event bus, a clear event hides the red point and detaches the count listener. A state change
 * event that reports disabled attaches it again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelViewHolder2 extends RecyclerView.ViewHolder {
    private YdTextView countView;
    private View redPointView;
    private ActivitiesListener listener;
    /**
     * One instance per holder, so the object removed later is the same one that was added.
     */
    private ChannelViewHolder2.CountListener countListener = new ChannelViewHolder2.CountListener() {
        @Override
        public void onCountChanged(String count, boolean hasTreasureBox) {
            // A null or empty count hides the count text.
            ChannelViewHolder2.this.countView.setVisibility(TextUtils.isEmpty(count)?View.GONE:View.VISIBLE);
            ChannelViewHolder2.this.countView.setText(count);
            // The red point follows hasTreasureBox alone, whether or not a count is shown.
            ChannelViewHolder2.this.redPointView.setVisibility(hasTreasureBox?View.VISIBLE:View.GONE);
        }
    };

    public ChannelViewHolder2(View itemView, ActivitiesListener helper) {
        super(itemView);
        this.listener = helper;
        this.countView = (YdTextView)itemView.findViewById(R.id.activities_count);
        this.redPointView = itemView.findViewById(R.id.activities_red_point);
        // Hidden until the first count update arrives.
        this.redPointView.setVisibility(View.GONE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace engine's enter and exit calls wrap the click handling.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(ChannelViewHolder2.this.listener != null) {
                    ChannelViewHolder2.this.listener.onActivitiesClicked();
                }

                NBSEventTraceEngine.onClickEventExit();
            }
        });
        if(this.listener != null) {
            this.listener.addCountListener(this.countListener);
        }

        if(this.listener != null) {
            this.listener.removeCountListener(null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEventMainThread(RedPointClearEvent event) {
        if(this.redPointView != null) {
            this.redPointView.setVisibility(View.GONE);
        }

        if(this.listener != null) {
            // Once detached, count updates no longer reach this row until a StateChangeEvent
            // attaches the listener again.
            this.listener.removeCountListener(this.countListener);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEventMainThread(StateChangeEvent event) {
        // Reattaches only when the event reports disabled; a null event or an enabled state
        // changes nothing.
        if(event != null && !event.enabled && this.listener != null) {
            this.listener.addCountListener(this.countListener);
        }

    }

    public interface CountListener {
        void onCountChanged(String count, boolean hasTreasureBox);
    }

    public interface ActivitiesListener {
        void onActivitiesClicked();

        void addCountListener(ChannelViewHolder2.CountListener countListener);

        void removeCountListener(ChannelViewHolder2.CountListener countListener);
    }
}
