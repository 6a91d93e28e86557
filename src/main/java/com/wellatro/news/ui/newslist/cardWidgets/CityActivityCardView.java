/*
 * Shows a city-activity HeaderCard as a self-inflating card view, using the same card_local_city
 * layout as CityActivityCardViewHolder. setItemData accepts only HeaderCard items and looks up
 * child views the first time. It then fills the icon, header title, news title, date, location and
 * image. The header is tappable only when the card has an action. A tap opens HipuWebViewActivity
 * with either the action or the card url, then reports a card click tagged "header" or "detail".
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.CardStyleManager;
import unnamed.HeaderCard;
import unnamed.NewsItem;
import unnamed.StatsReporter2;

@NBSInstrumented
public class CityActivityCardView extends NewsBaseCardView implements View.OnClickListener, CardStyleManager.StyleableGroup {
    private TextView headerTitle;
    private YdNetworkImageView headerIcon;
    private View displayInfoView;
    private View arrowsView;
    private View headerContentView;
    private TextView newsTitleView;
    private YdNetworkImageView newsImageView;
    private TextView locationTipView;
    private TextView timeTipView;
    /**
     * Stays null until setItemData receives a HeaderCard, and bindData returns early while it is
     * null.
     */
    private HeaderCard cardData;

    public CityActivityCardView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_local_city;
    }

    @Override
    public void bindViews() {
        // Only edge padding is applied here. View lookup happens in findViews.
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    /**
     * Dereferences the view fields, so findViews must have run first.
     */
    @Override
    protected void bindData() {
        if (cardData == null) return;

        // icon
        if (TextUtils.isEmpty(cardData.headerIcon)) {
            // Falls back to the bundled card_city drawable when the icon URL is empty.
            headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.card_city));
        } else {
            headerIcon.setImageUrl(cardData.headerIcon, 4, true);
        }

        // title
        headerTitle.setText(cardData.headerName);

        // Without an action, the arrow and info views are hidden and the header listener is
        // cleared, so header taps do nothing.
        if (TextUtils.isEmpty(cardData.action)) {
            arrowsView.setVisibility(GONE);
            displayInfoView.setVisibility(GONE);
            headerContentView.setOnClickListener(null);
        } else {
            arrowsView.setVisibility(VISIBLE);
            displayInfoView.setVisibility(VISIBLE);
            // The listener is re-attached on every bind, because an earlier card without an action
            // may have cleared it on this reused view.
            findViewById(R.id.header_content).setOnClickListener(this);
        }

        // news title
        newsTitleView.setText(cardData.title);
        timeTipView.setText(cardData.date);
        locationTipView.setText(cardData.location);
        // image
        if (TextUtils.isEmpty(cardData.imageUrl)) {
            // The image frame is hidden when there is no URL and shown again otherwise, because
            // the view may be reused across cards.
            findViewById(R.id.news_image_frame).setVisibility(GONE);
        } else {
            findViewById(R.id.news_image_frame).setVisibility(VISIBLE);
            newsImageView.setImageUrl(cardData.imageUrl, 0, true);
        }
    }

    /**
     * Any item that is not a HeaderCard is ignored, and the previously bound data stays on screen.
     */
    public void setItemData(NewsItem item) {
        if (item instanceof HeaderCard) {
            cardData = ((HeaderCard) item);
            // Runs before bindData so the view fields are set. The initialized guard makes later
            // calls return at once.
            findViews();
            bindData();
        }
    }

    /**
     * Lets findViews run once per view even though setItemData calls it on every bind.
     */
    private boolean initialized = false;

    @Override
    protected void findViews() {
        if (initialized) return;
        headerTitle = (TextView) findViewById(R.id.header_title);
        headerIcon = (YdNetworkImageView) findViewById(R.id.header_icon);
        displayInfoView = findViewById(R.id.display_information);
        arrowsView = findViewById(R.id.arrows);
        headerContentView = findViewById(R.id.header_content);
        newsTitleView = (TextView) findViewById(R.id.news_title);
        locationTipView = (TextView) findViewById(R.id.location_tip);
        timeTipView = (TextView) findViewById(R.id.time_tip);
        newsImageView = (YdNetworkImageView) findViewById(R.id.news_image);
        // The body listener is attached once here. The header listener is handled per card in
        // bindData.
        findViewById(R.id.city_content).setOnClickListener(this);
        initialized = true;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.header_content:
                Intent it1 = new Intent(getContext(), HipuWebViewActivity.class);
                it1.putExtra("url", cardData.action);
                getContext().startActivity(it1);
                // The cast requires the hosting context to be a HipuBaseAppCompatActivity. The
                // card is reported under the same fixed type value on both branches, and only the
                // tag differs.
                StatsReporter2.reportCardClick(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(), 117, cardData, "header");
                break;
            case R.id.city_content:
                Intent it = new Intent(getContext(), HipuWebViewActivity.class);
                it.putExtra("url", cardData.url);
                getContext().startActivity(it);
                getContext();
                StatsReporter2.reportCardClick(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(), 117, cardData, "detail");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
