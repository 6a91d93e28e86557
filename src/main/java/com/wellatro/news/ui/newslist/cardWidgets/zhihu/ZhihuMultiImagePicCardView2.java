package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.NewsItemPresenter;

/**
 * Second Q&A picture card: the question itself heads the card as its title, above the answer
 * author, summary and pictures (WenDaMultiImagePictureViewHolder2 in a list view).
 */
public class ZhihuMultiImagePicCardView2 extends ZhihuMultiImagePicCardView {

    public ZhihuMultiImagePicCardView2(Context context) {
        this(context, null);
    }

    public ZhihuMultiImagePicCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WenDaMultiImagePictureViewHolder createHolder() {
        return new WenDaMultiImagePictureViewHolder2(this, (NewsItemPresenter) null);
    }
}
