/*
 * Feed card that shows an author card's summary text and up to three pictures, and opens a topic
 * web page when tapped. findViews wires both the card and its pictures to openTopicPage. bindData
 * fills the views and submits an impression event on every bind. onClick sends a tap on the toggle
 * button to the base class and treats any other tap as a card tap. Both click paths submit a stat
 * event with the card's docId and impId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.widget.WeiboPicContainer;

import java.util.List;

import unnamed.AuthorCard2;
import unnamed.CardStyleManager;
import unnamed.StatEvent;

@NBSInstrumented
public class ThemeCardView extends NewsBaseCardView implements View.OnClickListener, CardStyleManager.StyleableGroup {

    private TextView summaryView;
    private WeiboPicContainer picContainer;

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

    public ThemeCardView(Context context) {
        super(context);
    }

    public ThemeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViews() {
        super.findViews();
        summaryView = (TextView) findViewById(R.id.txt_card_theme_summary);
        picContainer = (WeiboPicContainer) findViewById(R.id.container_card_theme_pic);
        setOnClickListener(this);

        // A picture tap opens the same topic page as a card tap, but it submits no click event.
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<String, WeiboMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, WeiboMultiPicItemView itemView, int position, List<String> docIds) {
                openTopicPage();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Cards of any other type leave every view as the previous bind left it.
        if (card instanceof AuthorCard2) {
            AuthorCard2 cardData = (AuthorCard2) card;
            if (cardData.source != null && !TextUtils.isEmpty(cardData.source.summary)) {
                summaryView.setVisibility(View.VISIBLE);
                summaryView.setText(cardData.source.summary);
            } else {
                summaryView.setVisibility(View.GONE);
            }


            // The summary and the pictures are hidden independently, so a card can show either
            // one, both, or neither.
            if (cardData.source != null && cardData.source.images != null && cardData.source.images.size() > 0) {
                List<String> originalImages = cardData.source.getImageUrls();
                int totalImageCount = originalImages.size();


                List<String> limitedImages = originalImages;
                // With five images, subList(0, 3) shows the first three, while totalImageCount
                // still carries 5 to the container through the Bundle. subList is a view over the
                // original list, not a copy.
                if (totalImageCount > 3) {
                    limitedImages = limitedImages.subList(0, 3);
                }
                Bundle extra = new Bundle();
                extra.putInt("totalImageCount", totalImageCount);
                picContainer.setExtraInfo(extra);
                picContainer.setData(limitedImages);
                picContainer.setVisibility(View.VISIBLE);
            } else {
                picContainer.setVisibility(View.GONE);
            }

            // 文章上报
            new StatEvent.StatEventBuilder(0)
                    .card(1014)
                    .docId(cardData.docId)
                    .impId(cardData.impId).submit(true);

            // The toggle may be absent from the layout, so it is looked up and null-checked on
            // each bind.
            View toggleView = findViewById(R.id.btnToggle);
            if (toggleView != null) {
                toggleView.setVisibility(card.hideToggle ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A tap on the toggle goes through the base class handling and reports one event code. Any
        // other tap opens the topic page and reports a different code. Both events carry the same
        // page and card codes.
        if (v.getId() == R.id.btnToggle) {
            super.onClick(v);
            new StatEvent.StatEventBuilder(3054)
                    .page(17)
                    .card(1014)
                    .docId(card.docId)
                    .impId(card.impId)
                    .submit();
        } else {
            openTopicPage();
            new StatEvent.StatEventBuilder(801)
                    .page(17)
                    .card(1014)
                    .docId(card.docId)
                    .impId(card.impId)
                    .submit();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openTopicPage() {
        // Needs both docId and url, otherwise the tap does nothing. For example, url "…/topic"
        // with docId "abc" opens "…/topic?wellatro_docid=abc".
        if (!TextUtils.isEmpty(card.docId) && !TextUtils.isEmpty(card.url)) {
            String url = card.url + "?wellatro_docid=" + card.docId;
            TopicWebActivity.launch(context, url);
        }
    }
}
