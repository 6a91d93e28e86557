/*
 * Shows a card with a picture, a summary and a strip of two to four tab links, each opening its
 * URL in the in-app web view. setItemData casts the item, looks up the child views on first use,
 * and binds the data. Every clickable view carries its target URL as a String tag and shares one
 * listener, which starts the browser and then logs the click three ways. Each time the view is
 * attached to a window, it reports event 3026 with the card's identifiers. The constructors
 * register the view with the card style manager, which reaches it through bindViews and
 * getLayoutResId.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.Analytics;
import unnamed.BaikeCardData;
import unnamed.CardStyleManager;
import unnamed.ClientInfoManager;
import unnamed.NewsItem;
import unnamed.RealtimeLogRequest;
import unnamed.StatsReporter2;

public class BaikeCardView extends YdLinearLayout implements CardStyleManager.StyleableGroup {
	private BaikeCardData cardData = null;
	private YdNetworkImageView contentImage;
	private TextView contentText;
	private View tabsView;
	private TextView tab1;
	private TextView tab2;
	private TextView tab3;
	private TextView tab4;
    private View separator2;
    private View separator3;
    
    public BaikeCardView(Context context) {
        this(context, null);
    }

    public BaikeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CardStyleManager.getInstance().register(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BaikeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CardStyleManager.getInstance().register(this);
    }
    
    /**
     * Guards initViews so that a reused view keeps its first lookups.
     */
    protected boolean initialized = false;
    /**
     * Passed as the card position in click statistics. It keeps this starting value until a caller
     * overwrites the public field.
     */
    public int position = 25;
    
    public void setItemData(NewsItem newsItem) {
        // The item must be a BaikeCardData; any other type throws ClassCastException here.
        cardData = (BaikeCardData)newsItem;
        initViews();
        bindData();
    }
    
    private void initViews() {
        if (!initialized) {
            initialized = true;
            contentImage = (YdNetworkImageView) findViewById(R.id.baikeContentImage);
            contentText = (TextView) findViewById(R.id.baikeContentTxt);
            tabsView = findViewById(R.id.baikeTabs);
            tab1 = (TextView) findViewById(R.id.baikeTab1);
            tab2 = (TextView) findViewById(R.id.baikeTab2);
            tab3 = (TextView) findViewById(R.id.baikeTab3);
            tab4 = (TextView) findViewById(R.id.baikeTab4);
            separator2 = findViewById(R.id.baikeSep2);
            separator3 = findViewById(R.id.baikeSep3);
        }
    }
    
    private void bindData() {
        // The picture and the summary carry the same linkUrl tag, so tapping either one opens the
        // same page.
        contentImage.setImageUrl(cardData.imageUrl, 4, true);
        contentImage.setTag(cardData.linkUrl);
        contentImage.setOnClickListener(clickListener);
        
        contentText.setText(cardData.summary);
        contentText.setTag(cardData.linkUrl);
        contentText.setOnClickListener(clickListener);
        
        // With fewer than two tabs, or none at all, the whole strip is hidden. With two tabs,
        // tab3, tab4 and both separators are gone; with three, only tab4 and separator3 are gone;
        // with four or more, all four show and any tab past index 3 is ignored.
        if (cardData.tabs != null && cardData.tabs.size() >= 2) {
            tab1.setText(cardData.tabs.get(0).getName());
            tab1.setTag(cardData.tabs.get(0).getUrl());
            tab1.setOnClickListener(clickListener);
            tab2.setText(cardData.tabs.get(1).getName());
            tab2.setTag(cardData.tabs.get(1).getUrl());
            tab2.setOnClickListener(clickListener);
            tabsView.setVisibility(View.VISIBLE);
            if (cardData.tabs.size() == 2) {
                tab3.setVisibility(View.GONE);
                tab4.setVisibility(View.GONE);
                separator2.setVisibility(View.GONE);
                separator3.setVisibility(View.GONE);
            } else {
                tab3.setText(cardData.tabs.get(2).getName());
                tab3.setTag(cardData.tabs.get(2).getUrl());
                tab3.setOnClickListener(clickListener);
                tab3.setVisibility(View.VISIBLE);
                // separator2 is shown together with tab3, and separator3 together with tab4, so no
                // separator is left dangling beside a hidden tab.
                separator2.setVisibility(View.VISIBLE);
                if (cardData.tabs.size() == 3) {
                    tab4.setVisibility(View.GONE);
                    separator3.setVisibility(View.GONE);
                } else {
                    tab4.setText(cardData.tabs.get(3).getName());
                    tab4.setTag(cardData.tabs.get(3).getUrl());
                    tab4.setOnClickListener(clickListener);
                    tab4.setVisibility(View.VISIBLE);
                    separator3.setVisibility(View.VISIBLE);
                }
            }
            // The card root gets the listener only when tabs are shown. The listener acts only if
            // that view's tag is a String.
            findViewById(R.id.channel_news_normal_item).setOnClickListener(clickListener);
            
        } else {
            tabsView.setVisibility(View.GONE);
        }
    }
    
    // opens the URL stored in the clicked view's tag in the in-app browser and logs the click
    View.OnClickListener clickListener =  new OnClickListener() {
        
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Views whose tag is not a String, including a null tag, do nothing beyond the trace
            // calls.
            if (v.getTag() instanceof String) {
                String url = (String) v.getTag();
                if (TextUtils.isEmpty(url)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                } else {
                    String lowerUrl = url.toLowerCase();
                    if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://"))
                        url = "http://" + url;
                }
                // The activity is started from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is added. If no activity is found, the click ends with no
                // logging.
                try {
                    Intent intent = new Intent(HipuApplication.getInstanceApplication().getApplicationContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("impid", cardData.impressionId);
                    intent.putExtra("logmeta", cardData.logMeta);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HipuApplication.getInstanceApplication().getApplicationContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Logging happens only after the browser started successfully.
                if(cardData != null){
                    RealtimeLogRequest log = new RealtimeLogRequest(null);
                    log.logCardClick(cardData.itemId, cardData.contentType, cardData.impressionId, cardData.source);
                    log.dispatch();
                }
                Context context = v.getContext();
                // The statistics report needs the page id of the hosting activity, so it is
                // skipped for any other kind of context. It sends the position field along with
                // the card.
                if (context != null && context instanceof HipuBaseAppCompatActivity) {
                    StatsReporter2.reportCardClick(((HipuBaseAppCompatActivity) context).getPageEnumId(), position, cardData,  
                            ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, ""); 
                }
                Analytics.onEvent(getContext(), "clickBaike");
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    
    /**
     * Runs on every attach, so a view that is detached and attached again reports again. It reads
     * cardData, so setItemData is expected to have run before the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        // The log-meta and impression keys are added only when non-empty, while the item id is
        // always sent.
        ContentValues contentValues = new ContentValues();
        if (!TextUtils.isEmpty(cardData.logMeta)) {
            contentValues.put("logmeta", cardData.logMeta);
        }
        if (!TextUtils.isEmpty(cardData.impressionId)) {
            contentValues.put("impid", cardData.impressionId);
        }
        contentValues.put("itemid", cardData.itemId);
        StatsReporter2.reportEvent(3026, contentValues);
        
        super.onAttachedToWindow();
    }

	/**
	 * For the style manager this only applies edge padding; the data itself is bound through
	 * setItemData.
	 */
	@Override
	public void bindViews() {
		CardStyleManager.getInstance().applyEdgePadding((View) this);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.card_baike;
	}

}
