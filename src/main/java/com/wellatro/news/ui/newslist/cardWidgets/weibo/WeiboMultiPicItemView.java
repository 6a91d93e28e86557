package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.jike.JikePicItemView;

/**
 * One picture cell of WeiboPicContainer: the same cell as the jike picture wall, with its corner label.
 */
public class WeiboMultiPicItemView extends JikePicItemView {

    public WeiboMultiPicItemView(Context context) {
        super(context);
    }
}
