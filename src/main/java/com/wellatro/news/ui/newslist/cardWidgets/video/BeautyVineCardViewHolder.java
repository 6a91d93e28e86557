/*
 * Shows a feed card with an animated image and a title, and sends each click and card action to a
 * VideoCardPresenter built from the CardContext in the constructor. The image is sized from one
 * card width that all instances share through a static field, computed from the display on the
 * first construction and kept at a 3:4 width-to-height shape. The title size follows the app-wide
 * font setting: the holder registers as a font size listener and rescales from a base size
 * captured on the first call.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.Dimension;
import android.text.TextUtils;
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
import com.wellatro.news.ui.newslist.cardWidgets.ShortArticleCardViewHolder;

import unnamed.ArticleActionUtils;
import unnamed.ArticleCard2;
import unnamed.CardActionCallbacks;
import unnamed.CardContext;
import unnamed.DisplayUtil;
import unnamed.ScreenUtil;
import unnamed.TraceLogger;
import unnamed.VideoCardPresenter;
import unnamed.VideoCardPresenter3;

/**
 * The deprecation warning suppressed here comes from Display.getWidth, which is used on API levels
 * below 13.
 */
@SuppressWarnings("deprecation")
@NBSInstrumented
public class BeautyVineCardViewHolder extends ShortArticleCardViewHolder<ArticleCard2> implements DisplayUtil.FontSizeListener {
   private static final String TAG = BeautyVineCardView.class.getSimpleName();

   // basic components
   private YdGifView imageView;
   private TextView titleView;

   /**
    * Zero means the base size has not been read yet; onFontSizeChange reads it once from the
    * layout and afterwards only rescales it.
    */
   @Dimension(unit = Dimension.DP)
   private float fontSize =  0.0F;  // only used for font size change

   /**
    * Every handler below checks this for null, so without a presenter only the superclass click
    * handling runs.
    */
   private VideoCardPresenter controller;
   /**
    * Card width in pixels, shared by every instance; -1 means it has not been computed yet.
    */
   private static int cardWidth = -1;

   public BeautyVineCardViewHolder(ViewGroup parent, CardContext context) {
      super(parent, R.layout.card_beauty_vine_ns, "beauty");
      controller = VideoCardPresenter.create(context);
      initViews();
   }

   private void initViews() {
      imageView = (YdGifView) findView(R.id.imageView);
      titleView = (TextView) findView(R.id.title);
      findView(R.id.channel_beauty_item).setOnClickListener(this);
      DisplayUtil.addFontSizeListener(this);
      // Must run after titleView is found, because onFontSizeChange reads the title's current text
      // size to capture the base size.
      onFontSizeChange();

      sourceType = 59;
      Context context = getContext();
      // Only the first holder reads the display; later holders reuse the stored width.
      if (cardWidth == -1) {
    	  computeCardWidth(context);
      }
      rank = 59;
   }

   @Override
   public void inflateContent() {
	   // update image
	   if (TextUtils.isEmpty(article.imageUrl)) {
		   imageView.setVisibility(View.GONE);
	   } else {
		   ViewGroup.LayoutParams params = imageView.getLayoutParams();
		   // Height is four thirds of the width in integer math, e.g. cardWidth 1020 gives 4 *
		   // 1020 / 3 = 1360.
		   params.height = 4 * cardWidth / 3;
		   params.width = cardWidth;
		   imageView.setLayoutParams(params);
		   imageView.setVisibility(View.VISIBLE);
		   loadGif(imageView, article.imageUrl, params.width, params.height);
	   }
	   // update title text; zero-width spaces are ignored when checking the title prefix
	   if (TextUtils.isEmpty(article.title)
			   || article.title != null && article.title.replaceAll("\u200b", "").startsWith("\u7f16\u8f91\u63a8\u8350")) {
		   // Reached for an empty title or for one that begins with the fixed prefix.
		   titleView.setVisibility(View.GONE);
	   } else {
		   titleView.setVisibility(View.VISIBLE);
           // Shows the text that getDisplayTitle builds from the whole article, not the raw title
           // field.
           titleView.setText(VideoCardPresenter3.getDisplayTitle(article));
	   }
   }

	/**
	 * Sets cardWidth to the display width minus padding on both sides, e.g. a 1080 px display with
	 * 30 px padding gives (int)(1080 - 60.0) = 1020.
	 */
	private static void computeCardWidth(Context context) {
		int previewWidth;
		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point screenSize = new Point();
			display.getSize(screenSize);
			previewWidth = screenSize.x;
		} else {
			previewWidth = display.getWidth();
		}

		float padding = context.getResources().getDimension(R.dimen.news_list_beauty_padding);
		cardWidth = (int)(previewWidth - 2 * padding);
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket the whole handler, so exit must stay the last step.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.channel_beauty_item:
		    if (controller != null) {
		        // Opens the video panel with no image view, then reports the card click.
		        controller.showVideoPanel(article, (ImageView) null);
		        controller.onCardClick(article);
		    }
			break;
		}
		// Runs for every clicked view, including the card body after the presenter has handled it.
		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onFontSizeChange() {
		// Reading the base only once stops repeated font changes from compounding: each call
		// scales the original dp size, not the last scaled one.
		if (fontSize == 0.0F) {
			// getTextSize returns pixels, so the value is converted to dp to match the unit passed
			// to setTextSize below.
			fontSize = ScreenUtil.px2dp(titleView.getTextSize());
		}
		float realSize = DisplayUtil.scaleFontSize(fontSize);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, realSize);
	}

    @Override
    public void onThumbUpClicked(View view) {
        TraceLogger.logInfo(TAG, "onThumbUpClicked--1-" + article.docId);
        boolean needAnim = false;
        if (controller != null) {
            controller.openVideoPanel(article);
            needAnim = controller.canHandle(article);
        }
        TraceLogger.logInfo(TAG, "onThumbUpClicked--2-" + article.docId);
        // The thumb-up icon and animation update only when canHandle returns true.
        if (needAnim) {
            ArticleActionUtils.updateThumbUpIcon(thumbUpView, article, 0, 0, 0, 0);
            likeAnim.update(article.liked, true);
            TraceLogger.logInfo(TAG, "onThumbUpClicked--3-" + article.docId);
        }
    }

    @Override
    public void onThumbDownClicked(View view) {
        boolean needAnim = false;
        if (controller != null) {
            // The dislike click is reported before dislike runs; the count and animation change
            // only when dislike returns true.
            controller.reportDislikeClick(article);
            needAnim = controller.dislike(article);
        }
        if (needAnim) {
            ArticleActionUtils.updateThumbDownCount(thumbDownView, article);
            dislikeAnim.update(article.isThumbDown, true);
        }
    }

    @Override
    public void onCommentClicked(View v) {
        if (controller != null) {
            controller.openVideoPanelWithView(article, (ImageView) null);
            controller.reportImpression(article);
        }
    }

    @Override
    public void onLikeClicked(View v) {
        if (controller == null) {
            return;
        }
        // Each branch changes the article and the like view only inside its onAction callback, so
        // nothing changes locally until the presenter calls back; onActionAt is ignored in both.
        if (article.liked) {
            controller.requestFollow(article, new CardActionCallbacks.ActionListener() {
                @Override
                public void onAction() {
                    article.liked = false;
                    article.likeCount--;
                    // Keeps the count from going negative, e.g. a liked article with likeCount 0
                    // would drop to -1 and is reset to 0.
                    if (article.likeCount < 0) {
                        article.likeCount = 0;
                    }
                    ArticleActionUtils.updateLikeCount(likeView, article);
                }

                @Override
                public void onActionAt(int code) {}
            });
        } else {
            controller.reportDislike(article, new CardActionCallbacks.ActionListener() {
                @Override
                public void onAction() {
                    article.liked = true;
                    article.likeCount ++;
                    ArticleActionUtils.updateLikeCount(likeView, article);
                }

                @Override
                public void onActionAt(int code) {}
            });
        }
    }

    @Override
    public void onShareClicked(View v) {
		if (controller != null) {
			controller.shareJoke(article);
			controller.showShareDialog(article);
		}
	}
}
