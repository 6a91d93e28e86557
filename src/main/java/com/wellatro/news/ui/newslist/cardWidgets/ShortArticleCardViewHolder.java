/*
 * Holder counterpart of the article card view, built on ItemViewHolder3. Each constructor finds
 * the shared action views and wires their clicks, and bind stores the item, runs initViews again
 * and then bindData. Subclasses supply inflateContent, which here runs at the start of every
 * bindData rather than once. Taps route through onClick to overridable handlers as in the view
 * class. While the holder is attached, a local broadcast receiver redraws the thumb state;
 * onAttached registers it and onDetached removes it.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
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

import unnamed.ArticleActionUtils;
import unnamed.ArticleHelper;
import unnamed.ArticleItem;
import unnamed.ItemViewHolder3;
import unnamed.LikeAnimator;
import unnamed.LocalBroadcastHelper;
import unnamed.NightModeManager;
import unnamed.NetworkUtils;
import unnamed.ScreenUtil;
import unnamed.StringUtils2;

@NBSInstrumented
public abstract class ShortArticleCardViewHolder<Item extends ArticleItem> extends ItemViewHolder3<Item> implements
		View.OnClickListener {

	protected String sourceName = null;
	protected TextView thumbUpView;
	protected TextView thumbDownView;
	protected TextView commentView;
	protected TextView likeView;
	protected LikeAnimator likeAnim, dislikeAnim;
	protected View shareView;
	/**
	 * Set from ScreenUtil.getScale() on every initViews, so it is 2.0 only before the first call.
	 */
	protected float fontScale = 2.0f;
	protected boolean viewsBound = false;
	protected int rank;

	/**
	 * Set by bind; the thumb, count and receiver code all read it.
	 */
	protected Item article = null;
	protected int sourceType = 0;

	/**
	 * initViews runs straight away and dereferences each shared id (txtThumbUpCount,
	 * txtThumbDownCount, txtCommentCount, txtLikeCount, btnShare, like, dislike), so the layout
	 * given by layoutId must contain all of them.
	 */
	public ShortArticleCardViewHolder(ViewGroup parent, int layoutId, String sourceName) {
		super(parent, layoutId);
		this.sourceName = sourceName;
		initViews();
	}

	/** For a card view whose layout is already inflated into itemView. */
	public ShortArticleCardViewHolder(View itemView, String sourceName) {
		super(itemView);
		this.sourceName = sourceName;
		initViews();
	}

	/**
	 * There is no viewsBound guard here. Every call finds the views again, resets the listeners
	 * and builds new LikeAnimator instances.
	 */
	private void initViews() {
		fontScale = ScreenUtil.getScale();
		thumbUpView = (TextView) findView(R.id.txtThumbUpCount);
		thumbUpView.setOnClickListener(this);
		thumbDownView = (TextView) findView(R.id.txtThumbDownCount);
		thumbDownView.setOnClickListener(this);
		commentView = (TextView) findView(R.id.txtCommentCount);
		commentView.setOnClickListener(this);
		likeView = (TextView) findView(R.id.txtLikeCount);
		likeView.setOnClickListener(this);
		shareView = findView(R.id.btnShare);
		shareView.setOnClickListener(this);
		likeAnim = new LikeAnimator(null, (LottieAnimationView) this
				.findView(R.id.like), "anims/like_anim_135_bright.json");
		likeAnim.setOnClickListener(this);
		dislikeAnim = new LikeAnimator(null,
				(LottieAnimationView) this.findView(R.id.dislike),
				"anims/dislike_anim_135_bright.json");
		dislikeAnim.setOnClickListener(this);
		if (ScreenUtil.getScreenWidth() < 481) {
			likeView.setTextSize(11);
			commentView.setTextSize(11);
		}
	}

	/**
	 * article must not be null, since docId is read at once. itemId is taken from the new item
	 * before the views are refreshed.
	 */
	@Override
	public void bind(Item data) {
		article = data;
		itemId = article.docId;
		initViews();
		bindData();
	}

	/**
	 * inflateContent runs first so the content is refreshed on each bind; the thumbs and counters
	 * are then redrawn from article.
	 */
	public void bindData() {
		inflateContent();
		bindThumbUp();
		bindThumbDown();
		bindCommentCount();
		bindLikeCount();
	}

	public abstract void inflateContent();

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			// The count text and the Lottie view share a handler.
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
	 * The animator reads liked only after the action call, so it shows the state that call leaves;
	 * true marks a user tap.
	 */
	public void onThumbUpClicked(View v) {
		ArticleActionUtils.thumbUp(getContext(), article, sourceType, sourceName, v,
				thumbUpView, 0, 0, 0, 0);
		likeAnim.setChecked(article.liked, true);
	}

	/**
	 * Same order as thumb-up: isThumbDown is read after the action call.
	 */
	public void onThumbDownClicked(View v) {
		ArticleActionUtils.thumbDown(getContext(), article, sourceName, v, thumbDownView, sourceType);
		dislikeAnim.setChecked(article.isThumbDown, true);
	}

	/**
	 * Empty hooks; subclasses override them to act on comment, like and share taps.
	 */
	public void onCommentClicked(View v) {
	}

	public void onLikeClicked(View v) {

	}

	public void onShareClicked(View v) {
	}

	/**
	 * Bind-time redraw, passing false to setChecked as the broadcast receiver does.
	 */
	protected void bindThumbUp() {
		applyThumbStyle(thumbUpView, article.liked, article.likeCount, 0, 0, 0, 0);
		likeAnim.setChecked(article.liked, false);
	}

	protected void bindThumbDown() {
		applyThumbStyle(thumbDownView, article.isThumbDown, article.thumbDownCount, 0, 0, 0, 0);
		dislikeAnim.setChecked(article.isThumbDown, false);
	}

	/**
	 * The stored like state is written into isLiked first, because updateLikeCount reads it from
	 * there.
	 */
	protected void bindLikeCount() {
		article.isLiked = ArticleHelper.isLiked(article);
		ArticleActionUtils.updateLikeCount(likeView, article);
	}

	protected void bindCommentCount() {
		ArticleActionUtils.updateCommentCount(commentView, article);
	}

	/**
	 * Passes the four drawable ids on in the order received. All callers here pass zeros.
	 */
	protected void applyThumbStyle(@NonNull TextView tv, boolean entityExists,
						 int entityCount, @DrawableRes int normalResId,
						 @DrawableRes int statefulResId, @DrawableRes int normalDarkResId,
						 @DrawableRes int statefulDarkResId) {
		ArticleActionUtils.setThumbDrawables(tv, entityExists, entityCount, normalResId, statefulResId,
				normalDarkResId, statefulDarkResId);
	}

	/**
	 * The same four-way color choice as setTitleColor in the view class, read through
	 * getResources.
	 */
	public void applyTitleColor(ExpandableTextView tvTitle, boolean opened) {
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

	// Re-applies the thumb states when the registered broadcast arrives
	private BroadcastReceiver themeReceiver = new BroadcastReceiver() {
		// Ignores the context and intent and redraws both thumbs from the bound article, with
		// all-zero drawable ids and false to setChecked.
		@Override
		public void onReceive(Context context, Intent intent) {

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
	};

	/**
	 * Sizes and configures the GIF view, then points its thumbnail at the same URL so an image
	 * shows even when the GIF itself is not loaded.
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
		// The full GIF load starts only when shouldAutoPlayGif allows it.
		if(shouldAutoPlayGif()){
			ydgif.startLoad();
		}

		YdNetworkImageView bgImage = ydgif.getGifThumb();
		// For a usable URL, the thumbnail loads at the requested size and is shown, and the GIF
		// image view is hidden.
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
	 * True only on a network named "wifi", ignoring case, with HipuApplication's mLoadingImage at
	 * most 1.
	 */
	public boolean shouldAutoPlayGif() {
		return "wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName()) && HipuApplication.getInstance().mLoadingImage <= 1;
	}

	/**
	 * Set from article.docId in bind.
	 */
	protected String itemId = null;

	/**
	 * Pairs with onDetached. Both are CallSuper, so an override that skips super would leave the
	 * theme receiver unregistered or registered after detach.
	 */
	@Override
	@CallSuper
	protected void onAttached() {
		super.onAttached();
		LocalBroadcastHelper.register(getContext(), themeReceiver);
	}

	@Override
	@CallSuper
	public void onDetached() {
		super.onDetached();
		LocalBroadcastHelper.unregister(getContext(), themeReceiver);
	}
}
