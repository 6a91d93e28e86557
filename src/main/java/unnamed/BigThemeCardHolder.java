/*
 * Holder for an album item shown as a large theme card, bound through bindCard together with an
 * AlbumCardPresenter. Binding stores the item, position and presenter, sets the title, and loads
 * the ArticleItem's first image URL at a fixed size. A tap on the whole item view first reports
 * the item show and then passes the click to the presenter.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

@NBSInstrumented
public class BigThemeCardHolder extends BaseCardHolder implements View.OnClickListener {
    /**
     * Uses the same width rule as BigCardHolder but a 1.13 ratio, so a maxCardWidth of 1080 gives
     * 389 wide and (int)439.57 = 439 high.
     */
    private static final int imageWidth = (int) (maxCardWidth * 0.361f);
    private static final int imageHeight = (int) (imageWidth * 1.13f);

    private DiscoveryCommonTitle titleView;
    private YdRatioImageView imageView;

    protected AlbumCardPresenter actionHandler;
    private NewsItem currentItem;

    public BigThemeCardHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        bindViews();
    }

    private void bindViews() {
        titleView = (DiscoveryCommonTitle) findChildView(R.id.commonTitle);
        imageView = (YdRatioImageView) findChildView(R.id.ivImage);
        setRootWidth(imageWidth);
        imageView.setLengthWidthRatio(1.13f);
        imageView.setDisposeImageOnDetach(true);
    }

    /**
     * A null item returns before anything is stored, so the previous binding and presenter stay in
     * place.
     */
    public void bindCard(ListItem item, int pos, AlbumCardPresenter listener) {
        if (item == null) {
            return;
        }
        this.item = item;
        this.actionHandler = listener;
        this.position = pos;

        this.currentItem = this.item.item;
        String title = currentItem != null ? currentItem.title : "";
        titleView.setTitle(title);
        // An item that is not an ArticleItem, or has no image URLs, passes a null URL to
        // loadImage.
        if (currentItem instanceof ArticleItem && ((ArticleItem) currentItem).imageUrls != null && !((ArticleItem) currentItem).imageUrls
                .isEmpty()) {
            CardNavigator.loadImage(this.imageView, ((ArticleItem) currentItem).imageUrls.
                    get(0), imageWidth, imageHeight);
        } else {
            CardNavigator.loadImage(this.imageView, null, imageWidth, imageHeight);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Taps before bindCard are ignored because actionHandler is still null. The show report is
        // sent before navigation starts.
        if (actionHandler != null) {
            actionHandler.reportItemShow(currentItem, position);
            actionHandler.handleItemClick(currentItem);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
