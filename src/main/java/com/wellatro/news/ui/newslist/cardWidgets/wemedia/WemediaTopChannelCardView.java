/*
 * Shows a ranking-board card made of a titled header, a media header and two item previews, built
 * from a BoardRankCard. setItemData gives the header a fresh WeMediaCardPresenter, passes the
 * board to the rank-page presenter and then calls bindChannel, which fills the views and reports a
 * stat event on every bind. Clicks on the header or on an item go to the rank-page presenter, and
 * each is skipped when no presenter is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.cardview.ThemeSepcialHeaderView;

import unnamed.BoardRankCard;
import unnamed.CardItem;
import unnamed.CardInfo2;
import unnamed.CardStyleManager;
import unnamed.ChannelView;
import unnamed.RankPagePresenter;
import unnamed.StatEvent;
import unnamed.WeMediaCardPresenter;

public class WemediaTopChannelCardView extends LinearLayout implements View.OnClickListener {

    private WemediaTopChannelHeader channelHeader;
    private WemediaTopChannelItemCardView oneItemCard;
    private WemediaTopChannelItemCardView twoItemCard;
    private ThemeSepcialHeaderView headerView;

    private BoardRankCard channel;
    private RankPagePresenter presenter;
    private int position;

    public WemediaTopChannelCardView(Context context) {
        super(context);
        initViews();
    }


    public WemediaTopChannelCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WemediaTopChannelCardView(Context context, @Nullable AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // The layout is attached to this view, and then inflateStyle is applied before the child
        // lookups.
        LayoutInflater.from(getContext()).inflate(R.layout.wemedia_top_channel_card_view, this, true);
        CardStyleManager.getInstance().inflateStyle(this);

        headerView = (ThemeSepcialHeaderView) findViewById(R.id.common_header);
        headerView.setOnClickListener(this);
        channelHeader = (WemediaTopChannelHeader) findViewById(R.id.wemedia_header);
        oneItemCard = (WemediaTopChannelItemCardView) findViewById(R.id.one_item);
        oneItemCard.setOnClickListener(this);
        twoItemCard = (WemediaTopChannelItemCardView) findViewById(R.id.two_item);
        twoItemCard.setOnClickListener(this);
    }

    public void setPresenter(RankPagePresenter presenter) {
        this.presenter = presenter;
    }

    public void setItemData(CardItem data, int position, ChannelView channel, CardInfo2 cardInfo) {
        if (data != null && data.data instanceof BoardRankCard) {
            // A new header presenter is created on each bind, with channelHeader as its view.
            WeMediaCardPresenter presenter = new WeMediaCardPresenter(this.channelHeader, channel, cardInfo);
            channelHeader.setPresenter(presenter);
            this.channel = (BoardRankCard) data.data;
            if (this.presenter != null) {
                this.presenter.setChannelProvider(this.channel);
            }
            this.position = position;
            bindChannel();
        }
    }

    private void bindChannel() {
        // Shows an empty title when the board has no header info.
        headerView.setTitle(channel.headerInfo == null ? "" : channel.headerInfo.title, false).setGetAllText(true, "");
        channelHeader.setData(channel, position);
        StringBuilder extra = new StringBuilder();
        // Both previews are filled only when the board has at least two items. Otherwise both are
        // cleared with null, and the stat extra stays empty.
        if (channel.items != null && channel.items.size() >= 2) {
            oneItemCard.setData(channel.items.get(0));
            twoItemCard.setData(channel.items.get(1));
            // The extra becomes "docId0,docId1", the ids of the two items shown.
            extra.append(channel.items.get(0).docId).append(",").append(channel.items.get(1).docId);
        } else {
            oneItemCard.setData(null);
            twoItemCard.setData(null);
        }
        new StatEvent.StatEventBuilder(2602)
                .setSubId(88)
                .setEntrance(720)
                .setExtra(extra.toString())
                .setValue(channel != null && channel.getMediaAccount() != null ? channel.getMediaAccount().channelId : "")
                .report();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_header:
                if (this.presenter != null) {
                    this.presenter.openRankPage();
                }
                break;
            case R.id.one_item:
                openItem(0);
                break;
            case R.id.two_item:
                openItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Ignores an index outside the board's item list, for example 1 when the board has only one
     * item, and also returns when no board has been bound yet.
     */
    private void openItem(int index) {
        if (channel != null && channel.items != null) {
            int size = channel.items.size();
            if (index < 0 || index >= size) return;
            if (presenter != null) {
                presenter.getSourceTitle(channel.items.get(index));
            }
        }
    }
}
