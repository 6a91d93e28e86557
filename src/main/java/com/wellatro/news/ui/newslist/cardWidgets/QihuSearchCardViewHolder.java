/*
 * A recycler view holder for the same search-results card. It inflates the layout and resolves the
 * rows and the more link once. On each bind it shows up to three rows, the optional more link and
 * the keyword. Each visible row and the more link opens its URL through ActivityLauncher and logs
 * stat event 701 with type 38 and subtype 26; the more link also adds a "more" action. Listeners
 * are rebuilt on each bind that has data for them, and they capture that bind's card and items.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.ItemViewHolder3;
import unnamed.QihuCard;
import unnamed.StatEvent;
import unnamed.TextFormatUtil;

public class QihuSearchCardViewHolder extends ItemViewHolder3<QihuCard> {

	/**
	 * Resolved once in the constructor and reused on every bind; setDataSet shows or hides them
	 * for each card.
	 */
	private View external1 = null, external2 = null, external3 = null, titleLine = null, moreResult = null;
	private QihuCard card;
	private View titleView;

	public QihuSearchCardViewHolder(ViewGroup parent) {
		super(parent, R.layout.card_qihu_search);

		// All rows and the more link are hidden once, at creation. Binding shows or hides them
		// per card.
		external1 = findView(R.id.external_1);
		external1.setVisibility(View.GONE);
		external2 = findView(R.id.external_2);
		external2.setVisibility(View.GONE);
		external3 = findView(R.id.external_3);
		external3.setVisibility(View.GONE);
		titleLine = findView(R.id.title_line);
		moreResult = findView(R.id.more_result);
		moreResult.setVisibility(View.GONE);
		titleView = findView(R.id.external_title);
	}

	@Override
	public void bind(QihuCard item) {
		// card is stored before setData so that setDataSet can read its impId. item must be
		// non-null and must have a non-null items list.
		this.card = item;
		setData(card);
	}


	private void setData(final QihuCard card) {
		setDataSet(card.items);
		// An empty or null moreUrl hides the link. Any other value shows it and replaces its
		// listener.
		if (!TextUtils.isEmpty(card.moreUrl)) {
			moreResult.setVisibility(View.VISIBLE);
			moreResult.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Reads the holder's current card at click time, while moreUrl comes from the
					// card captured at bind time. A new listener on each such bind keeps the two
					// in step.
					String impid = QihuSearchCardViewHolder.this.card != null
							? QihuSearchCardViewHolder.this.card.impId : "";
					new StatEvent.Builder(701).setType(38).setSubType(26).setUrl(card.moreUrl)
							.setAction("more").setImpId(impid).log();
					Intent intent = ActivityLauncher.getInstance().from(getContext()).url(card.moreUrl).build();
					getContext().startActivity(intent);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		} else {
			moreResult.setVisibility(View.GONE);
		}
		((TextView) findView(R.id.keyword)).setText(card.keyword);
	}

	private void setDataSet(List<QihuCard.Item> list) {
		// Taken from the stored card once per bind and shared by all three row listeners; it is an
		// empty string if no card is stored.
		final String blockImpid;
		if (card != null) {
			blockImpid = card.impId;
		} else {
			blockImpid = "";
		}
		// Rows fill in order from the first three items. For example, one item shows row 1 and the
		// title line and hides rows 2 and 3.
		if (list.size() > 0) {
			external1.setVisibility(View.VISIBLE);
			titleLine.setVisibility(View.VISIBLE);
			final QihuCard.Item item = list.get(0);
			((TextView) external1.findViewById(R.id.title_1)).setText(TextFormatUtil.format(item.title));
			((TextView) external1.findViewById(R.id.content_1)).setText(TextFormatUtil.format(item.content));
			((TextView) external1.findViewById(R.id.source_1)).setText(item.source);
			external1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Row clicks carry the row URL and the block impId, but no action tag.
					new StatEvent.Builder(701).setType(38).setSubType(26).setUrl(item.url)
							.setImpId(blockImpid).log();
					Intent intent = ActivityLauncher.getInstance().from(getContext()).url(item.url).build();
					getContext().startActivity(intent);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		} else {
			titleLine.setVisibility(View.GONE);
		}

		if (list.size() > 1) {
			external2.setVisibility(View.VISIBLE);
			final QihuCard.Item item = list.get(1);
			((TextView) external2.findViewById(R.id.title_2)).setText(TextFormatUtil.format(item.title));
			((TextView) external2.findViewById(R.id.content_2)).setText(TextFormatUtil.format(item.content));
			((TextView) external2.findViewById(R.id.source_2)).setText(item.source);
			external2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					new StatEvent.Builder(701).setType(38).setSubType(26).setUrl(item.url)
							.setImpId(blockImpid).log();
					Intent intent = ActivityLauncher.getInstance().from(getContext()).url(item.url).build();
					getContext().startActivity(intent);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		} else {
			external2.setVisibility(View.GONE);
		}
		// Items past the third are not shown.
		if (list.size() > 2) {
			external3.setVisibility(View.VISIBLE);
			final QihuCard.Item item = list.get(2);
			((TextView) external3.findViewById(R.id.title_3)).setText(TextFormatUtil.format(item.title));
			((TextView) external3.findViewById(R.id.content_3)).setText(TextFormatUtil.format(item.content));
			((TextView) external3.findViewById(R.id.source_3)).setText(item.source);
			external3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					new StatEvent.Builder(701).setType(38).setSubType(26).setUrl(item.url)
							.setImpId(blockImpid).log();
					Intent intent = ActivityLauncher.getInstance().from(getContext()).url(item.url).build();
					getContext().startActivity(intent);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		} else {
			external3.setVisibility(View.GONE);
		}
	}
}
