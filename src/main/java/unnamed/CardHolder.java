/*
 * Base for clickable album cards. bind stores the item, position and listener, takes the item's
 * payload as AlbumCard.AlbumContent and then calls the subclass's updateViews, which uses the
 * bindTitle, bindImage and bindVisibility helpers. Each helper draws from getDisplayItem, so a
 * card shows the album's first entry, or its docInfo when there is none. A tap on the whole card
 * goes to the stored listener.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

@NBSInstrumented
public abstract class CardHolder extends BaseCardHolder implements View.OnClickListener {
    protected CardClickListener clickListener;
    protected AlbumCard.AlbumContent albumContent;

    public CardHolder(View itemView) {
        super(itemView);
        // Registers this holder on the whole item view, so a tap anywhere on the card reaches
        // onClick.
        itemView.setOnClickListener(this);
    }

    public void bind(ListItem item, int position, CardClickListener clickListener) {
        // A null item changes nothing: the old item, listener and views stay as they were.
        if (item != null) {
            this.item = item;
            this.clickListener = clickListener;
            this.position = position;
            // The cast throws ClassCastException if the payload is not album content.
            this.albumContent = (AlbumCard.AlbumContent) this.item.item;
            updateViews();
        }
    }

    abstract void updateViews();

    protected void bindTitle(DiscoveryCommonTitle title) {
        if (title != null && albumContent != null) {
            NewsItem item = getDisplayItem();
            title.setTitle(item != null ? item.title : "");
        }
    }

    protected void bindImage(YdNetworkImageView imageView, int width, int height) {
        if (imageView == null || albumContent == null) return;
        NewsItem item = getDisplayItem();
        // Image choice: the first image of an ArticleItem that has any, else the album's
        // contentCover, else null is passed to loadImage.
        if (item instanceof ArticleItem && ((ArticleItem) item).images != null && !((ArticleItem) item).images.isEmpty()) {
            CardNavigator.loadImage(imageView, ((ArticleItem) item).images.get(0), width, height);
        } else if (TextUtils2.isEmpty(albumContent.contentCover)) {
            CardNavigator.loadImage(imageView, null, width, height);
        } else {
            CardNavigator.loadImage(imageView, albumContent.contentCover, width, height);
        }
    }

    protected void bindVisibility(View actionButton) {
        if (albumContent == null || actionButton == null) {
            return;
        }
        NewsItem item = getDisplayItem();
        if (item != null && ("video_live".equals(item.cardType) || "video".equals(item.cardType))) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the button keeps its layout space on non-video cards.
            actionButton.setVisibility(View.INVISIBLE);
        }
    }

    protected NewsItem getDisplayItem() {
        NewsItem item = null;
        if (albumContent != null) {
            if (albumContent.items != null && !albumContent.items.isEmpty()) {
                item = albumContent.items.get(0);
            }
            // Also reached when the first list entry is itself null.
            if (item == null) {
                item = albumContent.docInfo;
            }
        }
        return item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (clickListener != null) {
            // The show report is sent before the click, both with the album content and the bound
            // position.
            clickListener.reportItemShow(albumContent, position);
            clickListener.onClick(albumContent, position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
