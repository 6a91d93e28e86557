package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.customwidgets.button.YdProgressButton;

import unnamed.CardContext;
import unnamed.CardInfo2;
import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ChannelData;
import unnamed.ChannelSearchCard;
import unnamed.NewsItem;
import unnamed.PushMeta;

/**
 * List-view form of ChannelSubscribeBaseCardViewHolder: the subscribe, unsubscribe and share logic
 * of channel search cards. The host activity (source) is the search result page that shows them;
 * subclasses supply the views and the progress-button states. The logic is the holder's, run on
 * this view, with the push source type and metadata read from the host's intent.
 */
public abstract class ChannelSubscribeBaseCardView extends LinearLayout
        implements View.OnClickListener, YdProgressButton.OnButtonClickListener {
    protected ChannelSearchCard cardData;
    protected Channel channel;
    protected Context source;
    protected int position;
    private boolean widgetsInitialized = false;
    private final Logic logic = new Logic();

    public ChannelSubscribeBaseCardView(Context context) {
        this(context, null);
    }

    public ChannelSubscribeBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = context;
        setOrientation(VERTICAL);
    }

    public ChannelSubscribeBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        source = context;
        setOrientation(VERTICAL);
    }

    /**
     * Only channel search cards are shown. A card without channelInfo sets channel to null; the
     * views then keep what the previous bind drew, and no refresh event is posted.
     */
    public void setItemData(NewsItem data, int position) {
        if (!(data instanceof ChannelSearchCard)) {
            return;
        }
        this.position = position;
        if (!widgetsInitialized) {
            widgetsInitialized = true;
            CardStyleManager.getInstance().inflateStyle(this);
            initWidgets();
        }
        logic.bind((ChannelSearchCard) data);
        cardData = logic.cardData;
        channel = logic.channel;
    }

    /** Looks up the views once the layout is inflated. */
    protected abstract void initWidgets();

    protected abstract void updateViews();

    protected abstract void stopProgress();

    protected abstract void startProgress();

    protected abstract void resetProgress();

    public void showShareDialog() {
        logic().showShareDialog();
    }

    public void createChannelFromClick(View clickView) {
        logic().createChannelFromClick(clickView);
    }

    public void deleteChannelFromClick(View clickView) {
        logic().deleteChannelFromClick(clickView);
    }

    protected void reportSubscribeClick() {
        logic().reportSubscribeClick();
    }

    /**
     * Hands this view's card and channel to the logic. The result page was opened from a push
     * when its intent carries source type 26; its push metadata travels under "push_meta".
     */
    private Logic logic() {
        logic.cardData = cardData;
        logic.channel = channel;
        Intent intent = source instanceof Activity ? ((Activity) source).getIntent() : null;
        logic.source = intent == null ? null : new CardContext(CardInfo2.fromSummary(ChannelData.newBuilder()
                .setIndex(intent.getIntExtra("source_type", 0))
                .setFilter((PushMeta) intent.getSerializableExtra("push_meta")).build()), source);
        return logic;
    }

    /**
     * Each hook hands the logic's card and channel to the view and takes back the channel the
     * view's hook may have swapped for the manager's.
     */
    private class Logic extends ChannelSubscribeBaseCardViewHolder {
        Logic() {
            super(ChannelSubscribeBaseCardView.this);
        }

        private void onView(Runnable hook) {
            ChannelSubscribeBaseCardView.this.cardData = cardData;
            ChannelSubscribeBaseCardView.this.channel = channel;
            hook.run();
            channel = ChannelSubscribeBaseCardView.this.channel;
        }

        @Override
        protected void updateViews() {
            onView(ChannelSubscribeBaseCardView.this::updateViews);
        }

        @Override
        protected void stopProgress() {
            onView(ChannelSubscribeBaseCardView.this::stopProgress);
        }

        @Override
        protected void startProgress() {
            onView(ChannelSubscribeBaseCardView.this::startProgress);
        }

        @Override
        protected void resetProgress() {
            onView(ChannelSubscribeBaseCardView.this::resetProgress);
        }

        @Override
        public void onClick(View v) {
            ChannelSubscribeBaseCardView.this.onClick(v);
        }

        @Override
        public void onClickInSelectedState(View v) {
            ChannelSubscribeBaseCardView.this.onClickInSelectedState(v);
        }

        @Override
        public void onClickInUnSelectedState(View v) {
            ChannelSubscribeBaseCardView.this.onClickInUnSelectedState(v);
        }
    }
}
