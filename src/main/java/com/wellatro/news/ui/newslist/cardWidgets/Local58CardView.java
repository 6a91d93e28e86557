/*
 * Shows four tiles, each with a title and image taken from the first four entries of a
 * ColumnCard's columns. The constructor inflates a day or night layout. The first setItemData
 * looks up the tiles, attaches click listeners and sends a "Local58Card" analytics event once per
 * view. Tapping a tile opens its column url in HipuWebViewActivity, then sends a realtime log and
 * a stat event. Both bindItems and onClick read indices 0 to 3 directly, so columns must hold at
 * least four entries.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.Analytics;
import unnamed.ClientInfoManager;
import unnamed.ColumnCard;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;

@NBSInstrumented
public class Local58CardView extends LinearLayout implements View.OnClickListener {

    TextView title0View;
    TextView title1View;
    TextView title2View;
    TextView title3View;
    YdNetworkImageView image0View;
    YdNetworkImageView image1View;
    YdNetworkImageView image2View;
    YdNetworkImageView image3View;
    /**
     * Public guard so the lookups, listeners and analytics event happen only on the first
     * setItemData.
     */
    public boolean initialized = false;

    private ColumnCard item = null;

    public Local58CardView(Context context) {
        this(context, null);
    }

    public Local58CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(11)
    public Local58CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // The layout is chosen once, at construction, from the night-mode state at that moment.
        if (NightModeManager.getInstance().isNightMode()) {
            LayoutInflater.from(context).inflate(R.layout.card_58_local_night, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.card_58_local, this);
        }
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            title0View = (TextView) findViewById(R.id.text0);
            title1View = (TextView) findViewById(R.id.text1);
            title2View = (TextView) findViewById(R.id.text2);
            title3View = (TextView) findViewById(R.id.text3);
            image0View = (YdNetworkImageView) findViewById(R.id.img0);
            image1View = (YdNetworkImageView) findViewById(R.id.img1);
            image2View = (YdNetworkImageView) findViewById(R.id.img2);
            image3View = (YdNetworkImageView) findViewById(R.id.img3);

            findViewById(R.id.item0).setOnClickListener(this);
            findViewById(R.id.item1).setOnClickListener(this);
            findViewById(R.id.item2).setOnClickListener(this);
            findViewById(R.id.item3).setOnClickListener(this);

            // Sent on first init only, not on every bind.
            Analytics.onEvent(getContext(), "Local58Card");
        }
    }

    public void setItemData(NewsItem newsItem) {
        // Throws ClassCastException if the item is not a ColumnCard.
        item = (ColumnCard) newsItem;
        initViews();
        bindItems();
    }

    private void bindItems() {
        // A null item leaves all four tiles as they were.
        if (item == null) {
            return;
        }

        ColumnCard.Column column0 = item.columns[0];
        // A null column leaves its tile showing whatever it held before.
        if (column0 != null) {
            title0View.setText(column0.name);
            image0View.setImageUrl(column0.imageUrl, 0, true);
        }

        ColumnCard.Column column1 = item.columns[1];
        if (column1 != null) {
            title1View.setText(column1.name);
            image1View.setImageUrl(column1.imageUrl, 0, true);
        }

        ColumnCard.Column column2 = item.columns[2];
        if (column2 != null) {
            title2View.setText(column2.name);
            image2View.setImageUrl(column2.imageUrl, 0, true);
        }

        ColumnCard.Column column3 = item.columns[3];
        if (column3 != null) {
            title3View.setText(column3.name);
            image3View.setImageUrl(column3.imageUrl, 0, true);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // from is the tile's number counted from 1, and 0 means no tile matched. For example,
        // tapping item2 gives from 3 and the url of columns[2].
        int from = 0;
        String url = null;
        switch (v.getId()) {
            case R.id.item0:
                from = 1;
                url = item.columns[0] != null ? item.columns[0].url : null;
                break;
            case R.id.item1:
                from = 2;
                url = item.columns[1] != null ? item.columns[1].url : null;
                break;
            case R.id.item2:
                from = 3;
                url = item.columns[2] != null ? item.columns[2].url : null;
                break;
            case R.id.item3:
                from = 4;
                url = item.columns[3] != null ? item.columns[3].url : null;
                break;
        }

        // Nothing opens or is logged unless the tap matched a tile whose column has a non-null
        // url.
        if (from != 0 && url != null) {
            // The page is opened directly in HipuWebViewActivity, with the column url passed as
            // the "url" extra.
            Intent i = new Intent(v.getContext(), HipuWebViewActivity.class);
            i.putExtra("url", url);
            getContext().startActivity(i);

            RealtimeLogRequest mLog = new RealtimeLogRequest(null);
            // The log source is always "card58" here, whatever the item's own card type is.
            mLog.logCardClick(item.docId, "card58", item.impId, item.extraLog);
            mLog.dispatch();

            // log
            String impId = item != null ? item.impId : "";
            // The stat event records the tapped url, the user token, the session id and the impId.
            new StatEvent.StatEventBuilder(701).subType(17)
                    .cardType(29).url(url).userToken(ClientInfoManager.getInstance().userToken)
                    .sessionId(ClientInfoManager.getInstance().sessionId).impId(impId).submit();
        }
        // Reached on every path, so each onClickEventEnter is matched by an exit.
        NBSEventTraceEngine.onClickEventExit();
    }
}
