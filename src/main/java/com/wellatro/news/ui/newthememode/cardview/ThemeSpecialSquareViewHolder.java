/*
 * ViewHolder form of the single large-item card, using the same layout as the square card view.
 * The constructor inflates the layout and looks up the child views once. bindData shows the first
 * item's image, title, comment count, play button and picture label, fills the header, and sets
 * the click targets. Taps on the content area or on squareItem report the first item through
 * actionHelper, and the toggle opens the action menu.
 */
package com.wellatro.news.ui.newthememode.cardview;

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
import unnamed.CardContext;
import unnamed.DocumentCard;
import unnamed.NewsItem;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.ThemeCardClickHandler;
import unnamed.VideoCard2;

@NBSInstrumented
public class ThemeSpecialSquareViewHolder extends ThemeSpecialBaseViewHolder {
    private YdGifView image;
    private ImageView videoPlayButton;
    private ThemeSpecialSquareItem squareItem;
    private YdTextView commentCount;
    private YdTextView labelView;
    private YdTextView titleView;
    private YdRelativeLayout contentLayout;
    private ImageView toggleButton;

    public ThemeSpecialSquareViewHolder(ViewGroup parent, CardContext context) {
        // Always uses the square card layout and builds its click handler from the card context.
        super(parent, R.layout.card_theme_special_square_cardview, ThemeCardClickHandler.createFromParams(context));
        initViews();
    }

    /**
     * Runs once from the constructor after super, so findView resolves against the inflated
     * layout.
     */
    private void initViews() {
        image = (YdGifView) findView(R.id.ivImage);
        videoPlayButton = (ImageView) findView(R.id.video_play_button);
        squareItem = (ThemeSpecialSquareItem) findView(R.id.square_item);
        commentCount = (YdTextView) findView(R.id.comment_count);
        titleView = (YdTextView) findView(R.id.tvTitle);
        contentLayout = (YdRelativeLayout) findView(R.id.rlContentLayout);
        labelView = (YdTextView) findView(R.id.tvLabel);
        toggleButton = (ImageView) findView(R.id.bottom_btnToggle);
        // The holder is the listener, so onClick must recognise this id.
        toggleButton.setOnClickListener(this);
    }

    @Override
    void bindData() {
        // item is null for a missing or empty list. The guarded block and the instanceof test both
        // skip null, because instanceof is false for null.
        NewsItem item = cardData.items != null && !cardData.items.isEmpty() ? cardData.items.get(0) : null;

        //for image
        if (cardData.items != null && cardData.items.size() >= 1) {
            titleView.setText(item.title);
            // The width dimension serves as both width and height, so the requested image is
            // square.
            loadGifImage(image, item.imageUrl, ScreenUtil.getDimenSize(R.dimen.theme_square_image_width),
                    ScreenUtil.getDimenSize(R.dimen.theme_square_image_width));
            // The play button shows for either ArticleCard2 or VideoCard2 and is hidden for any
            // other type.
            if (item instanceof ArticleCard2 || item instanceof VideoCard2) {
                videoPlayButton.setVisibility(View.VISIBLE);
            } else {
                videoPlayButton.setVisibility(View.GONE);
            }

            // The count gets a fixed suffix, so 0 becomes "0评".
            commentCount.setText(String.valueOf(item.commentCount) + "评");
        }
        // Shown only for a DocumentCard with images. For example, 3 images fill the gallery-unit
        // string with "3", a single image uses the more-picture string, and any other item hides
        // the label.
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

        headerView.setIconImage(cardData.displayInfo.icon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setTitle(cardData.displayInfo.title, false)
                .setGetAllText(true, cardData.displayInfo.getAllText);

        // squareItem receives the whole card, not just the first item.
        squareItem.bind(cardData);
        // The listeners are rebuilt on each bind and read cardData at click time, so they follow
        // the card that is currently bound.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The content area passes 2502 and squareItem passes 300; both codes are forwarded
                // unchanged.
                performAction(2502);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        squareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                performAction(300);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The toggle's visibility is reset on each bind so a recycled holder does not keep the
        // previous card's state.
        if(cardData.hideToggle) {
            toggleButton.setVisibility(View.GONE);
        }else {
            toggleButton.setVisibility(View.VISIBLE);
        }
    }

    private void performAction(int actionType) {
        // Uses getContext() from the holder, always reports item 0 at position 0, and passes null
        // as the third argument.
        actionHelper.onCardClicked(getContext(), cardData.items.get(0), null, 0, actionType);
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
