/*
 * Shows a single large item: the first entry of cardData.items appears with an image, a title and
 * a comment count, plus a play button or a picture-count label depending on the item's type. The
 * header shows the card icon, the title and the get-all text, and squareItem is bound to the whole
 * card. Taps on the content area or on squareItem call performAction with different action codes,
 * and the bottom toggle opens the action menu. Click handlers are bracketed by NBSEventTraceEngine
 * enter and exit calls.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.newthememode.widget.ThemeSpecialSquareItem;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ArticleCard2;
import unnamed.CardStyleManager;
import unnamed.DocumentCard;
import unnamed.NewsItem;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.VideoCard2;

@NBSInstrumented
public class ThemeSpecialSquareCardView extends ThemeSpecialBaseCardView implements CardStyleManager.StyleableGroup {
    private YdGifView image;
    private ImageView videoPlayButton;
    private ThemeSpecialSquareItem squareItem;
    private YdTextView commentCount;
    private YdTextView labelView;
    private YdTextView titleView;
    private YdRelativeLayout contentLayout;
    /**
     * The bottom toggle; its clicks reach onClick below, which opens the action menu.
     */
    private ImageView toggleButton;


    public ThemeSpecialSquareCardView(Context context) {
        super(context);
    }

    public ThemeSpecialSquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void initChildViews() {
        image = (YdGifView) findViewById(R.id.ivImage);
        videoPlayButton = (ImageView) findViewById(R.id.video_play_button);
        squareItem = (ThemeSpecialSquareItem) findViewById(R.id.square_item);
        commentCount = (YdTextView) findViewById(R.id.comment_count);
        titleView = (YdTextView) findViewById(R.id.tvTitle);
        contentLayout = (YdRelativeLayout) findViewById(R.id.rlContentLayout);
        labelView = (YdTextView) findViewById(R.id.tvLabel);
        toggleButton = (ImageView) findViewById(R.id.bottom_btnToggle);
        // The view itself is the listener, so onClick must recognise this id.
        toggleButton.setOnClickListener(this);
    }

    @Override
    void bindData() {
        // item is null when the list is missing or empty. Each later use either sits inside the
        // size check or is an instanceof test, and instanceof is false for null.
        NewsItem item = cardData.items != null && !cardData.items.isEmpty() ? cardData.items.get(0) : null;

        //for image
        if (cardData.items != null && cardData.items.size() >= 1) {
            titleView.setText(item.title);
            // The same width dimension is passed for both sides, so the image is requested as a
            // square.
            loadGifImage(image, item.imageUrl, ScreenUtil.getDimenSize(R.dimen.theme_square_image_width),
                    ScreenUtil.getDimenSize(R.dimen.theme_square_image_width));
            // The play button shows for ArticleCard2 as well as VideoCard2; any other type hides
            // it.
            if (item instanceof ArticleCard2 || item instanceof VideoCard2) {
                videoPlayButton.setVisibility(View.VISIBLE);
            } else {
                videoPlayButton.setVisibility(View.GONE);
            }

            // The count gets a fixed suffix, so 12 becomes "12评".
            commentCount.setText(String.valueOf(item.commentCount) + "评");
        }
        // The label shows only for a DocumentCard with non-null images. For example, 5 images fill
        // the gallery-unit string with "5", 0 or 1 image use the more-picture string, and every
        // other case hides the label.
        if (item instanceof DocumentCard) {
            if (((DocumentCard) item).images != null) {
                int pageSize = ((DocumentCard) item).images.length;
                if (pageSize > 1) {
                    labelView.setText(ResourceUtil.getString(R.string.picture_gallery_unit, String.valueOf(pageSize)));
                } else {
                    labelView.setText(ResourceUtil.getString(R.string.picture_gallery_more_picture));
                }

                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
        }else {
            labelView.setVisibility(View.GONE);
        }
        // Unlike the video card, the get-all text is set on the header, because this card has no
        // footer view.
        headerView.setIconImage(cardData.displayInfo.icon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setTitle(cardData.displayInfo.title, false)
                .setGetAllText(true, cardData.displayInfo.getAllText);

        squareItem.bind(cardData);
        // Both listeners are recreated on each bind, and they read cardData when clicked, so they
        // act on whichever card is bound at tap time.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The content area and squareItem pass 2502 and 300 respectively as the action
                // type; the codes are forwarded unchanged.
                performAction(2502);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        squareItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                performAction(300);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The toggle's visibility is set on every bind, so a reused view does not keep the
        // previous card's state.
        if(cardData.hideToggle) {
            toggleButton.setVisibility(View.GONE);
        }else {
            toggleButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always reports the first item at position 0 with a null third argument; only the action type
     * varies between callers.
     */
    private void performAction(int actionType) {
        actionHelper.onCardClicked(context, cardData.items.get(0), null, 0, actionType);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_special_square_cardview;
    }

    @Override
    public void bindViews() {
        // Edge padding comes from the shared style manager, applied to this view.
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.bottom_btnToggle) {
            showActionMenu(toggleButton);
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
