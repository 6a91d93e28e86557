package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * One related article under an article: its title, source and picture. A tap opens it and
 * reports the click with the article it was found under.
 */
public class RelatedNewsItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView titleView;
    private final TextView sourceView;
    private final YdNetworkImageView imageView;
    private final View dividerView;
    private NewsItem item;
    private String srcDocId;
    private String srcImpId;
    private int position;
    private boolean fromPush;

    public RelatedNewsItemHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        sourceView = (TextView) itemView.findViewById(R.id.source);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
        dividerView = itemView.findViewById(R.id.divide_line);
        itemView.setOnClickListener(this);
    }

    /** The last row of the related block shows no divider under it. */
    public void bind(NewsItem item, String srcDocId, String srcImpId, int position, boolean isLast, boolean fromPush) {
        this.item = item;
        this.srcDocId = srcDocId;
        this.srcImpId = srcImpId;
        this.position = position;
        this.fromPush = fromPush;
        titleView.setText(item.title);
        sourceView.setText(item.source);
        if (TextUtils.isEmpty(item.imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(item.imageUrl, 3, false);
        }
        dividerView.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (item == null || TextUtils.isEmpty(item.docId)) {
            return;
        }
        Context context = v.getContext();
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", item);
        intent.putExtra("source_type", 7);
        context.startActivity(intent);

        ContentValues cv = new ContentValues();
        cv.put("srcDocId", srcDocId);
        cv.put("srcImpId", srcImpId);
        if (fromPush) {
            cv.put("click_source", "from_push");
        }
        int pageEnumId = context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;
        StatsReporter2.reportDocClick(pageEnumId, item, position, cv,
                ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
    }
}
