package com.wellatro.news.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;

import java.util.List;

/**
 * Picture wall of weibo, answer and theme cards, given as picture urls. The extra info may hold
 * "totalImageCount", the card's full picture count, shown as "N图" on the third cell when the wall
 * leaves pictures out, and "gifMark", the label shown on gif pictures.
 */
public class WeiboPicContainer extends YdPicContainer<WeiboMultiPicItemView, String> {

    public WeiboPicContainer(Context context) {
        super(context);
    }

    public WeiboPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WeiboMultiPicItemView createItemView(Context context) {
        return new WeiboMultiPicItemView(context);
    }

    @Override
    protected void bindItem(Context context, WeiboMultiPicItemView itemView, int position, List<String> urls) {
        if (urls == null || position >= urls.size() || itemView == null) {
            return;
        }
        String url = urls.get(position);
        itemView.setItemImageData(url, false);
        Bundle extra = getExtraInfo();
        int total = extra == null ? 0 : extra.getInt("totalImageCount");
        String gifMark = extra == null ? null : extra.getString("gifMark");
        if (position == 2 && total > urls.size()) {
            itemView.setCornerIcon(total + "图");
        } else if (!TextUtils.isEmpty(gifMark) && url != null && url.toLowerCase().contains(".gif")) {
            itemView.setCornerIcon(gifMark);
        } else {
            itemView.setCornerIcon("");
        }
    }

    @Override
    public void releaseItemView(WeiboMultiPicItemView itemView) {
        if (itemView != null) {
            itemView.release();
        }
    }
}
