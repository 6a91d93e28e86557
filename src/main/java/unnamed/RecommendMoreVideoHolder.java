package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import org.json.JSONException;

/**
 * The row that stands where the recommended videos go until they arrive; a tap asks for them
 * again.
 */
public class RecommendMoreVideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private CommentListAdapter adapter;

    public RecommendMoreVideoHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void bind(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter == null) {
            return;
        }
        try {
            adapter.loadRelatedAgain();
        } catch (JSONException e) {
            Log.w("RecommendMoreVideoHolder", "reload failed", e);
        }
    }
}
