/*
 * Extends the media header card with a subtitle and binds it from a BoardRankCard.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.BoardRankCard;

public class WemediaTopChannelHeader extends WeMediaHeaderCardView {

    private TextView subtitleView;

    public WemediaTopChannelHeader(Context context) {
        super(context);
    }

    public WemediaTopChannelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WemediaTopChannelHeader(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Looks up the subtitle in addition to the views the parent finds.
        subtitleView = (TextView) findViewById(R.id.subtitle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.wemedia_top_channel_header;
    }

    @Override
    public void bindViews() {
        // do nothing
    }

    /**
     * A null card is ignored. Otherwise the card and position are stored and passed to the
     * presenter if one is set, then the views are looked up again and bound. The subtitle is set
     * last, from boardRankInfo, once initViews has found it.
     */
    public void setData(BoardRankCard card, int position) {
        if (card == null)
            return;
        cardModel = card;
        this.position = position;
        if (presenter != null) {
            presenter.setData(cardModel);
        }
        initViews();
        bindData();
        subtitleView.setText(card.boardRankInfo);
    }
}
