/*
 * Static image card in a frame layout. When tapped, it opens either a web page or a plugin screen
 * and then sends a click stat. setItemData accepts only ActionImageCard items; it loads the card
 * image with rounded corners and hides the divider for position 0. As a
 * CardStyleManager.StyleableGroup it registers itself with the manager, returns the card layout id
 * and applies edge padding in bindViews.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdView;

import unnamed.ActionImageCard;
import unnamed.CardStyleManager;
import unnamed.DatiPlugin;
import unnamed.NewsItem;
import unnamed.StatEvent;

@NBSInstrumented
public class StaticExtendCardView extends YdFrameLayout implements View.OnClickListener, CardStyleManager.StyleableGroup{
	private ActionImageCard cardData = null;

	/**
	 * Page code for the click stat. openCardTarget sets it just before the stat is sent: 17 for
	 * url actions, 38 otherwise.
	 */
	private int eventCode = 0;
	/**
	 * Guards initViews, since the one-argument constructor chains to the two-argument one and then
	 * calls initViews a second time.
	 */
	private boolean initialized = false;
	private YdRoundedImageView cardImage = null;
	private YdView dividerView = null;

	public StaticExtendCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public StaticExtendCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public StaticExtendCardView(Context context) {
		this(context, null);
		initViews();
	}

	/**
	 * Registers with CardStyleManager and finds the image and divider. The flag makes every later
	 * call do nothing.
	 */
	private void initViews() {
		if(!initialized){
			CardStyleManager.getInstance().register(this);
			cardImage = (YdRoundedImageView) findViewById(R.id.card_img);
			dividerView = (YdView)findViewById(R.id.middleDivider);
			this.setOnClickListener(this);
			initialized = true;
		}
	}

	/**
	 * Null and other item types are ignored, so the previous data and image stay as they are.
	 */
	public void setItemData(int position,NewsItem itemData) {
		if (itemData != null && itemData instanceof ActionImageCard) {
			cardData = (ActionImageCard) itemData;
			bindView(position);
		}
	}

	/**
	 * Center-crop and radius 12 are set on every bind. The URL is loaded only when it is not
	 * empty, so an empty URL leaves the earlier image. Position 0 hides the divider and any other
	 * position shows it.
	 */
	private void bindView(int position) {
		if(cardImage != null){
			cardImage.setmScaleType(ImageView.ScaleType.CENTER_CROP);
			cardImage.setRadius(12);
			if (cardData != null && !TextUtils.isEmpty(cardData.targetImageUrl)) {
				cardImage.setImageUrl(cardData.targetImageUrl, 0, false);
			}
		}
		if (dividerView != null) {
			if (position == 0) {
				dividerView.setVisibility(View.GONE);
			} else {
				dividerView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * openCardTarget must run before the stat builder because it sets eventCode. For example,
	 * actionType "url" launches the web page and the stat is sent with page 17.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		openCardTarget();
		new StatEvent.StatEventBuilder(2502).page(eventCode)
				.cardType(1044).put("cardSubType", cardData.cardSubType).statId(cardData.docId).send();
		NBSEventTraceEngine.onClickEventExit();
	}

	private void openCardTarget() {

		// A switch on a String throws NullPointerException when actionType is null.
		switch (cardData.actionType) {
			case "url":
				eventCode = 17;
				if (getContext() != null && !TextUtils.isEmpty(cardData.action)) {
					TopicWebActivity.launch(getContext(), cardData.action);
				}
				break;
			// Any other action type opens the plugin screen with the "extend_card" tag.
			default:
				eventCode = 38;
				if (getContext() != null) {
					DatiPlugin.launchDati(getContext(), "extend_card");
				}

		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.card_static_extend;
	}

	/**
	 * Called through CardStyleManager's StyleableGroup contract to apply the shared edge padding
	 * to this card.
	 */
	@Override
	public void bindViews() {
		CardStyleManager.getInstance().applyEdgePadding(this);
	}
}
