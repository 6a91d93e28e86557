package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.NewsItem;
import unnamed.RewardCard;

/**
 * List-view form of FunctionRichBigImageViewHolder: the holder inflates card_func_rich_big_img into this view, binds the
 * card and handles its click.
 * Rich function card with a big image
 */
public class FuncRichBigImgCardView extends YdLinearLayout {
    private final FunctionRichBigImageViewHolder holder;

    public FuncRichBigImgCardView(Context context) {
        this(context, null);
    }

    public FuncRichBigImgCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = new FunctionRichBigImageViewHolder(this);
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
