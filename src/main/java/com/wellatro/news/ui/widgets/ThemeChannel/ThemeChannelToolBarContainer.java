/*
 * Toolbar for a channel page that shows the channel title, a back button, a share button and a
 * subscribe toggle, and keeps the toggle in step with the user's channel list. setData must come
 * first: it stores the channel and host activity, fills the views and registers this view with
 * EventBus, and release undoes the registration and drops the activity. Toggle clicks go through
 * ChannelGroupManager, whose callbacks drive the progress button and show toasts. After a
 * subscribe, the callback also copies the returned id into the held channel and posts a
 * ChannelChangeEvent. That event, like any other ChannelChangeEvent, lands in onEventMainThread,
 * which swaps in the local copy of the channel and reselects the toggle.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountChangeEvent;
import unnamed.Channel;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelGroupManager;
import unnamed.ClientInfoManager;
import unnamed.FollowChecker;
import unnamed.NewsItem;
import unnamed.PageEnumProvider;
import unnamed.Analytics;
import unnamed.ShareBottomSheetFragment;
import unnamed.ShareParams;
import unnamed.ToastUtils;
import unnamed.ScreenUtil;
import unnamed.StatsReporter2;

/**
 * This is toolbar info part.
 */
@NBSInstrumented
public class ThemeChannelToolBarContainer extends YdLinearLayout implements View.OnClickListener {

    private YdProgressButton subscribeButton;
    private TextView titleView;
    private Channel channel;
    private Activity activity;
    private ImageView shareButton;
    private ImageView backButton;
    /**
     * Once a special channel turns this off, nothing in this class turns it back on, so the share
     * button stays hidden for this view even if later data is not special.
     */
    private boolean shareEnabled = true;
    /**
     * Stays 1 until setData; onShareClick marks the share as push-sourced only when this equals
     * 26.
     */
    private int sourceType = 1;

    public ThemeChannelToolBarContainer(Context context) {
        super(context);
        initViews(context);
    }

    public ThemeChannelToolBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ThemeChannelToolBarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ThemeChannelToolBarContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * The context argument is not used; the layout is inflated with getContext() into this view.
     * Clicks on the toggle in its selected state unsubscribe, and clicks in its unselected state
     * subscribe.
     */
    private void initViews(Context context) {
        inflate(getContext(), R.layout.theme_channel_toolbar_info, this);
        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        subscribeButton = (YdProgressButton) findViewById(R.id.channel_book);
        titleView = (TextView) findViewById(R.id.txtTitle);
        subscribeButton.setOnButtonClickListener(new YdProgressButton.a() {
            public void onClickInSelectedState(View view) {
                onUnsubscribeClick();
            }

            public void onClickInUnSelectedState(View view) {
                onSubscribeClick();
            }
        });
        // userId and userName are declared with "" initializers further down, but field
        // initializers run before this constructor body, so these assignments are what remain;
        // they are read once here and do not follow a later account change.
        userId = ClientInfoManager.getInstance().sessionId;
        userName = ClientInfoManager.getInstance().userToken;
    }

    /**
     * The fields must be set before updateViews, which reads channel. Registration comes last, so
     * events only arrive once data is present; pair each call with release to unregister.
     */
    public void setData(@NonNull Channel channel, @NonNull Activity activity, int sourceType, boolean fromWebView) {
        this.activity = activity;
        this.channel = channel;
        this.sourceType = sourceType;
        this.fromWebView = fromWebView;
        updateViews();
        EventBus.getDefault().register(this);
    }

    private void updateViews() {
        // An empty name leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(channel.name) && titleView != null) {
            titleView.setText(channel.name);
        }
        updateShareButton();
        updateSubscribeButton();
    }

    /**
     * Share shows only for a non-special channel with shareEnabled, isOpOneAllowed, and a
     * non-empty channelId and name. For example, a special channel with a full id and name is
     * hidden, and so is a normal one whose channelId is empty.
     */
    private void updateShareButton() {
        if (shareButton != null) {
            if (channel.special) {
                shareEnabled = false;
                shareButton.setVisibility(INVISIBLE);
            }
            if (shareEnabled && channel.isOpOneAllowed()) {
                if (TextUtils.isEmpty(channel.channelId) || TextUtils.isEmpty(channel.name)) {
                    shareButton.setVisibility(INVISIBLE);
                } else {
                    shareButton.setVisibility(VISIBLE);
                }
            } else {
                shareButton.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * When isOpTwoAllowed is false the toggle's visibility is left as the layout set it; only the
     * share button's position is changed.
     */
    private void updateSubscribeButton() {
        if (subscribeButton != null) {
            if (channel.isOpTwoAllowed()) {
                subscribeButton.setVisibility(VISIBLE);
                if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
                    subscribeButton.setSelected(true);
                } else {
                    subscribeButton.setSelected(false);
                }
            } else {
                if (shareButton != null && shareButton.getVisibility() == VISIBLE) {
                    // The cast requires the share button's parent to be a RelativeLayout. The
                    // share button is pinned to the right edge with a 3dp right margin.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.setMargins(0, 0, ScreenUtil.dpToPx(3.0F), 0);
                }
            }
        }
    }

    /**
     * A finishing activity counts as gone, so back, share and subscribe do nothing once finish has
     * started.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }

    /**
     * Clearing activity turns later back, share and subscribe clicks into no-ops; the isRegistered
     * check lets this run even when setData never registered.
     */
    public void release() {
        activity = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole switch, and every branch
        // breaks out to reach the exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.share:
                onShareClick();
                break;
            case R.id.btnBack:
                if (!isActivityGone()) {
                    // Back finishes the activity directly instead of going through its back
                    // handling.
                    activity.finish();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Needs a channel with an id and a name plus a live activity; the cast requires the activity
     * to be a FragmentActivity.
     */
    private void onShareClick() {
        if (channel != null
                && !TextUtils.isEmpty(channel.channelId)
                && !TextUtils.isEmpty(channel.name)
                && !isActivityGone()) {
            ShareParams shareParams = new ShareParams(channel);
            shareParams.setPushSource(sourceType == 26);
            ShareBottomSheetFragment.newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder().setShareData(shareParams).setCardType(0))
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), null);
        }
    }

    /**
     * Runs on the main thread because it touches views. It reacts to any non-null
     * ChannelChangeEvent, whatever channel it names, including the one updateChannel posts after
     * this view subscribes, and re-reads the subscription for the possibly swapped channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelChangeEvent event) {
        if (event != null) {
            refreshChannel();
            if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
        }
    }

    /**
     * Replaces the channel with the matching one from the local channel list.
     */
    private void refreshChannel() {
        if (channel == null) {
            return;
        }
        // Channels without a fromId are matched by name in the user's list; channels with one are
        // looked up by that id.
        if (TextUtils.isEmpty(channel.fromId)) {
            mergeLocalChannel();
        } else {
            reloadChannelById();
        }
    }

    /**
     * Looks up the local channel with the same name and takes it over.
     */
    private void mergeLocalChannel() {
        // Reads the current session id rather than the userId captured at construction.
        String userId = ClientInfoManager.getInstance().sessionId;
        List<Channel> channels = ChannelGroupManager.getInstance().getChannels(userId);
        if (channels != null) {
            for (Channel localChannel : channels) {
                // The first name match wins. The special and visible flags of the held channel are
                // copied onto the local one before the swap, so those two survive while every
                // other field now comes from the local copy; with no match the held channel stays.
                if (TextUtils.equals(localChannel.name, channel.name)) {
                    //update localChannel
                    localChannel.special = channel.special;
                    localChannel.visible = channel.visible;
                    channel = localChannel;
                    break;
                }
            }
        }
    }

    /**
     * Query local channel by fromId.
     */
    private void reloadChannelById() {
        // If the lookup finds nothing, the held channel is kept unchanged.
        Channel localChannel = ChannelGroupManager.getInstance().findChannel(channel.fromId);
        if (localChannel != null) {
            //update localChannel
            localChannel.special = channel.special;
            localChannel.visible = channel.visible;
            channel = localChannel;
        }
    }

    public void setRatio(float ratio) {
        // A ratio of 0 gives an opaque title and 1 a hidden one, e.g. 0.25 gives alpha 0.75;
        // values are not clamped.
        titleView.setAlpha(1 - ratio);
    }

    public void refresh() {
        // The channel is refreshed first so the views are drawn from its local copy.
        refreshChannel();
        updateViews();
    }

    /**
     * Picks the analytics action and source label in createChannel; set by setData.
     */
    public boolean fromWebView;

    private void onSubscribeClick() {
        // Already-subscribed channels are ignored, so no second subscribe request goes out for
        // them.
        if (channel != null && !ChannelGroupManager.getInstance().isSubscribed(channel)) {
            createChannel(channel);
        }
    }

    /**
     * The parameter shadows the field: the guard checks the field, while the request sends the
     * parameter.
     */
    private void createChannel(Channel channel) {
        if (this.channel == null || isActivityGone()) {
            return;
        }
        //start animation
        subscribeButton.start();
        // The request uses the userId and userName captured at construction and the source label
        // "channel_news_list"; its result is forwarded to channelCallback.
        ChannelGroupManager.getInstance().subscribeChannel(userId, channel,
                "channel_news_list",
                ChannelGroupManager.getInstance().getChannelStatus(userName),
                new ChannelGroupManager.ChannelResultListener() {
                    @Override
                    public void onResult(int resCode, Channel ch) {
                        channelCallback.onResult(resCode, ch);
                    }
                });
        // Analytics are recorded as soon as the request is sent, before its result is known.
        NewsItem item = new NewsItem();
        item.userName = userName;
        item.userId = userId;
        int actionType;
        ContentValues contentValues = new ContentValues();
        // fromWebView picks action 300 with source "webViewDiscover", otherwise 302 with
        // "searchResultView"; the same label goes to both trackEvent and the report.
        if (fromWebView) {
            actionType = 300;
            contentValues.put("actionSrc", "webViewDiscover");
            Analytics.trackEvent(getContext(), "createChannel", "actionSrc", "webViewDiscover");

        } else {
            actionType = 302;
            contentValues.put("actionSrc", "searchResultView");
            Analytics.trackEvent(getContext(), "createChannel", "actionSrc", "searchResultView");

        }
        if (activity instanceof HipuBaseAppCompatActivity) {
            // The report only goes out for a HipuBaseAppCompatActivity, and the cast requires that
            // activity to also be a PageEnumProvider.
            StatsReporter2.report(((PageEnumProvider) activity).getPageEnumId(), actionType, channel, item, null, null, contentValues);
        }
    }

    //This function React after click subscribeButton
    private final ChannelGroupManager.ChannelResultListener channelCallback = new ChannelGroupManager.ChannelResultListener() {
        @Override
        public void onResult(int resCode, Channel ch) {
            // Success with a returned channel ends the progress, re-resolves the local channel,
            // copies the new id into it and, with a live activity, runs FollowChecker. A failure
            // ends the progress and picks a toast by code: 700 calls showErrorToast(700), 5 shows
            // nothing, and 3 shows the generic create-failed message.
            if (channel != null) {
                if (resCode == 0) {
                    if (ch == null) {
                        return;
                    }
                    subscribeButton.onSuccess();
                    refreshChannel();
                    updateChannel(ch);
                    if (!isActivityGone()) {
                        FollowChecker.check(activity, ch, null);
                    }
                } else {
                    subscribeButton.onFailure();
                    if (resCode > 699) {
                        ToastUtils.showErrorToast(resCode);
                    } else if (resCode != 5) {
                        ToastUtils.showStringResToast(R.string.create_channel_failed, false);
                    }
                }
                if (ChannelGroupManager.getInstance().isSubscribed(ch)) {
                }
            }
        }
    };


    /**
     * A returned channel with an empty channelId changes nothing and posts nothing. shareId is
     * only filled when the held one is null, so an existing shareId is kept.
     */
    protected void updateChannel(Channel channel) {
        if (this.channel != null && !TextUtils.isEmpty(channel.channelId)) {
            this.channel.channelId = channel.channelId;
            if (this.channel.shareId == null && channel.shareId != null) {
                this.channel.shareId = channel.shareId;
            }
            // This view is itself registered, so the posted event comes back through
            // onEventMainThread.
            EventBus.getDefault().post(new ChannelChangeEvent(channel.channelId, channel.name, true));
        }
    }

    /**
     * Does nothing unless the held channel is currently subscribed.
     */
    public void onUnsubscribeClick() {
        if (channel != null && ChannelGroupManager.getInstance().isSubscribed(channel)) {
            deleteChannel(channel);
        }
    }

    /**
     * The callback reads the captured parameter for the event's id and name, while refreshChannel
     * works on the field, which may by then hold the swapped local copy. Failure codes map to
     * toasts as in channelCallback, with the delete-failed message as the generic one.
     */
    private void deleteChannel(final Channel channel) {
        subscribeButton.start();
        ChannelGroupManager.getInstance().unsubscribeChannel(userId, channel, new ChannelGroupManager.ResultCodeListener() {
            @Override
            public void onResult(int resCode) {
                if (resCode == 0) {
                    if (channel != null) {
                        subscribeButton.onSuccess();
                        refreshChannel();
                        EventBus.getDefault().post(new AccountChangeEvent(channel.channelId, channel.name, false));
                        ToastUtils.showStringResToast(R.string.delete_channel_success, true);
                    }
                } else {
                    subscribeButton.onFailure();
                    if (resCode > 699) {
                        ToastUtils.showErrorToast(resCode);
                    } else if (resCode != 5) {
                        ToastUtils.showStringResToast(R.string.delete_channel_failed, false);
                    }
                }
            }
        });
    }

    /**
     * Filled from ClientInfoManager in initViews and passed to the subscribe and unsubscribe
     * requests.
     */
    public String userId = "";
    public String userName = "";

}
