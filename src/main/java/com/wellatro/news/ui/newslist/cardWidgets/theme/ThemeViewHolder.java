/*
 * Shows a theme card in the news list: the source summary, up to three source images and an
 * optional toggle button, with an event logged on each update. Tapping the card or any image opens
 * a topic web page. Views are looked up once in initViews. updateViews fills them from card after
 * the base update. onClick sends toggle taps to the base handler and treats every other tap as a
 * card tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.widget.WeiboPicContainer;

import java.util.List;

import unnamed.AuthorCard2;
import unnamed.CardContext;
import unnamed.SimpleCardPresenter;
import unnamed.StatEvent;

@NBSInstrumented
public class ThemeViewHolder extends NewsBaseViewHolder<AuthorCard2> implements View.OnClickListener{

    private TextView summaryText; //内容摘要
    private WeiboPicContainer picContainer; //多图区域

    public ThemeViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_theme, SimpleCardPresenter.create(cardContext));
        initViews();
    }

    private void initViews() {
        summaryText = (TextView) findView(R.id.txt_card_theme_summary);
        picContainer = (WeiboPicContainer) findView(R.id.container_card_theme_pic);
        // The item view and every picture child lead to openTopicPage, so an image tap opens the
        // same page as a card tap; the clicked index and list are not used.
        itemView.setOnClickListener(this);
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<String, WeiboMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, WeiboMultiPicItemView view, int index, List<String> data) {
                openTopicPage();
            }
        });
    }


    @Override
    protected void updateViews() {
        // The base update runs before the summary, pictures and toggle below are set.
        super.updateViews();

        //摘要部分
        if (card.source != null && !TextUtils.isEmpty(card.source.summary)) {
            summaryText.setVisibility(View.VISIBLE);
            summaryText.setText(card.source.summary);
        } else {
            summaryText.setVisibility(View.GONE);
        }

        //图片部分
        if (card.source != null
                && card.source.images != null
                && card.source.images.size() > 0) {
            List<String> imgUrls = card.source.getImageUrls();
            int totalImageCount = imgUrls.size();
            // Only the first three URLs are passed to the container, but the full count goes in
            // the Bundle; e.g. 7 images give a list of 3 and totalImageCount 7.
            if (totalImageCount > 3) {
                imgUrls = imgUrls.subList(0, 3);
            }
            Bundle extraInfo = new Bundle();
            extraInfo.putInt("totalImageCount", totalImageCount);
            picContainer.setExtraInfo(extraInfo);
            picContainer.setData(imgUrls);
            picContainer.setVisibility(View.VISIBLE);
        } else {
            picContainer.setVisibility(View.GONE);
        }

        // This runs on every updateViews, so each rebind sends the event again with the card's
        // docId and logMeta.
        new StatEvent.EventBuilder(0)
                .setCard(1014)
                .setDocId(card.docId)
                .setLogMeta(card.logMeta)
                .send(true);

        // findView may return null when the layout has no toggle, so visibility is set only when
        // the view exists, following card.hideToggle.
        View toggle = findView(R.id.btnToggle);
        if (toggle != null) {
            toggle.setVisibility(card.hideToggle ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The toggle goes to the base class handler and logs event 3054; any other id, including
        // the item view itself, opens the topic page and logs event 801.
        if (v.getId() == R.id.btnToggle) {   // 切换模式
            super.onClick(v);
            new StatEvent.EventBuilder(3054)
                    .setPage(17)
                    .setCard(1014)
                    .setDocId(card.docId)
                    .setLogMeta(card.logMeta)
                    .send();
        } else {   //正常点击卡片
            openTopicPage();
            new StatEvent.EventBuilder(801)
                    .setPage(17)
                    .setCard(1014)
                    .setDocId(card.docId)
                    .setLogMeta(card.logMeta)
                    .send();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Does nothing when docId or url is empty. Otherwise docId is appended with "?" as the
     * separator, e.g. url "x" and docId "42" give "x?wellatro_docid=42".
     */
    private void openTopicPage() {
        if (TextUtils.isEmpty(card.docId) || TextUtils.isEmpty(card.url)) {
            return;
        }
        String topicUrl = card.url + "?wellatro_docid=" + card.docId;
        TopicWebActivity.launch(getContext(), topicUrl);
    }
}
