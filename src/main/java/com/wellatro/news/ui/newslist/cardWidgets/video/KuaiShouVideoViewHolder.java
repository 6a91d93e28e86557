/*
 * Shows one video item with its cover, author icon, duration and play count, and implements
 * VideoCard so that a VideoCardPresenter3 can play the video using this holder's image view. A tap
 * on the author icon goes to a MediaActionHandler, and a tap anywhere else starts playback of the
 * bound card at the holder's adapter position. Both click paths pass the card that bind stores, so
 * they act on whatever was bound last.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import unnamed.AccountUtils2;
import unnamed.ArticleCard2;
import unnamed.CardContext;
import unnamed.CommentActionListener;
import unnamed.CommentCard;
import unnamed.ItemViewHolder3;
import unnamed.MediaActionHandler;
import unnamed.TextFormatter;
import unnamed.VideoCard;
import unnamed.VideoCardPresenter3;

@NBSInstrumented
public class KuaiShouVideoViewHolder extends ItemViewHolder3<ArticleCard2> implements View.OnClickListener, VideoCard {
    public YdRatioImageView imageView;
    private TextView viewCountView;
    private TextView durationView;
    /**
     * Set by bind and returned by getBoundCard and getCard.
     */
    private ArticleCard2 card;
    private YdRoundedImageView sourceIconView;
    private VideoCardPresenter3 listener;
    private CommentActionListener cardController;

    public KuaiShouVideoViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.kuaishou_video_normal);
        imageView = (YdRatioImageView) itemView.findViewById(R.id.image);
        viewCountView = (TextView) itemView.findViewById(R.id.viewCount);
        durationView = (TextView) itemView.findViewById(R.id.video_duration);
        sourceIconView = (YdRoundedImageView) itemView.findViewById(R.id.sourceIcon);
        sourceIconView.setOnClickListener(this);
        itemView.setOnClickListener(this);
        listener = VideoCardPresenter3.create(context);
        cardController = new MediaActionHandler(getContext());
    }

    @Override
    public void bind(ArticleCard2 data) {
        this.card = data;
        AccountUtils2.bindUserInfo(sourceIconView, null, card);
        // Multiplying by 1.0f makes the division float, e.g. 720 by 1280 gives 0.5625, where
        // integer division would give 0.
        imageView.setLengthWidthRatio(card.videoWidth * 1.0f / card.videoHeight);
        imageView.setImageUrl(card.coverUrl, 7, false);
        String durationText = TextFormatter.formatDuration(card.duration);
        // The duration label leaves the layout whenever the formatter returns empty text.
        if (TextUtils.isEmpty(durationText)) {
            durationView.setVisibility(View.GONE);
        } else {
            durationView.setText(durationText);
            durationView.setVisibility(View.VISIBLE);
        }
        // The play count is formatted with the given unit character; when the result is empty the
        // label is GONE, but its text is still set.
        String viewCount = TextFormatter.format(card.playCount, '万');
        boolean hasViewCount = !TextUtils.isEmpty(viewCount);
        viewCountView.setVisibility(hasViewCount ? View.VISIBLE : View.GONE);
        viewCountView.setText(viewCount);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.sourceIcon) {
            // onCommentReply is used only when a card is bound and it has an author. Otherwise
            // onCommentLike is called.
            boolean hasReply = card != null && card.getAuthor() != null;
            if (hasReply) {
                cardController.onCommentReply(card);
            } else {
                cardController.onCommentLike(card);
            }
        } else if (listener != null) {
            // Passes this holder as the VideoCard, so the presenter can reach getVideoImageView,
            // together with the current adapter position.
            listener.playVideo(card, this, getAdapterPosition(), true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public ImageView getVideoImageView() {
        return imageView;
    }

    @Override
    public ImageView getPlayButton() {
        // No play button is exposed for this item.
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
