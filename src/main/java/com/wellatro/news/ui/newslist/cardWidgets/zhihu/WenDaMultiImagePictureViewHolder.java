/*
 * Concrete question-card holder whose content area is a header: an avatar, the author's name and
 * title, the summary text, and a clickable question topic. Constructors choose between the default
 * layout and a given layout, and between a presenter built from the card context and a presenter
 * handed in. initContent looks up the header views and sets their listeners, and bindContent fills
 * them from the current card. A tap on the question opens a vertical page and sends a stat event.
 * A tap on the header panel opens the detail page on top of the base class's click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardContext;
import unnamed.ArticleNavigator;
import unnamed.DisplayUtil;
import unnamed.NewsItemPresenter;
import unnamed.StatEvent;

@NBSInstrumented
public class WenDaMultiImagePictureViewHolder extends WenDaMultiImageBaseViewHolder {

    /**
     * These fields are assigned in initHeader, which runs from the base constructor. They have no
     * initializers, so their values survive once that constructor returns.
     */
    protected YdTextView nameText;
    protected YdTextView infoText;
    protected YdRoundedImageView profileImage;
    protected YdRelativeLayout headerPanel;
    private TextView questionView;
    private YdTextView contentText;

    public WenDaMultiImagePictureViewHolder(ViewGroup container, CardContext cardContext) {
        this(container, R.layout.card_zhihu_pic, cardContext);
    }

    protected WenDaMultiImagePictureViewHolder(ViewGroup container, int layoutId, CardContext cardContext) {
        super(container, layoutId, NewsItemPresenter.create(cardContext));
    }

    /** For the list-view card, which hands in its presenter itself. */
    protected WenDaMultiImagePictureViewHolder(ViewGroup container, int layoutId, NewsItemPresenter listener) {
        super(container, layoutId, listener);
    }

    @Override
    protected void initContent() {
        initHeader();
    }

    @Override
    public void bindContent() {
        bindHeaderData();
    }

    private void initHeader() {
        headerPanel = (YdRelativeLayout) findView(R.id.weibo_header_panel_bg);
        profileImage = (YdRoundedImageView) findView(R.id.weibo_card_profile);
        // The avatar is drawn as a circle, cropped to fill it.
        profileImage.setRoundAsCircle(true);
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameText = (YdTextView) findView(R.id.weibo_card_name);
        infoText = (YdTextView) findView(R.id.weibo_card_name_info);
        contentText = (YdTextView) findView(R.id.weibo_text);

        headerPanel.setOnClickListener(this);
        questionView = (TextView) findView(R.id.question);
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The click does nothing without a channel id; bindHeaderData hides the question in
                // that case too. The context must be an Activity, or the cast fails.
                if (data != null && !TextUtils.isEmpty(data.channelId)) {
                    ArticleNavigator.launchVerticalPage((Activity) getContext(),
                            data.channelId, data.channelName, data.title);

                    new StatEvent.StatEventBuilder(1304)
                            .setPageType(17)
                            .setActionType(1026)
                            .setDocId(data.docId)
                            .setContentType(data.contentType)
                            .setExtra(data.extra)
                            .send();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void bindHeaderData() {
        bindQuestion(questionView);
        // The avatar is reloaded from the card on every bind, so a recycled holder does not keep
        // the previous author's image.
        profileImage.setImageUrl(data.authorImage, 4, true, true);
        nameText.setText(data.author);
        if (TextUtils.isEmpty(data.authorTitle)) {
            infoText.setVisibility(View.GONE);
        } else {
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(data.authorTitle);
        }
        if (TextUtils.isEmpty(data.summary)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(data.summary);
            // The text size is read again on every bind, so a changed display setting shows on the
            // next bind.
            contentText.setTextSize(DisplayUtil.getTextSize());
        }
    }

    /**
     * Protected, and given the view as a parameter, so subclasses can bind the question into a
     * different TextView.
     */
    protected void bindQuestion(TextView questionView) {
        // The question is shown as a topic, e.g. title "Q" becomes "#Q", and only when a channel id
        // exists to make it clickable.
        if (!TextUtils.isEmpty(data.title) && !TextUtils.isEmpty(data.channelId)) {
            questionView.setVisibility(View.VISIBLE);
            String topic = "#" + data.title;
            questionView.setText(topic);
        } else {
            questionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base handles the footer and background ids, and it runs its own trace enter and exit
        // pair nested inside this one.
        super.onClick(v);
        if (v.getId() == R.id.weibo_header_panel_bg ||
                v.getId() == R.id.weibo_header_panel_bg) {
            if (listener != null) {
                // A tap on the header panel only opens the detail page; unlike a tap on the header
                // background, it sends no report.
                listener.openNewsDetail(data);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
