/*
 * Shows a text item with an optional GIF. bind sets the text, sizes the GIF view from the item's
 * size map and shows its cover, and starts loading only when shouldAutoPlay allows it. A tap on
 * the GIF opens a player for the view's URL and sends a stat event.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.content.GifPlayerActivity;

@NBSInstrumented
public class GifItemViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {

    private NewsArticle item;

    private TextView contentView;
    private YdGifView gifView;
    private ImageSize imageSize;

    public GifItemViewHolder(View itemView) {
        super(itemView);
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        gifView = (YdGifView) itemView.findViewById(R.id.gif_image);
        gifView.setOnClickListener(this);
    }

    public void bind(NewsArticle newsItem) {
        if (newsItem == null) {
            return;
        }
        this.item = newsItem;
        contentView.setText(item.content);

        if (!TextUtils.isEmpty(item.imageUrl)) {
            // imageSizes must have an entry keyed by imageUrl, because its width and height are
            // read directly.
            imageSize = item.imageSizes.get(item.imageUrl);
            gifView.setImageSize(imageSize.width, imageSize.height);
            gifView.setUrl(item.imageUrl, 5, false);
            gifView.refreshCover();
            if (shouldAutoPlay())
                gifView.startLoad();
            // The view is shown only after its URL and cover are set; an item without an image
            // removes it from the layout.
            gifView.setVisibility(View.VISIBLE);
        } else {
            gifView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Taps that arrive before any bind are ignored. The trace exit is called before returning
        // so that every enter still has a matching exit.
        if (item == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (view.getId()) {
            case R.id.gif_image:
                if (!TextUtils.isEmpty(gifView.getUrl())) {
                    GifPlayerActivity.launch(itemView.getContext(), gifView.getUrl(), 10, item, false);
                    new StatEvent.StatEventBuilder(3121).setPage(34).setStatId(90).send();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Auto-play needs a network type name equal to wifi, compared without regard to case, and the
     * application's mLoadingImage value at most 1.
     */
    protected boolean shouldAutoPlay() {
        return "wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName())
            && HipuApplication.getInstance().mLoadingImage <= 1;
    }
}
