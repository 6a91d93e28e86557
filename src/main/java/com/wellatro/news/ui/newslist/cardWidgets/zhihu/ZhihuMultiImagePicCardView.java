package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.NewsItem;
import unnamed.NewsItemPresenter;
import unnamed.QuestionCard;

/**
 * List-view form of WenDaMultiImagePictureViewHolder: the holder inflates its layout into this
 * view and shows a Q&A card with the answer author in the header, the summary, up to three
 * pictures, the like state and the footer.
 */
public class ZhihuMultiImagePicCardView extends YdLinearLayout {
    private final WenDaMultiImagePictureViewHolder holder;

    public ZhihuMultiImagePicCardView(Context context) {
        this(context, null);
    }

    public ZhihuMultiImagePicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        holder = createHolder();
        addView(holder.itemView);
    }

    protected WenDaMultiImagePictureViewHolder createHolder() {
        return new WenDaMultiImagePictureViewHolder(this, R.layout.card_zhihu_pic, (NewsItemPresenter) null);
    }

    public void setZhihuCardViewActionHelper(NewsItemPresenter listener) {
        holder.listener = listener;
    }

    /**
     * Items that are not a QuestionCard are ignored.
     */
    public void setItemData(NewsItem item, int position) {
        if (item instanceof QuestionCard) {
            holder.bind((QuestionCard) item);
        }
    }
}
