package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Second Q&A picture card: the question itself heads the card as its title, above the answer
 * author, summary and pictures.
 */
public class ZhihuMultiImagePicCardView2 extends ZhihuMultiImagePicCardView {

    public ZhihuMultiImagePicCardView2(Context context) {
        this(context, null);
    }

    public ZhihuMultiImagePicCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_zhihu_pic2;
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
