/*
 * RecyclerView holder for the same three-image news card with the optional highlighted-comment
 * block; the constructor passes ListCardHandler.create(cardContext) to the base class. Views are
 * looked up once in the constructor, and the block starts hidden. Each updateViews call runs the
 * base update, then fills the image row, then refreshes the comment block. shenpingInfo is shared
 * between updateShenping and onClick, where a tap on the like count replaces it with the result of
 * submitItemAction and redraws the count.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CommentItem;
import unnamed.NewsItem2;
import unnamed.ActionParams;
import unnamed.EmotionHelper;
import unnamed.CardContext;
import unnamed.ListCardHandler;
import unnamed.ExperimentConfig;
import unnamed.ArticleActionUtils;
import unnamed.StatEvent;

@NBSInstrumented
public class MultiImageNewsViewHolder extends NewsBaseViewHolder<NewsItem2> {
    /**
     * newsImage1 to newsImage3 take the first three image URLs in order.
     */
    private YdNetworkImageView newsImage1;

    private YdNetworkImageView newsImage2;

    private YdNetworkImageView newsImage3;

    private View imageLine;

    private View shenpingRoot;
    private YdNetworkImageView shenpingHead;
    private TextView shenpingName;
    private TextView shenpingLikeCount;
    private TextView shenpingComment;
    private CommentItem shenpingInfo;

    public MultiImageNewsViewHolder(ViewGroup parent, CardContext cardContext) {
        // Uses the _ns image-row layout, which the card view returns from getNewStyleId.
        super(parent, R.layout.card_news_item_imgline_ns, ListCardHandler.create(cardContext));
        initViews();
    }

    private void initViews() {
        newsImage1 = (YdNetworkImageView) findView(R.id.news_img1);
        newsImage2 = (YdNetworkImageView) findView(R.id.news_img2);
        newsImage3 = (YdNetworkImageView) findView(R.id.news_img3);
        imageLine = findView(R.id.imgLine);
        View pictureView = findView(R.id.picture_number);
        // The picture-count label is hidden once, at construction; nothing in this class shows it
        // again.
        pictureView.setVisibility(View.GONE);
        initShenpingViews();
    }

    private void initShenpingViews() {
        shenpingRoot = findView(R.id.shenping_root);
        shenpingHead = (YdNetworkImageView) findView(R.id.shenping_head);
        shenpingName = (TextView) findView(R.id.shenping_name);
        shenpingLikeCount = (TextView) findView(R.id.shenping_like_count);
        shenpingComment = (TextView) findView(R.id.shenping_comment);
        shenpingRoot.setOnClickListener(this);
        // The like count has its own listener, so its taps reach onClick with their own id and not
        // the root's.
        shenpingLikeCount.setOnClickListener(this);

        // Starts hidden; updateShenping decides visibility on every bind.
        shenpingRoot.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.shenping_root:
                if (actionListener instanceof ListCardHandler) {
                    // The card action is reported before the card click, in that order.
                    actionListener.onCardAction(card);
                    actionListener.onCardClick(card);
                }
                break;
            case R.id.shenping_like_count:
                if (actionListener instanceof ListCardHandler) {
                    // card is already typed NewsItem2 here, so no extra type check is needed. The
                    // returned comment replaces shenpingInfo, and its id is read next, so it must
                    // not be null.
                    shenpingInfo = ((ListCardHandler) actionListener).submitItemAction(card, shenpingInfo);
                    updateLikeView(ActionParams.isLiked(card.docId, shenpingInfo.id), shenpingInfo.likeCount);
                }
                break;
            default:
                // Any other view, including the item itself, gets the base click handling.
                super.onClick(v);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    protected void updateViews() {
        super.updateViews();
        // Images are refreshed before the comment block, and both after the base update.
        updateImages();
        updateShenping();
    }

    private void updateImages() {
        // Both conditions are needed: fewer than three URLs, or downloads turned off, hides the
        // whole row. Extra URLs are ignored.
        if (HipuApplication.shouldDownloadImage() && (card.imageUrls != null && card.imageUrls.size() >= 3)) {
            imageLine.setVisibility(View.VISIBLE);
            loadCardImage(newsImage1, card.imageUrls.get(0), 3, true);
            loadCardImage(newsImage2, card.imageUrls.get(1), 3, true);
            loadCardImage(newsImage3, card.imageUrls.get(2), 3, true);
        } else {
            imageLine.setVisibility(View.GONE);
        }
    }

    private void updateShenping() {
        if (!ExperimentConfig.getInstance().isOppoRecommend()) {
            // With the flag off the block is hidden and shenpingInfo keeps whatever it held
            // before.
            shenpingRoot.setVisibility(View.GONE);
        } else {
            // When the actionListener is not a ListCardHandler, shenpingInfo keeps its value from the
            // previous bind of this holder.
            if (actionListener instanceof ListCardHandler) {
                shenpingInfo = ((ListCardHandler) actionListener).firstItemOf(card);
            }
            // A null comment from firstItemOf hides the block.
            if (shenpingInfo != null) {
                shenpingRoot.setVisibility(View.VISIBLE);
                // Emotion markup in the comment is replaced at the text size of the comment view.
                shenpingComment.setText(EmotionHelper.replaceEmotionText(shenpingInfo.content, shenpingComment.getTextSize()));
                shenpingName.setText(shenpingInfo.nickname);
                shenpingHead.setImageUrl(shenpingInfo.profileImage, 4, true);

                updateLikeView(ActionParams.isLiked(card.docId, shenpingInfo.id), shenpingInfo.likeCount);
                // This statistics event is sent on every bind that shows the block.
                new StatEvent.StatEventBuilder(3261)
                        .send();
            } else {
                shenpingRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The count text is formatted by ArticleActionUtils, and the selected state is set from
     * isOrder, the liked flag.
     */
    protected void updateLikeView(boolean isOrder, int count) {
        ArticleActionUtils.setCountText(shenpingLikeCount, count);
        shenpingLikeCount.setSelected(isOrder);
    }
}
