/*
 * Feed list holder for a short-post card that adds the post body below the header from
 * JikeBaseViewHolder: text trimmed to three lines, up to three pictures, like and comment counts,
 * and a toggle that opens a dislike popup. initView runs inside the base constructor, turns off
 * the highlighted comment and the bottom bar, and wires the body views. bindContent runs last in
 * each bind. Taps on the body or on a picture go to dispatchAction("normal"), and a dislike choice
 * goes to the presenter's handleFeedback.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.customwidgets.textview.ShrinkTextView2;
import com.wellatro.news.R;
import com.wellatro.news.widget.JikePicContainer;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.ArticleActionUtils;
import unnamed.CardContext;
import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.EmotionHelper;
import unnamed.NewsCardPresenter;
import unnamed.ImageScore;

@NBSInstrumented
public class JikeNewsViewHolder extends JikeBaseViewHolder implements CardStyleManager.StyleableGroup {
    /**
     * These fields are assigned in initView while the super constructor runs. Giving them
     * initializers would reset them after that constructor returns.
     */
    private ShrinkTextView2 contentView;
    private JikePicContainer picContainer;
    private YdTextView thumbInfo, commentInfo;
    private ImageView toggleButton;

    public JikeNewsViewHolder(ViewGroup parent, CardContext cardContext) {
        // The presenter is created here from the card context and passed up, where the base keeps
        // it as callback.
        super(parent, R.layout.card_news_jike_pic, NewsCardPresenter.create(cardContext));
    }

    @Override
    protected void initView(Context context) {
        // These are set before the base reads them: with both flags off, the base never looks up
        // or binds the comment and bottom-bar views. openProfile uses defaultPageEnumId outside a
        // HipuBaseAppCompatActivity.
        showAmazingComment = false;
        showBottomBar = false;
        defaultPageEnumId = 17;

        this.context = context;
        // itemView is cast to ViewGroup for the style manager before the child views are found.
        CardStyleManager.getInstance().inflateStyle((ViewGroup) itemView);
        contentView = (ShrinkTextView2) findView(R.id.jike_content);
        picContainer = (JikePicContainer) findView(R.id.jike_pic_container);

        initInfoViews();

        contentView.setMaxLines(3);
        findView(R.id.jike_content_container).setOnClickListener(this);
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<ImageScore, JikePicItemView>() {
            @Override
            public void onChildClick(Context context, JikePicItemView jikePicItemView, int position, List<ImageScore> picItems) {
                // A picture tap acts only in a non-finishing Activity, and it is dropped when
                // isRapidClick saw another tap within the last second.
                if (JikeNewsViewHolder.this.context instanceof Activity &&
                        !((Activity) JikeNewsViewHolder.this.context).isFinishing()) {
                    if (!isRapidClick()) {
                        dispatchAction("normal");
                    }
                }
            }
        });
    }

    private void initInfoViews() {
        thumbInfo = (YdTextView) findView(R.id.thumb_info);
        commentInfo = (YdTextView) findView(R.id.comment_info);
        toggleButton = (ImageView) findView(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
    }

    /**
     * Runs on every bind from bindContent. Zero thumb-ups show the fixed "0赞" text, and zero
     * comments hide the comment info. The suffix appends to what setCountText wrote, so that call
     * must come first.
     */
    private void bindInfoViews() {
        if (toggleButton != null) {
            // hideToggle removes the toggle from the layout; otherwise the toggle is shown.
            toggleButton.setVisibility(item.hideToggle ? View.GONE : View.VISIBLE);
        }
        if (item.likeCount > 0) {
            ArticleActionUtils.setCountText(thumbInfo, item.likeCount);
            thumbInfo.setText(thumbInfo.getText() + "赞");
        } else {
            thumbInfo.setText("0赞");
        }
        if (item.commentCount > 0) {
            commentInfo.setVisibility(View.VISIBLE);
            ArticleActionUtils.setCountText(commentInfo, item.commentCount);
            commentInfo.setText(commentInfo.getText() + "评");
        } else {
            commentInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindContent() {
        // Empty or null content hides the text view. Otherwise the content goes through
        // EmotionHelper.replaceEmotionText at the view's text size.
        if (!TextUtils.isEmpty(item.content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(EmotionHelper.replaceEmotionText(item.content, contentView.getTextSize()));
        } else {
            contentView.setVisibility(View.GONE);
        }

        // Null imageScores hides the picture container. PIC_COUNT keeps the full count,
        // so 5 images give PIC_COUNT 5 with three shown.
        if (item.imageScores != null) {
            picContainer.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putInt("PIC_COUNT", item.imageScores.size());
            picContainer.setExtraInfo(bundle);
            // One picture gets a size from computePicSize, two or three pass through as they are,
            // and more are cut to the first three.
            if (item.imageScores.size() == 1) {
                android.graphics.PointF pointF = computePicSize(item.imageScores.get(0));
                picContainer.setData(item.imageScores, pointF.x, pointF.y);
            } else if (item.imageScores.size() <= 3) {
                picContainer.setData(item.imageScores);
            } else {
                picContainer.setData(item.imageScores.subList(0, 3));
            }
        } else {
            picContainer.setVisibility(View.GONE);
        }

        bindInfoViews();
    }

    /**
     * Returns (-1, -1) when the item, its size or a positive width is missing. Otherwise the
     * height/width ratio picks the shape, and displayMode 1 gives (2/3, ratio). Example: width 800
     * and height 400 give ratio 0.5, a wide image, so (2/3, 3/4) with flag 1. A tall image gets
     * flag 3 and a square one flag 2, written back into the item.
     */
    private PointF computePicSize(ImageScore picItem) {
        PointF res = new PointF();
        res.set(-1, -1);

        if (picItem != null && picItem.size != null && picItem.size.width > 0) {
            float ratio = (float) picItem.size.height / picItem.size.width;

            if (picItem.displayMode == 1) {
                res.set(2.0f / 3, ratio);
            } else if (ratio > 1) {
                res.set(0.5f, 4.0f / 3);
                picItem.flag = 3;
            } else if (ratio < 1) {
                res.set(2.0f / 3, 3.0f / 4);
                picItem.flag = 1;
            } else {
                res.set(0.5f, 1.0f);
                picItem.flag = 2;
            }
        }

        return res;
    }

    @Override
    public int getLayoutResId() {
        // Same layout id the constructor passes to super.
        return R.layout.card_news_jike_pic;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(itemView);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base switch handles header clicks first; this switch handles the toggle and the body
        // container. A body tap skips the rapid-click check that picture taps use.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btnToggle:
                DislikePopup dislikePopup = new DislikePopup(getContext(), item);
                dislikePopup.setListener(new DislikePopup.DislikeListener() {
                    @Override
                    public void onDislike(DislikePopup.DislikeReason dislikeReason) {
                        // The presenter gets the item view, the item and the chosen reason. With a
                        // null presenter the choice is dropped.
                        if (callback != null) {
                            callback.handleFeedback(JikeNewsViewHolder.this.itemView, item, dislikeReason);
                        }
                    }
                });
                dislikePopup.show(toggleButton.getRootView(), toggleButton);
                break;
            case R.id.jike_content_container:
                dispatchAction("normal");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
