/*
 * List card that shows a GIF and a title, with thumb up, thumb down, comment, like and share
 * handlers that forward to a VideoCardPresenter set from outside. The image width comes from the
 * display width minus padding. It is computed by the first instance and stored in a static field
 * shared by all cards; the height is 4/3 of it. inflateContent looks up the views and registers
 * for font size changes, then bindContent fills them from article. Each action handler does
 * nothing until a presenter has been set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.Dimension;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.newslist.cardWidgets.ShortArticleCardView;

import unnamed.ArticleActionUtils;
import unnamed.CardActionCallbacks;
import unnamed.CardStyleManager;
import unnamed.DisplayUtil;
import unnamed.NewsItem;
import unnamed.ScreenUtil;
import unnamed.TraceLogger;
import unnamed.ArticleCard2;
import unnamed.VideoCardPresenter;
import unnamed.VideoCardPresenter3;

@NBSInstrumented
public class BeautyVineCardView extends ShortArticleCardView<ArticleCard2>
        implements View.OnClickListener, CardStyleManager.StyleProvider, DisplayUtil.FontSizeListener {
    private static final String TAG = BeautyVineCardView.class.getSimpleName();

    /**
     * Stays -1 until the first instance computes it; later instances reuse the value and never
     * compute it again.
     */
    private static int cardWidth = -1;

    private VideoCardPresenter actionHelper;

    private YdGifView gifImageView;
    private TextView titleView;
    @Dimension(unit = Dimension.DP)
    private float baseTextSize;

    public BeautyVineCardView(Context context) {
        super("beauty", context);
        init();
    }

    public BeautyVineCardView(Context context, AttributeSet attrs) {
        super("beauty", context, attrs);
        init();
    }

    public BeautyVineCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super("beauty", context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        sourceType = 59;
        Context context = getContext();
        if (cardWidth == -1) {
            computeCardWidth(context);
        }

        rank = 59;
        CardStyleManager.getInstance().applyEdgePadding((ViewGroup)this);
    }

    public void setBeautyCardViewActionHelper(VideoCardPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    @Override
    public void bindContent() {
        if (TextUtils.isEmpty(article.imageUrl)) {
            gifImageView.setVisibility(GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = gifImageView.getLayoutParams();
            // Integer math, e.g. a width of 1000 gives a height of 4000 / 3 = 1333.
            layoutParams.height = cardWidth * 4 / 3;
            layoutParams.width = cardWidth;
            gifImageView.setLayoutParams(layoutParams);

            gifImageView.setVisibility(VISIBLE);
            loadGif(gifImageView, article.imageUrl, layoutParams.width, layoutParams.height);
        }

        // The title is hidden when it is empty, or when it starts with the fixed prefix after
        // zero-width spaces (U+200B) are removed.
        if (TextUtils.isEmpty(article.title) || (article.title != null && article.title.replaceAll("\u200b", "").startsWith("一点精选"))) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(VideoCardPresenter3.getDisplayTitle((NewsItem) article));
        }
    }

    @Override
    public void inflateContent() {
        gifImageView = (YdGifView) findViewById(R.id.imageView);
        titleView = (TextView) findViewById(R.id.title);
        findViewById(R.id.channel_beauty_item).setOnClickListener(this);
        DisplayUtil.addFontSizeListener(this);
        // This call must come after titleView is found, since it reads the title's size; it
        // applies the current scale before any change is reported.
        onFontSizeChange();
    }

    private static void computeCardWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width;
        // On API 13 and later the width comes from Display.getSize, on older ones from getWidth.
        // Both are in pixels, and twice the padding is then subtracted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        } else {
            width = display.getWidth();
        }
        cardWidth = (int) (width - 2 * (context.getResources().getDimension(R.dimen.news_list_beauty_padding)));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A tap on the item container, with a presenter set, shows the panel and then reports the
        // card click; super.onClick runs in every case.
        if (v.getId() == R.id.channel_beauty_item && actionHelper != null) {
            actionHelper.showVideoPanel(article, (ImageView) null);
            actionHelper.onCardClick(article);
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    public int getLayoutId() {
        return R.layout.card_beauty_vine;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_beauty_vine_ns;
    }

    @Override
    public void onFontSizeChange() {
        // Scaling always starts from the first recorded size, so repeated font changes do not
        // build on an already scaled size read back from the view.
        if (baseTextSize == 0f) {
            baseTextSize = ScreenUtil.pxToSp(titleView.getTextSize());
        }

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.scaleFontSize(baseTextSize));
    }

    @Override
    public void onThumbUpClicked(View v) {
        boolean success = false;
        TraceLogger.logInfo(TAG, "onThumbUpClicked--1-" + article.liked);
        if (actionHelper != null) {
            actionHelper.openVideoPanel(article);
            // The result of canHandle, not openVideoPanel, decides whether the icon and animation
            // update.
            success = actionHelper.canHandle(article);
        }
        TraceLogger.logInfo(TAG, "onThumbUpClicked--2-" + article.liked);
        // The icon and count update only when canHandle reports success.
        if (success) {
            ArticleActionUtils.updateThumbUpIcon(thumbUpView, article, 0, 0, 0, 0);
            likeAnim.update(article.liked, true);
            TraceLogger.logInfo(TAG, "onThumbUpClicked--3-" + article.liked);
        }
    }

    @Override
    public void onThumbDownClicked(View v) {
        boolean success = false;
        if (actionHelper != null) {
            actionHelper.reportDislikeClick(article);
            success = actionHelper.dislike(article);
        }
        // The count and animation update only when dislike returns true.
        if (success) {
            ArticleActionUtils.updateThumbDownCount(thumbDownView, article);
            dislikeAnim.update(article.isThumbDown, true);
        }
    }

    @Override
    public void onCommentClicked(View v) {
        if (actionHelper != null) {
            actionHelper.openVideoPanelWithView(article, (ImageView)null);
            actionHelper.reportImpression(article);
        }
    }

    @Override
    public void onLikeClicked(View v) {
        if (actionHelper != null) {
            if (article.liked) {
               // Already liked: the state changes only in the requestFollow callback, which
               // unlikes and lowers the count with a floor of 0, e.g. 0 stays 0.
               actionHelper.requestFollow(article, new CardActionCallbacks.ActionListener() {
                    @Override
                    public void onAction() {
                        article.liked = false;
                        article.likeCount--;
                        if (article.likeCount < 0) {
                            article.likeCount = 0;
                        }
                        ArticleActionUtils.updateLikeCount(likeView, article);
                    }

                    @Override
                    public void onActionAt(int index) {
                    }
                });
            } else {
               // Not liked: the reportDislike callback marks the article liked and adds one to the
               // count; nothing changes until it runs.
               actionHelper.reportDislike(article, new CardActionCallbacks.ActionListener() {
                    @Override
                    public void onAction() {
                        article.liked = true;
                        article.likeCount++;
                        ArticleActionUtils.updateLikeCount(likeView, article);
                    }

                    @Override
                    public void onActionAt(int index) {
                    }
                });
            }
        }
    }

    @Override
    public void onShareClicked(View v) {
        if (actionHelper != null) {
            // Calls shareJoke first, then showShareDialog, both on the same article.
            actionHelper.shareJoke(article);
            actionHelper.showShareDialog(article);
        }
    }
}
