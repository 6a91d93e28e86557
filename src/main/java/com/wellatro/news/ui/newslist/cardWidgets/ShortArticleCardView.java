/*
 * Base list-card view for an article item. A caller hands it a CardItem through setItemData, which
 * stores the item, finds the shared action views once through initViews and then runs bindData.
 * Subclasses supply inflateContent, called once at the end of the first initViews, and
 * bindContent, called first on every bind. Taps on the thumb-up, thumb-down, comment, like and
 * share views all reach onClick, which routes them to handlers that subclasses can override. The
 * thumb handlers act through ArticleActionUtils and then set the matching LikeAnimator, and
 * setTheme redraws the thumb state from the same article fields.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.textview.ExpandableTextView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ArticleActionUtils;
import unnamed.ArticleHelper;
import unnamed.ArticleItem;
import unnamed.CardItem;
import unnamed.LikeAnimator;
import unnamed.NightModeManager;
import unnamed.NetworkUtils;
import unnamed.ScreenUtil;
import unnamed.StringUtils2;

@NBSInstrumented
public abstract class ShortArticleCardView<T extends ArticleItem> extends YdLinearLayout implements
		View.OnClickListener {

	/**
	 * Passed unchanged to the thumb-up and thumb-down actions; each constructor sets it.
	 */
	protected String sourceName = null;
	protected int rank;
	protected CardItem cardItem;
	protected TextView thumbUpView;
	protected TextView thumbDownView;
	protected TextView commentView;
	protected TextView likeView;
	protected View shareView;
	/**
	 * Holds the constructor's context; the action calls use getContext() instead.
	 */
	Context appContext;
	protected int position = 0;
	protected boolean isVisible = false;
	/**
	 * Stays 2.0 until updateFontScale replaces it with ScreenUtil.getScale().
	 */
	protected float fontScale = 2.0f;
	/**
	 * Set by the first initViews so later binds reuse the views and animators it found instead of
	 * looking them up again.
	 */
	protected boolean viewsBound = false;
	protected LikeAnimator likeAnim, dislikeAnim;

	public ShortArticleCardView(String sourceName, Context context) {
		super(context);

		this.appContext = context;
		this.sourceName = sourceName;
	}

	public ShortArticleCardView(String sourceName, Context context,
			AttributeSet attrs) {
		super(context, attrs);

		this.appContext = context;
		this.sourceName = sourceName;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ShortArticleCardView(String sourceName, Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.appContext = context;
		this.sourceName = sourceName;
	}

	/**
	 * In the layout editor preview (isInEditMode) the screen helper is not called and fontScale
	 * keeps its value.
	 */
	public void updateFontScale() {
		if (!isInEditMode()) {
			fontScale = ScreenUtil.getScale();
		}
	}

	/**
	 * The fields are stored before initViews and bindData because binding reads article.
	 * cardItem.data is cast without a check, so a payload that is not an ArticleItem throws
	 * ClassCastException here.
	 */
	public void setItemData(CardItem cardItem, int position,
			boolean isVisible, int adapterIndex) {
		this.position = position;
		this.isVisible = isVisible;
		this.cardItem = cardItem;
		this.article = (T)this.cardItem.data;
		itemId = article.docId;
		this.adapterIndex = adapterIndex;

		initViews();
		bindData();
	}

	/**
	 * Content comes first, then the four counters, and each reads the current article, so this
	 * must only run after setItemData has set one.
	 */
	public void bindData() {
		bindContent();
		bindThumbUp();
		bindThumbDown();
		bindCommentCount();
		bindLikeCount();
	}

	/**
	 * Called once, from the first initViews, after the shared action views are found and wired.
	 */
	public abstract void inflateContent();

	/**
	 * Called at the start of every bindData, before the counters are redrawn.
	 */
	public abstract void bindContent();

	protected void initViews() {
		if (!viewsBound) {
			viewsBound = true;
			thumbUpView = (TextView) findViewById(R.id.txtThumbUpCount);
			thumbUpView.setOnClickListener(this);
			thumbDownView = (TextView) findViewById(R.id.txtThumbDownCount);
			thumbDownView.setOnClickListener(this);
			commentView = (TextView) findViewById(R.id.txtCommentCount);
			commentView.setOnClickListener(this);
			likeView = (TextView) findViewById(R.id.txtLikeCount);
			likeView.setOnClickListener(this);
			shareView = findViewById(R.id.btnShare);
			shareView.setOnClickListener(this);
			// The Lottie like and dislike views are wrapped in animators tied to fixed animation
			// assets, and their taps reach onClick through the ids like and dislike.
			likeAnim = new LikeAnimator(null, (LottieAnimationView) this
					.findViewById(R.id.like), "anims/like_anim_135_bright.json");
			likeAnim.setOnClickListener(this);
			dislikeAnim = new LikeAnimator(null,
					(LottieAnimationView) this.findViewById(R.id.dislike),
					"anims/dislike_anim_135_bright.json");
			dislikeAnim.setOnClickListener(this);
			// When ScreenUtil.getScreenWidth() reports less than 481, the like and comment counts
			// drop to text size 11.
			if (ScreenUtil.getScreenWidth() < 481) {
				likeView.setTextSize(11);
				commentView.setTextSize(11);
			}
			// Runs last, so a subclass inflates its content only after the shared views are wired.
			inflateContent();
		}
	}

	@Override
	public void onClick(View v) {
		// The trace engine's enter and exit calls bracket the switch. An unknown id matches no
		// case, and the exit call still runs.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// The count text and the Lottie view trigger the same handler.
		case R.id.txtThumbUpCount:
		case R.id.like:
			onThumbUpClicked(v);
			break;

		case R.id.txtThumbDownCount:
		case R.id.dislike:
			onThumbDownClicked(v);
			break;

		case R.id.txtCommentCount:
			onCommentClicked(v);
			break;

		case R.id.txtLikeCount:
			onLikeClicked(v);
			break;

		case R.id.btnShare:
			onShareClicked(v);
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * The animator reads liked after the action call, so it shows the state that call leaves.
	 * Clicks pass true to setChecked, while binding and theme changes pass false.
	 */
	public void onThumbUpClicked(View v) {
		ArticleActionUtils.thumbUp(getContext(), article, sourceType, sourceName, v,
				thumbUpView, 0, 0, 0, 0);
		likeAnim.setChecked(article.liked, true);
	}

	/**
	 * Follows the thumb-up pattern: isThumbDown is read after the action call, and true marks a
	 * user tap.
	 */
	public void onThumbDownClicked(View v) {
		ArticleActionUtils.thumbDown(getContext(), article, sourceName, v, thumbDownView, sourceType);
		dislikeAnim.setChecked(article.isThumbDown, true);
	}

	/**
	 * Empty hooks for subclasses; taps on the comment, like and share views do nothing here.
	 */
	public void onCommentClicked(View v) {
	}

	public void onLikeClicked(View v) {

	}

	public void onShareClicked(View v) {
	}

	/**
	 * This is the bind-time path, so it passes all-zero drawable ids and false to setChecked.
	 */
	protected void bindThumbUp() {

		applyThumbStyle(thumbUpView, article.liked, article.likeCount, 0, 0, 0, 0);
		likeAnim.setChecked(article.liked, false);
	}

	protected void bindThumbDown() {

		applyThumbStyle(thumbDownView, article.isThumbDown, article.thumbDownCount, 0, 0, 0, 0);
		dislikeAnim.setChecked(article.isThumbDown, false);
	}

	protected void bindLikeCount() {

		// The stored like state is written back to isLiked before updateLikeCount, which reads it from
		// there.
		article.isLiked = ArticleHelper.isLiked(article);
		ArticleActionUtils.updateLikeCount(likeView, article);
	}

	protected void bindCommentCount() {
		ArticleActionUtils.updateCommentCount(commentView, article);
	}

	/**
	 * Forwards to setThumbDrawables with the stateful ids placed ahead of the normal ones. Every
	 * caller here passes zeros for all four.
	 */
	protected void applyThumbStyle(@NonNull TextView tv, boolean entityExists,
			int entityCount, @DrawableRes int normalResId,
			@DrawableRes int statefulResId, @DrawableRes int normalDarkResId,
			@DrawableRes int statefulDarkResId) {

		ArticleActionUtils.setThumbDrawables(tv, entityExists, entityCount, statefulResId, statefulDarkResId,
				normalResId, normalDarkResId);
	}

	/**
	 * Picks one of four colors. opened selects the readed colors and night mode the _nt variants,
	 * so opened in night mode gives content_text_readed_nt.
	 */
	public void setTitleColor(ExpandableTextView tvTitle, boolean opened) {
		boolean isDarkMode = NightModeManager.getInstance().isNightMode();
		if (opened) {
			if (isDarkMode) {
				tvTitle.setTextColor(getResources().getColor(
						R.color.content_text_readed_nt));
			} else {
				tvTitle.setTextColor(getResources().getColor(
						R.color.content_text_readed));
			}
		} else {
			if (isDarkMode) {
				tvTitle.setTextColor(getResources().getColor(
						R.color.content_text_nt));
			} else {
				tvTitle.setTextColor(getResources()
						.getColor(R.color.content_text));
			}
		}
	}

	/**
	 * super.setTheme runs first. The redraw is skipped until an article is bound and each view has
	 * been found, since a theme change can come before setItemData.
	 */
	@Override
	public void setTheme(Resources.Theme theme) {

		super.setTheme(theme);

		if (article != null) {

			if (thumbUpView != null) {

				ArticleActionUtils.setThumbDrawables(thumbUpView, article.liked, article.likeCount, 0, 0, 0, 0);
				likeAnim.setChecked(article.liked, false);
			}

			if (thumbDownView != null) {

				ArticleActionUtils.setThumbDrawables(thumbDownView, article.isThumbDown, article.thumbDownCount, 0,
						0, 0, 0);
				dislikeAnim.setChecked(article.isThumbDown, false);
			}
		}
	}

	/**
	 * Set from article.docId on each setItemData.
	 */
	protected String itemId = null;

	/**
	 * Sizes and configures the GIF view, then points its thumbnail image at the same URL so
	 * something is shown even when the GIF itself is not loaded.
	 */
	protected void loadGif(YdGifView ydgif, String gifUrl, int requestWidth,
			int requestHeight) {

		ydgif.setImageSize(requestWidth, requestHeight);
		ydgif.getGifThumb().setmScaleType(ImageView.ScaleType.FIT_XY);
		ydgif.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ydgif.setUrl(gifUrl, 5, false);
		ydgif.loadCover(false);
		ydgif.setShowLoadingProcess(false);
		ydgif.setDelayDisposeImgContainer(true);
		// The full GIF load starts only when shouldAutoPlayGif allows it; otherwise only the
		// thumbnail setup below takes effect.
		if(shouldAutoPlayGif()){
            ydgif.startLoad();
        }

		YdNetworkImageView bgImage = ydgif.getGifThumb();
		// For a usable URL, the thumbnail loads it at the requested size and is made visible,
		// while the GIF image view is hidden.
		if (StringUtils2.isValid((CharSequence) gifUrl)) {
			if (bgImage != null) {
				bgImage.setCustomizedImageSize(requestWidth, requestHeight);
				bgImage.setImageUrl(gifUrl, 5, false);
				bgImage.setVisibility(View.VISIBLE);
				if (ydgif.getGifImage() != null) {
					ydgif.getGifImage().setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * True only when the network type name equals "wifi" ignoring case and HipuApplication's
	 * mLoadingImage is at most 1.
	 */
	public boolean shouldAutoPlayGif() {
		return "wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName()) && HipuApplication.getInstance().mLoadingImage <= 1;
	}

	/**
	 * Overwritten by setItemData from its adapterIndex argument.
	 */
	int adapterIndex = 1;
	protected T article = null;
	/**
	 * Passed to both thumb actions; it stays 0 unless a subclass changes it.
	 */
	protected int sourceType = 0;
}
