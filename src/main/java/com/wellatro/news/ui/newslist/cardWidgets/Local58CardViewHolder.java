/*
 * Shows up to four columns of a ColumnCard as title-and-image tiles and opens a tapped tile's URL
 * in HipuWebViewActivity. The constructor inflates a night or day layout and wires the four tiles
 * once. bind stores the card and fills the tiles. onClick maps the tapped tile back to its column,
 * launches the page, then sends a realtime card-click log and a stat event. Binding and clicking
 * share the card field, so a click relies on bind having run first.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.Analytics;
import unnamed.ClientInfoManager;
import unnamed.ColumnCard;
import unnamed.ItemViewHolder3;
import unnamed.NightModeManager;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;

@NBSInstrumented
public class Local58CardViewHolder extends ItemViewHolder3<ColumnCard> implements View.OnClickListener {

    private ColumnCard card;
    private TextView firstTitle, secondTitle, thirdTitle,fourthTitle;
    private YdNetworkImageView firstImage, secondImage, thirdImage,fourthImage;

    public Local58CardViewHolder(ViewGroup parent) {
        // Night mode is checked only here, so a holder keeps the layout chosen at creation even if
        // the mode changes later.
        super(parent, NightModeManager.getInstance().isNightMode() ? R.layout.card_58_local_night : R.layout.card_58_local);
        initViews();
    }

    @Override
    public void bind(ColumnCard data) {
        card = data;
        bindCards();
    }

    private void initViews() {
        firstTitle = (TextView) findView(R.id.text0);
        secondTitle = (TextView) findView(R.id.text1);
        thirdTitle = (TextView) findView(R.id.text2);
        fourthTitle = (TextView) findView(R.id.text3);

        firstImage = (YdNetworkImageView) findView(R.id.img0);
        secondImage = (YdNetworkImageView) findView(R.id.img1);
        thirdImage = (YdNetworkImageView) findView(R.id.img2);
        fourthImage = (YdNetworkImageView) findView(R.id.img3);

        findView(R.id.item0).setOnClickListener(this);
        findView(R.id.item1).setOnClickListener(this);
        findView(R.id.item2).setOnClickListener(this);
        findView(R.id.item3).setOnClickListener(this);

        // initViews runs from the constructor, so this event is logged once per holder created,
        // not once per bind.
        Analytics.logEvent(getContext(), "Local58Card");
    }

    /**
     * Reads columns[0] through columns[3], so the card's columns array needs at least four
     * entries. A null column leaves that tile's text and image untouched, which on a reused holder
     * means the values from an earlier card stay visible.
     */
    private void bindCards() {
        if (card != null) {
            ColumnCard.Column first = card.columns[0];
            if (first != null) {
                firstTitle.setText(first.name);
                firstImage.setImageUrl(first.imageUrl, 0, true);
            }

            ColumnCard.Column second = card.columns[1];
            if (second != null) {
                secondTitle.setText(second.name);
                secondImage.setImageUrl(second.imageUrl, 0, true);
            }

            ColumnCard.Column three = card.columns[2];
            if (three != null) {
                thirdTitle.setText(three.name);
                thirdImage.setImageUrl(three.imageUrl, 0, true);
            }
            ColumnCard.Column four = card.columns[3];
            if (four != null) {
                fourthTitle.setText(four.name);
                fourthImage.setImageUrl(four.imageUrl, 0, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String url = null;
        // index 0 marks a view that is not one of the four tiles; item0 to item3 map to 1 to 4, so
        // tapping item2 gives index 3 and reads columns[2].url.
        int index = 0;
        switch (v.getId()) {
            case R.id.item0:
                index = 1;
                url = card.columns[0] != null ? card.columns[0].url : null;
                break;
            case R.id.item1:
                index = 2;
                url = card.columns[1] != null ? card.columns[1].url : null;
                break;
            case R.id.item2:
                index = 3;
                url = card.columns[2] != null ? card.columns[2].url : null;
                break;
            case R.id.item3:
                index = 4;
                url = card.columns[3] != null ? card.columns[3].url : null;
                break;
            default:
                break;
        }
        // An unknown view or a column without a URL launches nothing and logs nothing.
        if (index != 0 && url != null) {
            Intent intent = new Intent(v.getContext(), HipuWebViewActivity.class);
            intent.putExtra("url", url);
            getContext().startActivity(intent);

            RealtimeLogRequest request = new RealtimeLogRequest(null);
            // The card type is always reported as "card58"; which tile was tapped is carried only
            // by the URL in the stat event below.
            request.logCardClick(card.logMeta, "card58", card.docId, card.impId);
            request.send();
            // docID stays an empty string when card is null.
            String docID = "";

            if (card != null) docID = card.docId;

            // Event 701 uses page 17 and source 29 for every tile; only the URL differs per tap.
            new StatEvent.StatEventBuilder(701)
                    .setPageEnumId(17)
                    .setSourceId(29)
                    .setUrl(url)
                    .setUserToken(ClientInfoManager.getInstance().userToken)
                    .setSessionId(ClientInfoManager.getInstance().sessionId)
                    .setDocId(docID)
                    .send();

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
