/*
 * Wraps one inflated RecyclerView row and gives chainable setters for text, images and visibility.
 * Each setter looks up its child view through findView, which searches the row once per id and
 * reuses the cached view after that. A click anywhere on the row goes to an optional
 * ClickCallback, and NBSEventTraceEngine enter and exit calls wrap that callback.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class GenericViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final Context context;
    private final View itemView;
    /**
     * Cache of child views keyed by view id, filled lazily by findView.
     */
    private final SparseArray<View> views;
    private ClickCallback clickCallback;

    public interface ClickCallback {
        void onAction();
    }

    public GenericViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        // The holder itself handles clicks on the whole row and passes them to clickCallback.
        this.itemView.setOnClickListener(this);
        this.views = new SparseArray<>();
    }

    /**
     * Inflates with attachToRoot false, so the row takes parent's layout params but is left for
     * the RecyclerView to attach.
     */
    public static GenericViewHolder create(Context context, ViewGroup parent, int layout) {
        View itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        return new GenericViewHolder(context, itemView);
    }

    /**
     * Searches the row only on a cache miss. A missing id stores null, which reads back as a miss,
     * so that id is searched again on the next call.
     */
    private View findView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        return view;
    }

    public GenericViewHolder setText(int viewId, CharSequence sequence) {
        ((TextView) this.findView(viewId)).setText(sequence);
        return this;
    }

    /**
     * wGap and hGap are applied as a custom image size only when round is 5; with any other round
     * value the view keeps its own size.
     */
    public GenericViewHolder setImage(int viewId, String URL, int round, boolean useCache, int wGap, int hGap) {
        YdNetworkImageView imageView = (YdNetworkImageView) this.findView(viewId);

        if (round == 5) {
            imageView.setCustomizedImageSize(wGap, hGap);
        }

        imageView.setImageUrl(URL, round, useCache);

        return this;
    }

    public GenericViewHolder setVisible(int view, boolean visible) {
        this.findView(view).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Replaces any earlier callback; passing null turns click forwarding off.
     */
    public GenericViewHolder setClickCallback(ClickCallback c) {
        this.clickCallback = c;
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no callback set, the click is only traced.
        if (this.clickCallback != null) {
            this.clickCallback.onAction();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
