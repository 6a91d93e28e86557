/*
 * Shows a tip row in the comment list that, when bound as touchable, reloads comments through the
 * adapter on tap.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class EmptyTipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CommentListAdapter tipItem;

    public EmptyTipViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A non-touchable bind clears the listener, so a recycled row does not keep a previous tap
     * action.
     */
    public void bindTip(CommentListAdapter item, boolean touchable) {
        tipItem = item;
        View loadTip = itemView.findViewById(R.id.emptyTip);
        if (touchable) {
            loadTip.setOnClickListener(this);
        } else {
            loadTip.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Relies on bindTip having set tipItem; taps only reach here after a touchable bind.
        tipItem.loadComments();
        NBSEventTraceEngine.onClickEventExit();
    }
}
