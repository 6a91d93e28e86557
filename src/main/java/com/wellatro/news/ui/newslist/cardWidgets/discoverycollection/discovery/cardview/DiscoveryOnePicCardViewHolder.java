/*
 * RecyclerView holder form of the single-picture banner: it applies the same side padding and
 * picture height, and builds its own PictureListPresenter from the channel view, context and card
 * info in the CardContext. bind hands the PictureList to the presenter, caches the topic entity
 * and loads the first picture. A tap on the whole item passes that picture to the presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardContext;
import unnamed.CardNavigator;
import unnamed.CardStyleManager;
import unnamed.ItemViewHolder3;
import unnamed.PictureListPresenter;
import unnamed.PictureList;
import unnamed.ScreenUtil;

@NBSInstrumented
public class DiscoveryOnePicCardViewHolder extends ItemViewHolder3<PictureList> implements View.OnClickListener {

    /**
     * Computed once at class load from the shorter screen side; with 720 px and a 24 px padding,
     * the width is 672 and the height (int)(672 × 0.433) = 290.
     */
    private static int sidePadding = ScreenUtil.getDimensionPixel(CardStyleManager.getInstance().getPaddingDimenRes());
    protected final static int screenShortSide = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
    private final static int imageWidth = screenShortSide - sidePadding * 2;
    private final static int imageHeight = (int) (imageWidth * 0.433f);

    private YdNetworkImageView imageView;

    private PictureList content;

    private PictureListPresenter actionHelper;

    public DiscoveryOnePicCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.discovery_one_pic);
        // The presenter exists from construction, so bind and onClick always have one.
        this.actionHelper = new PictureListPresenter(cardContext.channelView, cardContext.context, cardContext.cardInfo);
        initViews();
    }

    /**
     * Unlike the card view, there is no type or null check; the generic type supplies a
     * PictureList, and a null one shows as an empty picture through getFirstContent.
     */
    @Override
    public void bind(PictureList data) {
        content = data;
        if (actionHelper != null) {
            actionHelper.setCard(content);
            actionHelper.cacheTopicEntity();
        }
        PictureList.PictureItem picture = getFirstContent();
        if (picture != null) {
            CardNavigator.loadImage(imageView, picture.picUrl, imageWidth, imageHeight);
        } else {
            CardNavigator.loadImage(imageView, null, imageWidth, imageHeight);
        }
    }


    private void initViews() {
        ViewGroup rootView = (ViewGroup) findView(R.id.root);
        rootView.setPadding(sidePadding, rootView.getPaddingTop(), sidePadding, rootView.getPaddingBottom());
        imageView = (YdNetworkImageView) findView(R.id.ivImage);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = imageHeight;
        imageView.setLayoutParams(layoutParams);

        // The listener goes on the whole item view, so a tap anywhere on the card counts.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        actionHelper.onClick(getFirstContent());
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns null when there is no content, no item list or an empty list, otherwise item 0.
     */
    private PictureList.PictureItem getFirstContent() {
        if (content == null || content.items == null || content.items.isEmpty()) {
            return null;
        } else {
            return content.items.get(0);
        }
    }
}
