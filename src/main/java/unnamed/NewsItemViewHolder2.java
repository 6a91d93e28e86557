/*
 * Footer row for one NewsItem that offers a view-source link and a report-problem entry. bind
 * stores the item and sets which entries are visible. onClick, shared by both entries, starts the
 * matching activity and logs the click. The page id for the view-source statistic is read from the
 * context once, when the holder is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;

@NBSInstrumented
public class NewsItemViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Stays 0 when the context does not implement PageEnumProvider.
     */
    private int pageEnumId = 0;

    private TextView sourceView;
    private RelativeLayout reportView;

    private NewsItem item;

    public NewsItemViewHolder2(View itemView) {
        super(itemView);
        sourceView = (TextView) itemView.findViewById(R.id.view_source);
        sourceView.setOnClickListener(this);

        reportView = (RelativeLayout) itemView.findViewById(R.id.report_problem);
        reportView.setOnClickListener(this);
        Context context = itemView.getContext();
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider)context).getPageEnumId();
        }
    }


    /**
     * Must run before clicks do anything. Until an item is bound, onClick returns at once.
     */
    public void bind(NewsItem item, boolean showSource, int displayType) {
        if (showSource) {
            sourceView.setVisibility(View.VISIBLE);
        } else {
            sourceView.setVisibility(View.GONE);
        }

        // the report entry is only offered for display type 11
        if (displayType == 11) {
            reportView.setVisibility(View.VISIBLE);
        } else {
            reportView.setVisibility(View.GONE);
        }

        this.item = item;
    }


    @Override
    public void onClick(View v) {
        // Each return path calls onClickEventExit, so every enter is paired with an exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (item == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (id == R.id.view_source) {
            // A tap on the source is ignored when the item has no url.
            if (TextUtils.isEmpty(item.url)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Context context = itemView.getContext();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", item.url);
            intent.putExtra("logmeta", item.logMeta);
            intent.putExtra("impid", item.impId);
            context.startActivity(intent);
            StatsReporter2.reportClick(3139, pageEnumId, item.docId, item.channelId, item.channelFromId,
                    item.title);
        } else if (id == R.id.report_problem) {
            Context context = itemView.getContext();
            // Feedback needs an Activity context. With any other context, the tap does nothing
            // beyond the trace calls.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Intent intent = new Intent(activity, DocFeedbackActivity.class);
                Bundle bundle = new Bundle();
                // The whole item is passed as a Serializable under card, along with separate docid
                // and channelid extras.
                bundle.putSerializable("card", item);
                intent.putExtras(bundle);
                intent.putExtra("docid", item.docId);
                intent.putExtra("channelid", item.channelId);
                activity.startActivity(intent);

                // Stat event 3174 is sent only from HipuBasedCommentActivity pages, using that
                // activity's page id. The realtime log and the analytics event are sent for every
                // Activity.
                if (context instanceof HipuBasedCommentActivity) {
                    new StatEvent.StatEventBuilder(3174)
                            .page(((HipuBasedCommentActivity)context).getPageEnumId()).docId(item.docId).submit();
                }

                RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
                realtimeLogRequest.logDocSubType(item.docId, "feedbackPushDoc");
                realtimeLogRequest.dispatch();

                Analytics.onEvent(itemView.getContext(), "clickDislikeInDoc");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
