/*
 * Single-picture banner card view: it registers with CardStyleManager as a styleable group,
 * supplies discovery_one_pic as its layout, applies the style's side padding and fixes the picture
 * height from the screen size. setItemData accepts a CardItem wrapping a PictureList, hands it to
 * the PictureListPresenter given through setActionHelper, and loads the first picture. A tap
 * anywhere on the view passes that first picture to the presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardItem;
import unnamed.CardNavigator;
import unnamed.CardStyleManager;
import unnamed.PictureListPresenter;
import unnamed.PictureList;
import unnamed.ScreenUtil;

@NBSInstrumented
public class DiscoveryOnePicCardView extends LinearLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {

    /**
     * These sizes are computed once per process when the class loads. For example, a short side of
     * 1080 px and a padding of 30 px give an image width of 1020 and a height of (int)(1020 ×
     * 0.433) = 441.
     */
    private static int sidePadding = ScreenUtil.getDimensionPixel(CardStyleManager.getInstance().getPaddingDimenRes());
    /**
     * Using the shorter screen side keeps the size the same whether the class first loads in
     * portrait or landscape.
     */
    protected final static int screenShortSide = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
    private final static int imageWidth = screenShortSide - sidePadding * 2;
    private final static int imageHeight = (int) (imageWidth * 0.433f);

    private YdNetworkImageView imageView;

    private PictureList content;
    private CardItem item;

    private PictureListPresenter actionHelper;

    public DiscoveryOnePicCardView(Context context) {
        super(context);
        init();
    }

    public DiscoveryOnePicCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoveryOnePicCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Registration comes before the lookups, which need root and ivImage present in this view.
        CardStyleManager.getInstance().registerGroup(this);

        ViewGroup rootView = (ViewGroup) findViewById(R.id.root);
        rootView.setPadding(sidePadding, rootView.getPaddingTop(), sidePadding, rootView.getPaddingBottom());
        imageView = (YdNetworkImageView) findViewById(R.id.ivImage);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Only the height is forced; the width follows from the layout and the side padding set
        // just above.
        layoutParams.height = imageHeight;
        imageView.setLayoutParams(layoutParams);

        setOnClickListener(this);
    }

    public void setActionHelper(PictureListPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * Null data or data that is not a PictureList is ignored, leaving the previous picture and
     * presenter card in place.
     */
    public void setItemData(CardItem data) {
        if (data == null) {
            return;
        }
        if (!(data.data instanceof PictureList)) {
            return;
        }
        this.item = data;
        content = (PictureList) item.data;
        // Without a presenter set first, the card is not passed to a presenter and the topic
        // entity is not cached, though the image still loads.
        if (actionHelper != null) {
            actionHelper.setCard(content);
            actionHelper.cacheTopicEntity();
        }
        PictureList.PictureItem picture = getFirstContent();
        if (picture != null) {
            CardNavigator.loadImage(imageView, picture.picUrl, imageWidth, imageHeight);
        } else {
            // With no items, loadImage is still called, with a null URL and the same size.
            CardNavigator.loadImage(imageView, null, imageWidth, imageHeight);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // actionHelper is not null-checked here, so setActionHelper must run before the first tap;
        // the picture passed may be null when the card has no items.
        actionHelper.onClick(getFirstContent());
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.discovery_one_pic;
    }

    @Override
    public void bindViews() {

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
