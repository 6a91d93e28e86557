/*
 * A list row whose whole view, when tapped, asks the holder's secondary listener to reload the
 * feed; it binds no data.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ClickableCardHolder extends ListenerViewHolder {
    public ClickableCardHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracing enter and exit calls wrap the handler, and the null check makes a
                // tap before setSecondaryListener do nothing.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (secondaryListener != null) {
                    secondaryListener.reloadFeed();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void bindData(Object data) {
    }
}
