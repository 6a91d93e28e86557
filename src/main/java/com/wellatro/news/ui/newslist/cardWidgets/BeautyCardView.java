package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.BeautyCardPresenter;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.NewsItem;
import unnamed.ScreenUtil;

/**
 * Picture card of the beauty channel: a portrait picture at 3:4 plus a title, a comment button and
 * a share button. Opening, comments and sharing go through actionHelper and do nothing while it
 * is null.
 */
@NBSInstrumented
public class BeautyCardView extends YdLinearLayout implements View.OnClickListener, CardStyleManager.StyleProvider {
    private BeautyCardPresenter actionHelper;
    private YdNetworkImageView imageView;
    private TextView titleView;
    private NewsItem card;

    public BeautyCardView(Context context) {
        this(context, null);
    }

    public BeautyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CardStyleManager.getInstance().inflateStyle(this);
        CardStyleManager.getInstance().applyEdgePadding(this);
        imageView = (YdNetworkImageView) findViewById(R.id.imageView);
        titleView = (TextView) findViewById(R.id.title);
        findViewById(R.id.channel_beauty_item).setOnClickListener(this);
        findViewById(R.id.txtCommentCount).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
    }

    public void setBeautyCardViewActionHelper(BeautyCardPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * position, isVisible and sourceType are those of the feed; the picture card shows the same in
     * every list.
     */
    public void setItemData(CardItem cardItem, int position, boolean isVisible, int sourceType) {
        card = cardItem.data;
        if (TextUtils.isEmpty(card.imageUrl)) {
            imageView.setVisibility(GONE);
        } else {
            // Screen width minus the beauty padding on both sides, shown at 3:4.
            int width = (int) (ScreenUtil.getScreenWidth() - 2 * getResources().getDimension(R.dimen.news_list_beauty_padding));
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = width;
            params.height = width * 4 / 3;
            imageView.setLayoutParams(params);
            imageView.setVisibility(VISIBLE);
            imageView.setImageUrl(card.imageUrl, 5, false);
        }
        if (TextUtils.isEmpty(card.title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(card.title);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (actionHelper != null && card != null) {
            if (v.getId() == R.id.channel_beauty_item) {
                actionHelper.openNewsDetail(card, imageView);
                actionHelper.onCardClick(card);
            } else if (v.getId() == R.id.txtCommentCount) {
                actionHelper.openCommentList(card);
            } else if (v.getId() == R.id.btnShare) {
                actionHelper.showShareDialog(card);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_beauty_ns;
    }
}
