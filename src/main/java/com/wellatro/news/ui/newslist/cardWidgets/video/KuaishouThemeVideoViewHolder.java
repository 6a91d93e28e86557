/*
 * Shows one cover image at a fixed shape. A tap anywhere on the item opens the bound card's detail
 * through VideoCardPresenter3 and logs the click twice: as a StatEvent carrying the card's ids and
 * as a RealtimeLogRequest for the document. It implements VideoCard so the presenter can reach the
 * cover image.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.ArticleCard2;
import unnamed.CardContext;
import unnamed.CommentActionListener;
import unnamed.CommentCard;
import unnamed.ItemViewHolder3;
import unnamed.MediaActionHandler;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;
import unnamed.VideoCard;
import unnamed.VideoCardPresenter3;

@NBSInstrumented
public class KuaishouThemeVideoViewHolder extends ItemViewHolder3<ArticleCard2> implements View.OnClickListener, VideoCard {
    public YdRatioImageView imageView;

    private ArticleCard2 card;
    private VideoCardPresenter3 listener;
    private CommentActionListener cardController;

    public KuaishouThemeVideoViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.kuaishou_video_theme);
        imageView = (YdRatioImageView) itemView.findViewById(R.id.image);
        itemView.setOnClickListener(this);
        listener = VideoCardPresenter3.create(context);
        cardController = new MediaActionHandler(getContext());
    }

    @Override
    public void bind(ArticleCard2 data) {
        this.card = data;
        // Every card gets a fixed 19:12 ratio; the float literal avoids integer division, which
        // would give 1 instead of about 1.58.
        imageView.setLengthWidthRatio(19.0f / 12);
        imageView.setImageUrl(card.coverUrl, 7, false);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opening the detail and both logging steps happen only when the presenter exists.
        if (listener != null) {
            listener.openDetail(card, getVideoImageView());
            new StatEvent.StatEventBuilder(2502).setType(152).setCardId(card.cardId)
                    .setChannelId(card.channelId).setSource(card.source).setSubType(card.subType).report();

            // A new request is built, filled with the clicked card and sent on each tap; no
            // request object is kept between clicks.
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.logDocClickFromItem(card);
            logRequest.send();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public ImageView getVideoImageView() {
        return imageView;
    }

    @Override
    public ImageView getPlayButton() {
        return null;
    }

    public ArticleCard2 getBoundCard() {
        return card;
    }

    @Override
    public void resetPlayback() {

    }

    @Override
    public CommentCard getCard() {
        return getBoundCard();
    }

}
