/*
 * Renders a short-post card as a custom view: text trimmed to three lines, up to three pictures,
 * like and comment counts, and a toggle that opens a dislike popup. initLayout inflates the styled
 * layout and wires the clicks. bindContent fills the text and pictures for the current item and
 * then refreshes the counts through onHeaderPanelClick. Taps on the content area or on a picture
 * go to onCommentAction with "normal", and the toggle's dislike choice goes to actionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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
import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.EmotionHelper;
import unnamed.ImageScore;

@NBSInstrumented
public class JikeNewsCardView extends JikeBaseCardView implements CardStyleManager.StyleableGroup {
    private ShrinkTextView2 contentView;
    private JikePicContainer picContainer;
    private YdTextView thumbInfo, commentInfo2;
    private ImageView toggleButton;

    public JikeNewsCardView(Context context) {
        super(context);
    }

    public JikeNewsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JikeNewsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout(Context context) {
        // inProgress guards the body, so once it is set a repeat call does nothing. The comment
        // and bottom sections are switched off and the comment page id is set before any views are
        // looked up.
        if (!inProgress) {
            inProgress = true;
            commentEnabled = false;
            bottomEnabled = false;
            commentPageEnumId = 17;

            this.context = context;
            CardStyleManager.getInstance().inflateStyle(this);
            contentView = (ShrinkTextView2) findViewById(R.id.jike_content);
            picContainer = (JikePicContainer) findViewById(R.id.jike_pic_container);

            updateFollowButtonVisibility();

            contentView.setMaxLines(3);
            findViewById(R.id.jike_content_container).setOnClickListener(this);
            picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<ImageScore, JikePicItemView>() {
                @Override
                public void onChildClick(Context context, JikePicItemView jikePicItemView, int position, List<ImageScore> picItems) {
                    // A picture tap acts only while the context is a non-finishing Activity, and
                    // only when isDoubleClick returns false.
                    if (JikeNewsCardView.this.context instanceof Activity &&
                            !((Activity) JikeNewsCardView.this.context).isFinishing()) {
                        if (!isDoubleClick()) {
                            onCommentAction("normal");
                        }
                    }
                }
            });
        }
    }

    /**
     * Finds the thumb and comment count views and the toggle, and routes the toggle's clicks to
     * onClick.
     */
    private void updateFollowButtonVisibility() {
        thumbInfo = (YdTextView) findViewById(R.id.thumb_info);
        commentInfo2 = (YdTextView) findViewById(R.id.comment_info);
        toggleButton = (ImageView) findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
    }

    /**
     * Called from bindContent on every bind. A zero thumb count shows the fixed "0赞" text.
     * The suffix is appended to the view's current text, so setCountText must write first.
     */
    private void onHeaderPanelClick() {
        if (toggleButton != null) {
            // hideToggle removes the toggle from the layout, and a missing toggle view is skipped.
            toggleButton.setVisibility(item.hideToggle ? View.GONE : View.VISIBLE);
        }
        if (item.likeCount > 0) {
            ArticleActionUtils.setCountText(thumbInfo, item.likeCount);
            thumbInfo.setText(thumbInfo.getText() + "赞");
        } else {
            thumbInfo.setText("0赞");
        }
        // Zero comments hide the comment label completely, while zero likes still show a label.
        if (item.commentCount > 0) {
            commentInfo2.setVisibility(View.VISIBLE);
            ArticleActionUtils.setCountText(commentInfo2, item.commentCount);
            commentInfo2.setText(commentInfo2.getText() + "评");
        } else {
            commentInfo2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindContent() {
        // Empty or null content hides the text view. Otherwise the content goes through
        // EmotionHelper.replaceEmotionText at the view's text size.
        if (!TextUtils.isEmpty(item.content)) {
            contentView.setVisibility(VISIBLE);
            contentView.setText(EmotionHelper.replaceEmotionText(item.content, contentView.getTextSize()));
        } else {
            contentView.setVisibility(GONE);
        }

        // Null imageScores hides the picture container. PIC_COUNT carries the full
        // count even when only three are shown: 5 images give PIC_COUNT 5 and three pictures. An
        // empty list takes the middle branch.
        if (item.imageScores != null) {
            picContainer.setVisibility(VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putInt("PIC_COUNT", item.imageScores.size());
            picContainer.setExtraInfo(bundle);
            // A single picture gets an explicit size from computePicSize, two or three pass
            // through as they are, and more are cut to the first three with subList.
            if (item.imageScores.size() == 1) {
                android.graphics.PointF pointF = computePicSize(item.imageScores.get(0));
                picContainer.setData(item.imageScores, pointF.x, pointF.y);
            } else if (item.imageScores.size() <= 3) {
                picContainer.setData(item.imageScores);
            } else {
                picContainer.setData(item.imageScores.subList(0, 3));
            }
        } else {
            picContainer.setVisibility(GONE);
        }

        onHeaderPanelClick();
    }

    /**
     * Returns (-1, -1) unchanged when the item, its size or a positive width is missing. The ratio
     * is height over width. displayMode 1 gives (2/3, ratio). Otherwise a tall image gives (0.5,
     * 4/3) and flag 3, a wide one gives (2/3, 3/4) and flag 1, and a square one gives (0.5, 1) and
     * flag 2. Example: width 400 and height 800 give ratio 2, so (0.5, 4/3) and flag 3. The flag
     * is written onto the item itself.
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
        return R.layout.card_news_jike_pic;
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base handler runs first, and this switch then handles the toggle and the content
        // container.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btnToggle:
                DislikePopup dislikePopup = new DislikePopup(getContext(), item);
                dislikePopup.setListener(new DislikePopup.DislikeListener() {
                    @Override
                    public void onDislike(DislikePopup.DislikeReason dislikeReason) {
                        if (JikeNewsCardView.this.actionHelper != null) {
                            JikeNewsCardView.this.actionHelper.handleFeedback(JikeNewsCardView.this, item, dislikeReason);
                        }
                    }
                });
                // The popup is anchored on the toggle within its root view. A chosen reason
                // reaches actionHelper only when one is set.
                dislikePopup.show(toggleButton.getRootView(), toggleButton);
                break;
            case R.id.jike_content_container:
                onCommentAction("normal");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
