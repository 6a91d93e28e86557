/*
 * Holder form of the celebrity picture card. It binds card_weibo_celebrity_pic_ns through the base
 * holder and finds the text, background and picture container once, in the constructor.
 * bindContent, run by the base bind after the shared views, passes the image count and gif mark to
 * the container, shows up to three pictures and sets the body text. Taps on a picture or the
 * background dispatch "normal".
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.CardContext;
import unnamed.DisplayUtil;

/**
 * ViewHolder of weibo pic card for celebrity
 *
 */
@NBSInstrumented
public class WeiboCelebrityPicViewHolder extends WeiboCelebrityBaseViewHolder {

    private YdTextView textView = null;
    private WeiboPicContainer picContainer = null;
    private YdRelativeLayout bgLayout = null;

    public WeiboCelebrityPicViewHolder(ViewGroup parent, CardContext cardContext) {
        // The layout is fixed to the new-style variant; the base constructor has already found the
        // shared views by the time the lookups below run.
        super(parent, R.layout.card_weibo_celebrity_pic_ns, cardContext);
        textView = (YdTextView) findView(R.id.weibo_text);
        bgLayout = (YdRelativeLayout) findView(R.id.weibo_bg);
        picContainer = (WeiboPicContainer) findView(R.id.weibo_pic_container);

        // Registered once, since the holder's views live as long as the holder.
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<String, WeiboMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, WeiboMultiPicItemView view, int picIndex, List<String> data) {
                dispatchAction("normal");
            }
        });

        bgLayout.setOnClickListener(this);
    }

    @Override
    protected void bindContent() {
        Bundle extraInfo = new Bundle();
        // Counts every url, not only the three that are shown; a null list counts as 0.
        extraInfo.putInt("totalImageCount", cardData.imageUrls == null ? 0 : cardData.imageUrls.size());
        extraInfo.putString("gifMark", cardData.gifMark);
        picContainer.setExtraInfo(extraInfo);
        bindPics();

        // Null or empty text removes the text view, so the pictures move up.
        if (TextUtils.isEmpty(cardData.text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(cardData.text);
            textView.setTextSize(DisplayUtil.getWeiboTextSize());
        }
    }

    // Shows at most three pictures
    private void bindPics() {
        if (cardData == null || cardData.imageUrls == null) {
            picContainer.setData(null);
        } else if (cardData.imageUrls.size() < 3) {
            picContainer.setData(cardData.imageUrls);
        } else {
            picContainer.setData(cardData.imageUrls.subList(0, 3));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Shared ids are handled in the base first; only weibo_bg falls to the switch below.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.weibo_bg:
                dispatchAction("normal");
                break;
            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
