/*
 * Renders a yes/no poll card in the news list and records the reader's vote. setItemData stores
 * the item, looks up the child views once and binds title, summary, button labels, the cover image
 * and, from the saved vote state, either the voting buttons or the result button. A tap on yes or
 * no sends the vote when online, raises the local tally, saves it and switches to the result
 * button; any other tap goes to the click handler. While the view is attached, a broadcast
 * carrying this card's document id also switches it to the result button.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.BroadcastHelper;
import unnamed.CardClickHandler;
import unnamed.CardStyleManager;
import unnamed.DisplayUtil;
import unnamed.Analytics;
import unnamed.NetworkUtils;
import unnamed.NightModeManager;
import unnamed.PKCardData;
import unnamed.ReadStatusManager;
import unnamed.RealtimeLogRequest;
import unnamed.VoteSubmitRequest;
import unnamed.ToastUtils;
import unnamed.ActionParams;
import unnamed.StatsReporter2;
import unnamed.NewsItem;

@NBSInstrumented
public class PKCardView extends YdRelativeLayout
		implements View.OnClickListener, CardStyleManager.StyleableGroup
{
	/**
	 * Guards initViews so the view lookups and listener wiring happen only on the first
	 * setItemData.
	 */
	public boolean initialized = false;

	private PKCardData cardData = null;

	private YdNetworkImageView coverImage = null;
	private TextView titleView = null;
	private TextView summaryView = null;
	private TextView yesButton = null;
	private TextView noButton = null;
	private ImageView iconView = null;
	private TextView resultButton = null;
	private CardClickHandler actionHelper;
	private int position;
	/**
	 * Loaded from the saved vote state on each bind and set to true after a submitted vote;
	 * bindData uses it to choose which buttons to show.
	 */
	boolean hasVoted = false;
	private boolean votedYes;
	public int defaultTextSize = 18;
	/**
	 * Registered only while the view is attached. It reacts only to the
	 * "com.wellatro.topicpkcardView" action whose "docid" extra matches the bound card, and posts
	 * the layout change through the view's handler so it runs on the UI thread.
	 */
	private BroadcastReceiver voteReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			if (!intent.getAction().equals("com.wellatro.topicpkcardView"))
				return;
			String id = intent.getStringExtra("docid");
			if ((id == null) || (!id.equals(cardData.docId)))
				return;
			PKCardView.this.getHandler().post(new Runnable()
			{
				public void run()
				{
					setResultButtonVisibility(true);
				}
			});
		}
	};

	public PKCardView(Context context)
	{
		this(context, null);
	}

	public PKCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		registerThemeListener();
	}

	public PKCardView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		registerThemeListener();
	}

	/**
	 * Every constructor passes this view to CardStyleManager's inflateStyle, so style setup
	 * happens before any data is bound.
	 */
	private void registerThemeListener()
	{
		CardStyleManager.getInstance().inflateStyle(this);
	}

	/**
	 * The child views must already exist when this runs, since each lookup is cast and used at
	 * once. The view itself also listens, so taps outside the three buttons count as card clicks.
	 */
	private void initViews() {
		if (initialized)
			return;

		initialized = true;
		coverImage = ((YdNetworkImageView)findViewById(R.id.image));
		titleView = ((TextView)findViewById(R.id.title));
		summaryView = ((TextView)findViewById(R.id.summary));
		yesButton = ((TextView)findViewById(R.id.yesBtn));
		yesButton.setOnClickListener(this);
		noButton = ((TextView)findViewById(R.id.noBtn));
		noButton.setOnClickListener(this);
		iconView = ((ImageView)findViewById(R.id.ivIcon));
		resultButton = ((TextView)findViewById(R.id.resultBtn));
		resultButton.setOnClickListener(this);
		setOnClickListener(this);
	}

	public void setActionHelper(CardClickHandler cardHelper) {
		this.actionHelper = cardHelper;
	}

	/**
	 * The item must be a PKCardData or the cast throws ClassCastException; a null item passes the
	 * cast, and bindData then does nothing.
	 */
	public void setItemData(int position, NewsItem newsItem) {
		this.position = position;
		this.cardData = ((PKCardData)newsItem);
		initViews();
		bindData();
	}

	private void bindData() {
		if (cardData != null) {
			boolean read = ReadStatusManager.getInstance().isRead(cardData.docId);
			setTitleColor(titleView, read);
			this.hasVoted = ActionParams.hasVoted(this.cardData.docId);
			updateParticipantCount();
			titleView.setText(cardData.title);
			titleView.setTextSize(DisplayUtil.scaleTextSize(DisplayUtil.getBaseTextSize()));
			summaryView.setText(cardData.summary);
			// The summary uses the base size minus 5 before scaling, so with a base of 18 the
			// title gets the scaled 18 and the summary the scaled 13.
			summaryView.setTextSize(DisplayUtil.scaleTextSize(DisplayUtil.getBaseTextSize() - 5.0F));
			yesButton.setText(cardData.yesText);
			noButton.setText(cardData.noText);
			// Both branches set visibility because a reused view may still show the previous
			// card's state.
			if (this.hasVoted)
				setResultButtonVisibility(true);
			else {
				setResultButtonVisibility(false);
			}

			loadImage();
		}
	}

	/**
	 * total is the participant count including this vote, and yesCount is a flag, 1 for yes and 0
	 * for no. The flag picks which tally grows by one, and then both values are saved with the
	 * document id.
	 */
	private void recordVote(int total, int yesCount) {
		if (yesCount == 1)
			cardData.yesCount += 1;
		else
			cardData.noCount += 1;
		updateParticipantCount();
		ActionParams.saveVote(cardData.docId, yesCount, total);
	}

	private void updateParticipantCount()
	{
		int yesNum = cardData.yesCount;
		int totalNum = cardData.noCount + yesNum;
		if (this.hasVoted) {
			int tmp = ActionParams.getVoteCount(this.cardData.docId);
			if (tmp > totalNum)
				totalNum = tmp;
		}
		String str = getResources().getString(R.string.yes_no_participator) + totalNum;
	}

	/**
	 * true shows only the result button, and false
	 * shows only the voting controls.
	 */
	private void setResultButtonVisibility(boolean toResultPage) {
		if (toResultPage) {
			iconView.setVisibility(View.GONE);
			yesButton.setVisibility(View.GONE);
			noButton.setVisibility(View.GONE);
			resultButton.setVisibility(View.VISIBLE);
		} else {
			iconView.setVisibility(View.VISIBLE);
			yesButton.setVisibility(View.VISIBLE);
			noButton.setVisibility(View.VISIBLE);
			resultButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks one of four colors: read or unread, each with a night and a day variant.
	 */
	protected void setTitleColor(TextView textView, boolean readed) {
		boolean nightMode = NightModeManager.getInstance().isNightMode();
		if (readed)
			textView.setTextColor(getResources().getColor(nightMode ? R.color.content_text_readed_nt : R.color.content_text_readed));
		else
			textView.setTextColor(getResources().getColor(nightMode ? R.color.content_text_nt : R.color.content_text));
	}

	/**
	 * The cover is set to GONE in the other two cases, so it takes no space in the layout.
	 */
	private void loadImage() {
		HipuApplication.getInstance();
		if (!HipuApplication.shouldDownloadImage()) {
			coverImage.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(cardData.imageUrl)) {
			coverImage.setVisibility(View.VISIBLE);
			coverImage.setImageUrl(cardData.imageUrl, 3, false);
		} else {
			coverImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing when no handler is set; otherwise calls onCardClick and then onCardAction with
	 * the bound card.
	 */
	private void notifyActionHelper() {
		if (actionHelper != null) {
			actionHelper.onCardClick(cardData);
			actionHelper.onCardAction(cardData);
		}
	}

	/**
	 * Every tap first sends a realtime click log, and then the view id picks the path. The
	 * ContentValues carry the document id as both docId and itemid, and add impid and logmeta only
	 * when they are non-empty.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int viewId = v.getId();
		ContentValues values = new ContentValues();
		values.put("docId", cardData.docId);
		if (!TextUtils.isEmpty(cardData.impId))
			values.put("impid", cardData.impId);
		values.put("itemid", cardData.docId);
		if (!TextUtils.isEmpty(cardData.logMeta))
			values.put("logmeta", cardData.logMeta);
		RealtimeLogRequest req = new RealtimeLogRequest(null);
		req.logCardClick(cardData.docId, cardData.cardType, cardData.impId, cardData.logExtra);
		req.dispatch();
		// Only a yes tap reports event 3072; a no tap records just the analytics event.
		if ((viewId == R.id.yesBtn) || (viewId == R.id.noBtn)) {
			votedYes = false;
			if (v.getId() == R.id.yesBtn) {
				votedYes = true;
				Analytics.onEvent(getContext(), "listVoteYes");
				StatsReporter2.reportEvent(3072, values);
			} else if (v.getId() == R.id.noBtn) {
				Analytics.onEvent(getContext(), "listVoteNo");
			}
			// Offline, a toast is the only effect: nothing is sent or counted, and the voting
			// buttons stay so the reader can try again.
			if (!NetworkUtils.isNetworkConnected()) {
				ToastUtils.showStringResToast(R.string.network_error_not_commit, false);
			} else {
				VoteSubmitRequest request = new VoteSubmitRequest(null);
				request.setVote(cardData.docId, votedYes);
				request.dispatch();
				// For example, with 3 yes and 2 no, 3+2+1=6 is passed as total, and recordVote
				// raises yes to 4.
				recordVote(cardData.yesCount + cardData.noCount + 1, votedYes ? 1 : 0);
				setResultButtonVisibility(true);
				hasVoted = true;
			}
		} else {
			// Reached by the result button and by taps on the card body.
			notifyActionHelper();
			Analytics.onEvent(getContext(), "listVoteResult");
			StatsReporter2.reportEvent(3062, values);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregisters before the superclass detach call, pairing with the registration in
		// onAttachedToWindow so the receiver is registered only while the view is attached.
		BroadcastHelper.unregisterReceiver(getContext(), voteReceiver);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter("com.wellatro.topicpkcardView");
		filter.addCategory("android.intent.category.DEFAULT");
		BroadcastHelper.registerReceiver(getContext(), voteReceiver, filter);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.card_pk;
	}

	@Override
	public void bindViews() {
		CardStyleManager.getInstance().applyEdgePadding((View) this);
	}
}
