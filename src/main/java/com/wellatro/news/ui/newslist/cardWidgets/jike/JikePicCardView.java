package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;

/**
 * The picture form of the short-content card, chosen for items tagged "negative" or
 * "theme_channel": the same content, pictures and info row as JikeNewsCardView on the picture
 * layout.
 */
public class JikePicCardView extends JikeNewsCardView {

    public JikePicCardView(Context context) {
        super(context);
    }

    public JikePicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_jike_pic_only;
    }
}
