/*
 * Binds an AudioListCard as a title bar over a horizontal RecyclerView, in list-holder form. The
 * constructor creates the ColumnCardPresenter from the CardContext and sets up the list once, so
 * spacing is added a single time per holder. bind first hands the card to the presenter, then
 * builds a fresh ColumnCardAdapter and title listener for it. Unlike ColumnCardView, the presenter
 * is always present, and the context is read through getContext() when a tap arrives.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.CardContext;
import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ArticleNavigator;
import unnamed.ColorUtils;
import unnamed.AudioListCard;
import unnamed.ColumnCardAdapter;
import unnamed.ColumnCardPresenter;
import unnamed.DisplayUtil;
import unnamed.ItemViewHolder3;
import unnamed.RealtimeLogRequest;
import unnamed.SearchTraceUtil;
import unnamed.SkinResources;
import unnamed.SpaceItemDecoration;
import unnamed.StatsReporter2;

public class ColumnCardViewHolder extends ItemViewHolder3<AudioListCard> {

    private View titleBar;
    private TextView titleView;
    private RecyclerView groupList;
    private ImageView titleIcon;
    private AudioListCard cardData;
    /**
     * Sent as the position argument of reportChannelClick. It is public, so the owner can change
     * it.
     */
    public int clickPosition = 50;
    /**
     * Created once per holder and reused for every card bound to it.
     */
    private ColumnCardPresenter helper;

    public ColumnCardViewHolder(final ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_column_common);
        helper = ColumnCardPresenter.create(context);
        initViews();
    }

    protected void initViews() {
        titleIcon = (ImageView) findView(R.id.titleImage);
        titleView = (TextView) findView(R.id.titleText);
        titleView.setTextSize(DisplayUtil.getScaledTextSize(13.0f));
        titleBar = findView(R.id.title_bar);
        groupList = (RecyclerView) findView(R.id.groupList);

        // Spacing between items equals the card-style padding dimension.
        int horizontalSpace = (int) getResources().getDimension(CardStyleManager.getInstance().getPaddingDimenRes());
        groupList.addItemDecoration(new SpaceItemDecoration(horizontalSpace));
        groupList.setLayoutManager(new HeightDetectedLinearLayoutManager(HipuApplication.getInstanceApplication()
                .getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void bind(AudioListCard item) {
        this.cardData = item;
        // The presenter gets the card before bindData, so the adapter built there works with this
        // card's data.
        helper.setColumnData(cardData);

        bindData();
    }

    private void bindData() {
        titleIcon.setImageDrawable(ColorUtils.tintDrawableRes(
                R.drawable.fm_list_icon, SkinResources.getInstance().getSecondaryColor()));
        // A new adapter on each bind keeps a recycled holder from showing the previous card's
        // items.
        ColumnCardAdapter adapter = new ColumnCardAdapter(getContext(), helper);
        titleView.setText(cardData.bannerName);
        adapter.setItems(cardData.getItems());
        groupList.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // The listener is replaced on every bind and reads cardData when tapped, so it acts on the
        // latest card.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The context is fetched when the tap arrives. It must be a live Activity, or the
                // tap ends with onClickEventExit and nothing else.
                Context context = getContext();
                if (context == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (!(context instanceof Activity)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                SearchTraceUtil.getInstance().setCurSearchEntry("channel_finance_fm");
                SearchTraceUtil.getInstance().createPendingEventId();
                Channel channel = new Channel();
                channel.name = cardData.bannerChannelName;
                channel.fromId = cardData.bannerFromId;
                channel.channelId = cardData.bannerFromId;
                channel.special = cardData.chargeable;
                RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
                realtimeLogRequest.logCardClick(
                        cardData.docId,
                        cardData.docType,
                        cardData.impId,
                        cardData.pageId
                );
                realtimeLogRequest.send();
                // Stats need getPageEnumId, which only HipuBaseAppCompatActivity provides. For
                // other activities only the realtime log is sent.
                if (getContext() instanceof HipuBaseAppCompatActivity) {
                    StatsReporter2.reportChannelClick(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(),
                            clickPosition,
                            channel,
                            cardData,
                            null,
                            null,
                            null);
                }
                ContentValues cValues = new ContentValues();
                cValues.put("chnId", channel.channelId);
                cValues.put("chnPos", "columnCard");
                // Opens the channel whose name, ids and special flag come from the card's banner
                // fields.
                ArticleNavigator.launchNormalChannel(activity, channel, "");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
