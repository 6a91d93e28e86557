/*
 * Shows a single ad image in a list row and reports its impressions and clicks. bind must run
 * before any click, since it stores the ad target, page doc id and context that onClick reads. A
 * click opens the ad's target URL through the activity launcher, then sends stat 2502 with the
 * same position, page and doc id as the impression.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

@NBSInstrumented
public class AdCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    Context context;
    AudioCard.AdTarget adTarget;

    String pageId;
    private YdRatioImageView imageView;

    CommentListAdapter adData;

    public AdCardViewHolder(View itemView) {
        super(itemView);

        // Only the image has this holder as its click listener, so taps elsewhere in the row do
        // not open the ad.
        imageView = (YdRatioImageView)itemView.findViewById(R.id.ad_image);
        imageView.setOnClickListener(this);
    }

    public void bind(CommentListAdapter data, AudioCard card, Context context) {
        this.adData = data;
        this.adTarget = card.adTarget;
        this.pageId = card.docId;
        this.context = context;
        imageView.setImageUrl(adTarget.imageUrl, 0, true);

        // Stat 2501 is sent on every bind, so a recycled holder bound again reports another
        // impression.
        new StatEvent.StatEventBuilder(2501)
                .position(34)
                .page(1055)
                .pageName("ActivityNews")
                .docId(pageId)
                .send();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = ActivityLauncher.getInstance().from(context)
                .url(adTarget.targetUrl)
                .build();

        context.startActivity(intent);

        new StatEvent.StatEventBuilder(2502)
                .position(34)
                .page(1055)
                .pageName("ActivityNews")
                .docId(pageId)
                .send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
