/*
 * View-holder form of the yes/no poll card. The constructor looks up the child views once and
 * builds the click handler from the card context. bind stores the item and fills title, summary,
 * button labels, the cover image and, from the saved vote state, either the voting buttons or the
 * result button. A yes or no tap sends the vote when online, raises the local tally, saves it and
 * switches to the result button; other taps go to the click handler. Between onAttached and
 * onDetached, a broadcast carrying this item's document id also switches the holder to the result
 * button.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ItemViewHolder3;
import unnamed.ActionParams;
import unnamed.BroadcastHelper;
import unnamed.CardClickHandler;
import unnamed.CardContext;
import unnamed.DisplayUtil;
import unnamed.Analytics;
import unnamed.NetworkUtils;
import unnamed.NightModeManager;
import unnamed.PKCardData;
import unnamed.ReadStatusManager;
import unnamed.RealtimeLogRequest;
import unnamed.VoteSubmitRequest;
import unnamed.ToastUtils;
import unnamed.StatsReporter2;

@NBSInstrumented
public class PkViewHolder extends ItemViewHolder3<PKCardData> implements View.OnClickListener {
	private PKCardData cardData = null;
	private YdNetworkImageView coverImage = null;
	private TextView titleView = null;
	private TextView summaryView = null;
	private TextView yesButton = null;
	private TextView noButton = null;
	private ImageView iconView = null;
	private TextView resultButton = null;
	private CardClickHandler actionHelper;
	/**
	 * Loaded from the saved vote state on each bind and set to true after a submitted vote.
	 */
	boolean hasVoted = false;
	private boolean votedYes;

	/**
	 * Wires the yes, no and result buttons plus the whole item view to this listener, so any tap
	 * outside the vote buttons takes the card-click path in onClick.
	 */
	public PkViewHolder(ViewGroup viewGroup, CardContext cardContext) {
		super(viewGroup, R.layout.card_pk);
		actionHelper = CardClickHandler.create(cardContext);

		coverImage = (YdNetworkImageView) findView(R.id.image);
		titleView = (TextView) findView(R.id.title);
		summaryView = (TextView) findView(R.id.summary);
		yesButton = (TextView) findView(R.id.yesBtn);
		yesButton.setOnClickListener(this);
		noButton = (TextView) findView(R.id.noBtn);
		noButton.setOnClickListener(this);
		iconView = (ImageView) findView(R.id.ivIcon);
		resultButton = (TextView) findView(R.id.resultBtn);
		resultButton.setOnClickListener(this);
		itemView.setOnClickListener(this);
	}

	/**
	 * Matches only the "com.wellatro.topicpkcardView" action with a "docid" extra equal to the
	 * bound item's id. The change is posted through the item view's handler so it runs on the UI
	 * thread.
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
			itemView.getHandler().post(new Runnable()
			{
				public void run()
				{
					setResultButtonVisibility(true);
				}
			});
		}
	};

	/**
	 * Each tap sends a realtime click log before branching. The ContentValues hold the document id
	 * under both docId and itemid, and add impid and logmeta only when they are non-empty.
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
		if (viewId == R.id.yesBtn || viewId == R.id.noBtn) {
			votedYes = false;
			// Event 3072 is reported only for yes; a no tap records just the analytics event.
			if (v.getId() == R.id.yesBtn) {
				votedYes = true;
				Analytics.onEvent(getContext(), "listVoteYes");
				StatsReporter2.reportEvent(3072, values);
			} else if (v.getId() == R.id.noBtn) {
				Analytics.onEvent(getContext(), "listVoteNo");
			}
			// Offline, a toast is the only effect: no request is sent, no count changes, and the
			// voting buttons stay.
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
			// Reached by the result button and by taps on the item body.
			notifyActionHelper();
			Analytics.onEvent(getContext(), "listVoteResult");
			StatsReporter2.reportEvent(3062, values);
		}
		NBSEventTraceEngine.onClickEventExit();
	}


	/**
	 * cardData must be non-null, since bindData reads its fields without a check.
	 */
	@Override
	public void bind(PKCardData cardData) {
		this.cardData = cardData;
		bindData();
	}

	private void bindData() {
		boolean read = ReadStatusManager.getInstance().isRead(cardData.docId);
		setTitleColor(titleView, read);
		this.hasVoted = ActionParams.hasVoted(this.cardData.docId);
		updateParticipantCount();
		titleView.setText(cardData.title);
		titleView.setTextSize(DisplayUtil.scaleTextSize(DisplayUtil.getBaseTextSize()));
		summaryView.setText(cardData.summary);
		// The summary uses the base size minus 5 before scaling, so a base of 18 gives the title
		// the scaled 18 and the summary the scaled 13.
		summaryView.setTextSize(DisplayUtil.scaleTextSize(DisplayUtil.getBaseTextSize() - 5.0F));
		yesButton.setText(cardData.yesText);
		noButton.setText(cardData.noText);
		// Both branches set visibility because the holder may have shown another item before.
		if (this.hasVoted)
			setResultButtonVisibility(true);
		else {
			setResultButtonVisibility(false);
		}
		loadImage();
	}

	/**
	 * total is the participant count including this vote, and yesCount is a flag, 1 for yes and 0
	 * for no. The flag picks the tally to raise before both values are saved with the document id.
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
		String str = (getResources().getString(R.string.yes_no_participator) + totalNum);
	}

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
	 * Chooses among four colors by read state and night mode.
	 */
	protected void setTitleColor(TextView textView, boolean readed) {
		boolean nightMode = NightModeManager.getInstance().isNightMode();
		if (readed) {
			textView.setTextColor(getResources().getColor(nightMode ? R.color.content_text_readed_nt : R.color.content_text_readed));
		} else {
			textView.setTextColor(getResources().getColor(nightMode ? R.color.content_text_nt : R.color.content_text));
		}
	}

	/**
	 * The cover is hidden when image downloads are
	 * off or there is no URL.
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
	 * Skips when no handler was created; otherwise reports the click and then the action for the
	 * bound item.
	 */
	private void notifyActionHelper() {
		if (actionHelper != null) {
			actionHelper.onCardClick(cardData);
			actionHelper.onCardAction(cardData);
		}
	}

	/**
	 * Unregisters the receiver registered in onAttached, so broadcasts stop reaching a detached
	 * holder.
	 */
	@Override
	public void onDetached() {
		BroadcastHelper.unregisterReceiver(getContext(), voteReceiver);
	}

	/**
	 * Registers on each attach, with the DEFAULT category added to the filter alongside the
	 * action.
	 */
	@Override
	protected void onAttached() {
		IntentFilter filter = new IntentFilter("com.wellatro.topicpkcardView");
		filter.addCategory("android.intent.category.DEFAULT");
		BroadcastHelper.registerReceiver(getContext(), voteReceiver, filter);
	}


}
