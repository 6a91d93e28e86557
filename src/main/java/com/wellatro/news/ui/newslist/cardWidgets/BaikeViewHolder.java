/*
 * Recycler holder form of the Baike card: a picture, a summary and two to four tab links that open
 * their URLs in the in-app web view. The constructor looks up the children once. bind stores the
 * card, sets text and URL tags, and makes the holder the click listener of every linked view.
 * onClick reads the tapped view's tag, opens the page and logs the click. onAttached reports event
 * 3026 with the card's identifiers. Unlike the standalone view, the click position comes from the
 * card's own cardPosition.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.Analytics;
import unnamed.BaikeCardData;
import unnamed.ClientInfoManager;
import unnamed.ItemViewHolder3;
import unnamed.RealtimeLogRequest;
import unnamed.StatsReporter2;

@NBSInstrumented
public class BaikeViewHolder extends ItemViewHolder3<BaikeCardData> implements View.OnClickListener{
  /**
   * Set by bind and read by onClick and onAttached, so both of those rely on bind having run
   * first.
   */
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

  public BaikeViewHolder(ViewGroup parent) {
    super(parent, R.layout.card_baike);

    // Lookups happen once per holder; bind only changes content, tags and visibility.
    contentImage = (YdNetworkImageView) findView(R.id.baikeContentImage);
    contentText = (TextView) findView(R.id.baikeContentTxt);
    tabsView = findView(R.id.baikeTabs);
    tab1 = (TextView) findView(R.id.baikeTab1);
    tab2 = (TextView) findView(R.id.baikeTab2);
    tab3 = (TextView) findView(R.id.baikeTab3);
    tab4 = (TextView) findView(R.id.baikeTab4);
    separator2 = findView(R.id.baikeSep2);
    separator3 = findView(R.id.baikeSep3);
  }

  // opens the URL stored in the clicked view's tag in the in-app browser and logs the click
  @Override
  public void onClick(View v) {
	  NBSEventTraceEngine.onClickEventEnter(v, this);
    // Only String tags lead anywhere. Any other tag, or none, just closes the trace.
    if (v.getTag() instanceof String) {
      String url = (String) v.getTag();
      if (TextUtils.isEmpty(url)) {
		  NBSEventTraceEngine.onClickEventExit();
        return;
      }
      else {
        String lowerUrl = url.toLowerCase();
        if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
          url = "http://" + url;
        }
      }
      // The application context needs FLAG_ACTIVITY_NEW_TASK to start an activity. A missing
      // activity ends the click before any logging.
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
      // The realtime click log runs only after the page has opened.
      if (cardData != null) {
        RealtimeLogRequest log = new RealtimeLogRequest(null);
        log.logCardClick(cardData.itemId, cardData.contentType, cardData.impressionId, cardData.source);
        log.dispatch();
      }
      Context context = v.getContext();
      // Statistics are reported only from a HipuBaseAppCompatActivity, whose page id is sent along
      // with the card's own position.
      if (context != null && context instanceof HipuBaseAppCompatActivity) {
        StatsReporter2.reportCardClick(((HipuBaseAppCompatActivity) context).getPageEnumId(), cardData.cardPosition, cardData, 
                ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, ""); 
      }
      Analytics.onEvent(getContext(), "clickBaike");
    }
	  NBSEventTraceEngine.onClickEventExit();
  }

  @Override
  public void bind(BaikeCardData cardData) {
    this.cardData = cardData;
    // The picture and the summary share the linkUrl tag, so both open the same page.
    contentImage.setImageUrl(cardData.imageUrl, 4, true);
    contentImage.setTag(cardData.linkUrl);
    contentImage.setOnClickListener(this);

    contentText.setText(cardData.summary);
    contentText.setTag(cardData.linkUrl);
    contentText.setOnClickListener(this);

    // With two tabs, tab3, tab4 and both separators are hidden; with three, tab4 and separator3
    // are hidden; with four or more, all four show and any extra tabs are ignored. Fewer than two
    // tabs hides the whole strip.
    if (cardData.tabs != null && cardData.tabs.size() >= 2) {
      tabsView.setVisibility(View.VISIBLE);
      tab1.setText(cardData.tabs.get(0).getName());
      tab1.setTag(cardData.tabs.get(0).getUrl());
      tab1.setOnClickListener(this);
      tab2.setText(cardData.tabs.get(1).getName());
      tab2.setTag(cardData.tabs.get(1).getUrl());
      tab2.setOnClickListener(this);
      if (cardData.tabs.size() == 2) {
        tab3.setVisibility(View.GONE);
        tab4.setVisibility(View.GONE);
        separator2.setVisibility(View.GONE);
        separator3.setVisibility(View.GONE);
      }
      else {
        tab3.setText(cardData.tabs.get(2).getName());
        tab3.setTag(cardData.tabs.get(2).getUrl());
        tab3.setOnClickListener(this);
        tab3.setVisibility(View.VISIBLE);
        separator2.setVisibility(View.VISIBLE);
        if (cardData.tabs.size() == 3) {
          tab4.setVisibility(View.GONE);
          separator3.setVisibility(View.GONE);
        }
        else {
          tab4.setText(cardData.tabs.get(3).getName());
          tab4.setTag(cardData.tabs.get(3).getUrl());
          tab4.setOnClickListener(this);
          tab4.setVisibility(View.VISIBLE);
          separator3.setVisibility(View.VISIBLE);
        }
      }
      // The card root listens only when tabs are shown, and it reacts only if its tag is a String.
      findView(R.id.channel_news_normal_item).setOnClickListener(this);

    }
    else {
      tabsView.setVisibility(View.GONE);
    }

  }

  @Override
  protected void onAttached() {
    // Reported each time the holder is attached. Log meta and impression id are sent only when
    // non-empty, while the item id is always sent.
    ContentValues contentValues = new ContentValues();
    if (!TextUtils.isEmpty(cardData.logMeta)) {
      contentValues.put("logmeta", cardData.logMeta);
    }
    if (!TextUtils.isEmpty(cardData.impressionId)) {
      contentValues.put("impid", cardData.impressionId);
    }
    contentValues.put("itemid", cardData.itemId);
    StatsReporter2.reportEvent(3026, contentValues);
  }
}
