/*
 * Shows a news card with a row of three images and an optional highlighted-comment block under the
 * "shenping" names. updateViews runs the base update, fills the image row when image downloads are
 * allowed and at least three URLs exist, then looks up the shenping views again and hides the
 * block. setItemData runs the base bind, then updateShenping. When the ExperimentConfig flag is on
 * and a ListCardHandler returns a comment, updateShenping fills and shows the block. shenpingInfo
 * is shared state: updateShenping sets it, and a tap on the like count replaces it with the result
 * of submitItemAction and redraws the count.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CommentItem;
import unnamed.CardItem;
import unnamed.NewsItem2;
import unnamed.ActionParams;
import unnamed.EmotionHelper;
import unnamed.CardStyleManager;
import unnamed.ListCardHandler;
import unnamed.ExperimentConfig;
import unnamed.ArticleActionUtils;
import unnamed.NightModeManager;
import unnamed.StatEvent;

@NBSInstrumented
public class MultiImageNewsCardView extends NewsBaseCardView implements CardStyleManager.StyleProvider {

    /**
     * The shenping fields are assigned only in initShenpingViews, so updateShenping and
     * updateLikeView need updateViews to have run before them on this view.
     */
    private View shenpingRoot;
    private YdNetworkImageView shenpingHead;
    private TextView shenpingName;
    private TextView shenpingLikeCount;
    private TextView shenpingComment;
    private CommentItem shenpingInfo;

    public MultiImageNewsCardView(Context context) {
        this(context, null);
    }

    public MultiImageNewsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MultiImageNewsCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        YdNetworkImageView cardImage1 = (YdNetworkImageView) findViewById(R.id.news_img1);
        YdNetworkImageView cardImage2 = (YdNetworkImageView) findViewById(R.id.news_img2);
        YdNetworkImageView cardImage3 = (YdNetworkImageView) findViewById(R.id.news_img3);
        View imgLine = findViewById(R.id.imgLine);
        View pictureView = findViewById(R.id.picture_number);
        // The picture-count label is always hidden on this card.
        pictureView.setVisibility(GONE);

        // Both conditions are needed: with two URLs, or with downloads turned off, the whole image
        // row is hidden. Any URLs beyond the third are ignored.
        if (HipuApplication.shouldDownloadImage() && (card.imageUrls != null && card.imageUrls.size() >= 3)) {
            imgLine.setVisibility(View.VISIBLE);
            loadCardImage(cardImage1, card.imageUrls.get(0), 3, true);
            loadCardImage(cardImage2, card.imageUrls.get(1), 3, true);
            loadCardImage(cardImage3, card.imageUrls.get(2), 3, true);
        } else {
            imgLine.setVisibility(View.GONE);
        }

        // Runs on every update, so it looks up the shenping views again and hides the block;
        // updateShenping then decides whether it is shown.
        initShenpingViews();
    }

    private void initShenpingViews() {
        shenpingRoot = findViewById(R.id.shenping_root);
        shenpingHead = (YdNetworkImageView) findViewById(R.id.shenping_head);
        shenpingName = (TextView) findViewById(R.id.shenping_name);
        shenpingLikeCount = (TextView) findViewById(R.id.shenping_like_count);
        shenpingComment = (TextView) findViewById(R.id.shenping_comment);
        // The like count has its own listener, so a tap on it reaches onClick with its own id
        // instead of the root's.
        shenpingRoot.setOnClickListener(this);
        shenpingLikeCount.setOnClickListener(this);

        shenpingRoot.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.shenping_root:
                // Only a ListCardHandler actionHelper handles the shenping tap. With any other
                // actionHelper the tap does nothing.
                if (actionHelper instanceof ListCardHandler) {
                    // The card action is reported before the card click, in that order.
                    actionHelper.onCardAction(card);
                    actionHelper.onCardClick(card);
                }
                break;
            case R.id.shenping_like_count:
                // submitItemAction returns the comment that replaces shenpingInfo; its id is read
                // next, so the result must not be null. The liked state is then read back from
                // ActionParams by document id and comment id.
                if (actionHelper instanceof ListCardHandler && card instanceof NewsItem2) {
                    shenpingInfo = ((ListCardHandler) actionHelper).submitItemAction((NewsItem2) card, shenpingInfo);
                    updateLikeView(ActionParams.isLiked(card.docId, shenpingInfo.id), shenpingInfo.likeCount);
                }
                break;
            default:
                // Any other view, including the card itself, gets the base click handling.
                super.onClick(view);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initView(Context context) {
        // Reads night mode once, at construction, into the inherited nightMode field.
        nightMode = NightModeManager.getInstance().isNightMode();
    }

    @Override
    public void setItemData(CardItem itemData, boolean rl, int newCategorySelectType) {
        super.setItemData(itemData, rl, newCategorySelectType);
        // Runs after the base bind, so card and actionHelper already hold the new item's values.
        updateShenping();
    }

    /**
     * shenpingInfo is refreshed only when the actionHelper is a ListCardHandler and the card is a
     * NewsItem2. Otherwise it is cleared and the block is hidden.
     */
    protected void updateShenping() {
        // With the flag off the block stays hidden whatever the card holds, and shenpingInfo is
        // left unchanged.
        if (!ExperimentConfig.getInstance().isOppoRecommend()) {
            shenpingRoot.setVisibility(GONE);
        } else {
            if (actionHelper instanceof ListCardHandler && card instanceof NewsItem2) {
                shenpingInfo = ((ListCardHandler) actionHelper).firstItemOf((NewsItem2) card);
            } else {
                shenpingInfo = null;
            }
            if (shenpingInfo != null) {
                shenpingRoot.setVisibility(VISIBLE);
                // Emotion markup in the comment is replaced at the text size of the comment view.
                shenpingComment.setText(EmotionHelper.replaceEmotionText(shenpingInfo.content, shenpingComment.getTextSize()));
                shenpingName.setText(shenpingInfo.nickname);
                shenpingHead.setImageUrl(shenpingInfo.profileImage, 4, true);

                updateLikeView(ActionParams.isLiked(card.docId, shenpingInfo.id), shenpingInfo.likeCount);
                // This statistics event is sent on every bind that shows the block, not once per
                // card.
                new StatEvent.StatEventBuilder(3261)
                        .send();
            } else {
                shenpingRoot.setVisibility(GONE);
            }
        }
    }

    /**
     * The count text is formatted by ArticleActionUtils, and the view's selected state is set from
     * isOrder, the liked flag.
     */
    protected void updateLikeView(boolean isOrder, int count) {
        ArticleActionUtils.setCountText(shenpingLikeCount, count);
        shenpingLikeCount.setSelected(isOrder);
    }

    /**
     * Returns the image-row layout; getNewStyleId returns its _ns variant.
     */
    public int getLayoutId() {
        return R.layout.card_news_item_imgline;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_imgline_ns;
    }
}
