package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.NewsItem;
import unnamed.RewardCard;

/**
 * List-view form of FunctionRichSmallImageViewHolder: the holder inflates card_func_rich_small_img into this view, binds the
 * card and handles its click.
 * Rich function card with a small image
 */
public class FuncRichSmallImgCardView extends YdLinearLayout {
    private final FunctionRichSmallImageViewHolder holder;

    public FuncRichSmallImgCardView(Context context) {
        this(context, null);
    }

    public FuncRichSmallImgCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = new FunctionRichSmallImageViewHolder(this);
        addView(holder.itemView);
    }

    /**
     * Items that are not a RewardCard are ignored; a click acts on the last bound card.
     */
    public void setItemData(NewsItem top) {
        if (top instanceof RewardCard) {
            holder.bind((RewardCard) top);
        }
    }
}
