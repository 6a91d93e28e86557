package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.CardContext;
import unnamed.NewsItemPresenter;

/**
 * Second Q&A picture card: the question itself heads the card as its title, above the answer
 * author, summary and pictures.
 */
public class WenDaMultiImagePictureViewHolder2 extends WenDaMultiImagePictureViewHolder {

    public WenDaMultiImagePictureViewHolder2(ViewGroup container, CardContext cardContext) {
        super(container, R.layout.card_zhihu_pic2, cardContext);
    }

    WenDaMultiImagePictureViewHolder2(ViewGroup container, NewsItemPresenter listener) {
        super(container, R.layout.card_zhihu_pic2, listener);
    }

    @Override
    protected void bindQuestion(TextView questionView) {
        if (TextUtils.isEmpty(data.title)) {
            questionView.setVisibility(View.GONE);
        } else {
            questionView.setVisibility(View.VISIBLE);
            questionView.setText(data.title);
        }
    }
}
