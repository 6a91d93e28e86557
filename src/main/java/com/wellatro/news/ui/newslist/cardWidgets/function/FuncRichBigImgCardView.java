package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.worldcup.WorldCupChannelActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DatiPlugin;
import unnamed.NewsItem;
import unnamed.RealtimeLogRequest;
import unnamed.RewardCard;

/**
 * List-view form of FunctionRichBigImageViewHolder.
 * Rich function card with a big image
 */
@NBSInstrumented
public class FuncRichBigImgCardView extends YdLinearLayout implements View.OnClickListener {
	private YdNetworkImageView bigImgBgView;
	private YdNetworkImageView bigImgView;
	private YdTextView titleView;
	private YdTextView bonusNameView;
	private YdTextView bonusView;
	private YdTextView dateView;
	private YdTextView timeView;
	private RewardCard item;
	public int viewType = 21;
	
    public FuncRichBigImgCardView(Context context) {
        this(context, null);
    }

    public FuncRichBigImgCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_func_rich_big_img, this);
        initViews();
    }

    private void initViews() {
    	titleView = (YdTextView) this.findViewById(R.id.rich_title);
    	bonusNameView =  (YdTextView) this.findViewById(R.id.rich_bonus_name);
    	bonusView = (YdTextView) this.findViewById(R.id.rich_bonus);
    	dateView = (YdTextView) this.findViewById(R.id.rich_date);
    	timeView = (YdTextView) this.findViewById(R.id.rich_time);
    	bigImgBgView = (YdNetworkImageView) this.findViewById(R.id.rich_big_img_bg);
    	bigImgView = (YdNetworkImageView) this.findViewById(R.id.rich_big_img);
        setOnClickListener(this);
    }
    /**
     * Items that are not a RewardCard are ignored. The card is stored before binding because
     * bindData and onClick both read item, so a click acts on the last bound card.
     */
    public void setItemData(NewsItem top) {
        if (top instanceof RewardCard) {
            this.item = (RewardCard) top;
            bindData();
        }
    }

    private void bindData() { 	
    	titleView.setText(item.desc);
    	bonusNameView.setText(item.bonusName);
    	bonusView.setText(item.bonus);
    	dateView.setText(item.timeName);
    	timeView.setText(item.time);

		// Both images load with style 0 and the last flag false, whatever the URL scheme.
		bigImgBgView.setImageUrl(item.imageUrl, 0, false);
		bigImgView.setImageUrl(item.logo, 0, false);
	}
    
    @Override
    public void onClick(View v) {
    	NBSEventTraceEngine.onClickEventEnter(v, this);
		// Nothing is logged or opened without a context, but the trace exit below still runs.
		if (getContext() != null) {
			ContentValues cv = new ContentValues();
			if (!TextUtils.isEmpty(item.logMeta)) {
				cv.put("logMeta",
						item.logMeta);
			}
			if (!TextUtils.isEmpty(item.impId)) {
				cv.put("impid", item.impId);
			}
			cv.put("itemid", item.docId);
			// The realtime click log is sent before navigating, on every click that has a context.
			RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
			logRequest.logCardClick(item.docId, item.docType, item.impId,
					item.cardId);
			logRequest.dispatch();
			// Card type 14 opens either the World Cup channel or a web page. Every other type
			// launches DatiPlugin tagged "big_card".
			if (item.dtype == 14) {
				if (TextUtils.equals(item.action, "worldcup")) {
					getContext().startActivity(
							new Intent(getContext(),
									WorldCupChannelActivity.class));
				} else {
					// The web page URL comes from actionParam. A null or empty value is passed
					// through unchanged.
					Intent intent = new Intent(getContext(),
							HipuWebViewActivity.class);
					intent.putExtra("url", item.actionParam);
					getContext().startActivity(intent);
				}
			} else {
				DatiPlugin.launchDati(getContext(),"big_card");
			}
		}
		// This sits outside the context check so that every onClickEventEnter is paired with an
		// exit.
		NBSEventTraceEngine.onClickEventExit();
	}
}
