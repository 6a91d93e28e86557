/*
 * Drives a channel page toolbar with a back button, a title, a share button and a subscribe
 * button. setData must be called first: it stores the activity, page id and channel, syncs the
 * channel with ChannelGroupManager, and decides which buttons show and where the subscribe button
 * sits. Back and share clicks go through onClick, while the subscribe button calls subscribe or
 * unsubscribe according to its selected state. A successful subscription result refreshes the
 * buttons, posts a ChannelChangeEvent on the EventBus and sends a stat event. setRatio fades the
 * title as the page scrolls.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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

import org.greenrobot.eventbus.EventBus;

import unnamed.Channel;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelGroupManager;
import unnamed.ShareBottomSheetFragment;
import unnamed.ShareParams;
import unnamed.ToastUtils;
import unnamed.ResourceUtil;
import unnamed.StatEvent;

@NBSInstrumented
public class SimpleThemeChannelToolBarContainer extends YdLinearLayout implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView shareButton;
    private YdProgressButton subscribeButton;
    private Activity activity;
    /**
     * Held by reference and updated in place by the sync helpers, so the caller's Channel object
     * sees the changed ids.
     */
    private Channel channel;
    private int cardType = 1;
    /**
     * Passed to ChannelGroupManager on subscribe and unsubscribe; setData replaces an empty value
     * with a default.
     */
    private String pageId = "";
    public boolean transparentBackground = false;

    public SimpleThemeChannelToolBarContainer(Context context) {
        super(context);
        initView(context);
    }

    public SimpleThemeChannelToolBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleThemeChannelToolBarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SimpleThemeChannelToolBarContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.simple_theme_channel_toolbar_info, this);
        backButton = (ImageView) this.findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) this.findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        titleView = (TextView) this.findViewById(R.id.txtTitle);
        subscribeButton = (YdProgressButton) findViewById(R.id.channel_book);
        // Which callback fires depends on the selected state, which updateSubscribeState sets from
        // the current subscription.
        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInUnSelectedState(View view) {
                subscribe();
            }

            @Override
            public void onClickInSelectedState(View view) {
                unsubscribe();
            }
        });
        // Both buttons stay hidden until setData decides whether the channel supports them.
        shareButton.setVisibility(INVISIBLE);
        subscribeButton.setVisibility(INVISIBLE);
    }

    public void setData(@NonNull Channel channel, @NonNull Activity activity, int type, boolean transparent, String pageId) {
        this.activity = activity;
        // An empty or null page id is replaced by a fixed default, so subscription calls get a
        // non-empty page id.
        this.pageId = TextUtils.isEmpty(pageId) ? "g181" : pageId;
        this.channel = channel;
        // Runs before cardType and transparentBackground are set and before the title is updated,
        // so the title uses the channel fields as synced here.
        refreshChannel(this.channel.channelId);
        this.cardType = type;
        this.transparentBackground = transparent;
        updateTitle();
    }

    private void refreshChannel(String channelId) {
        // Order matters: the subscribe-state step first copies ids from the manager.
        // refreshButtons then fills an empty channelId from fromId and decides share visibility,
        // which updateSubscribeLayout reads.
        updateSubscribeState(channelId);
        refreshButtons();
    }

    private void refreshButtons() {
        if (shareButton != null && channel != null) {
            syncChannelId();
            // Share is offered only when the channel has both an id and a name and isOpOneAllowed
            // returns true.
            if (!TextUtils.isEmpty(channel.channelId)
                    && !TextUtils.isEmpty(channel.name)
                    && channel.isOpOneAllowed()) {
                shareButton.setVisibility(VISIBLE);
            } else {
                shareButton.setVisibility(INVISIBLE);
            }
            updateSubscribeLayout();
        }
    }

    private void updateSubscribeLayout() {
        // Assumes the button's layout params are RelativeLayout params; when there are none,
        // nothing changes.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subscribeButton.getLayoutParams();
        if (layoutParams != null) {
            if (shareButton.getVisibility() == VISIBLE) {
                // removeRule exists only from API 17; older versions clear a rule by adding it
                // with anchor 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                }
                // With share visible, the subscribe button sits to its left; otherwise it takes
                // the parent's right edge.
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.share);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.removeRule(RelativeLayout.LEFT_OF);
                } else {
                    layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }
    }

    private void updateSubscribeState(String channelId) {
        if (subscribeButton != null) {
            syncChannelInfo(channelId);
            // Without a fromId the button is hidden, and its selected state is left as it was.
            if (TextUtils.isEmpty(channel.fromId)) {
                subscribeButton.setVisibility(INVISIBLE);
            } else {
                subscribeButton.setVisibility(channel.isOpTwoAllowed() ? VISIBLE : INVISIBLE);
                // Selected marks a subscribed channel, so the next tap goes to unsubscribe instead
                // of subscribe.
                if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
                    subscribeButton.setSelected(true);
                } else {
                    subscribeButton.setSelected(false);
                }
            }
        }
    }

    /**
     * Copies the id and fromId of the managed channel with the given id into the current channel, if one is found.
     *
     * @param channelId 频道id
     */
    private void syncChannelInfo(String channelId) {
        Channel c = ChannelGroupManager.getInstance().findChannel(channelId);
        if (c != null) {
            this.channel.channelId = c.channelId;
            this.channel.fromId = c.fromId;
        }
    }

    public void setRatio(float ratio) {
        // Ratios above half set the title alpha to 0; otherwise alpha is 1 minus the ratio. For
        // example, 0.2 gives 0.8 and 0.6 gives 0.
        ratio = ratio > 0.5 ? 1 : ratio;
        titleView.setAlpha(1 - ratio);
    }

    private void updateTitle() {
        if (titleView != null) {
            titleView.setText(channel.name);
        }
    }

    @Override
    public void onClick(View v) {
        // The NBS trace enter and exit calls bracket the click handling.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btnBack:
                // Back is skipped when the activity is missing or finishing.
                if (!isActivityGone()) {
                    activity.onBackPressed();
                }
                break;
            case R.id.share:
                share();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void syncChannelId() {
        if (channel != null) {
            if (TextUtils.isEmpty(channel.channelId)) {
                // A channel known only by its fromId uses that as its id, which lets share and the
                // share-button check accept it.
                channel.channelId = channel.fromId;
            }
        }
    }

    private void share() {
        syncChannelId();
        // Sharing needs an id and a name after the fallback, plus an activity that is present and
        // not finishing.
        if (channel == null || TextUtils.isEmpty(channel.channelId)
                || TextUtils.isEmpty(channel.name)
                || isActivityGone()) {
            return;
        }
        ShareParams shareParams = new ShareParams(channel);
        // Only this activity type reports whether the page was opened from a push.
        if (activity instanceof HipuBaseAppCompatActivity) {
            shareParams.setFromPush(((HipuBaseAppCompatActivity) activity).isPush());
        }
        // The activity must be a FragmentActivity, since the sheet is shown through its support
        // fragment manager.
        ShareBottomSheetFragment.newInstance(
                new ShareBottomSheetFragment.ShareFragmentBuilder()
                        .setShareData(shareParams)
                        .setCardType(0)
                        .setActionSrc("PageThemeImageText ")).show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    private boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }

    private void subscribe() {
        // A channel that is already subscribed is ignored, and the button's progress starts only
        // when a request is sent.
        if (channel != null && !ChannelGroupManager.getInstance().isSubscribed(channel)) {
            subscribeButton.start();
            ChannelGroupManager.getInstance().subscribeChannel(
                    pageId, channel, "immersiveVideo", ChannelGroupManager.getInstance().getChannelStatus(pageId), new ChannelGroupManager.ChannelResultListener() {
                        @Override
                        public void onResult(int resultCode, Channel channel) {
                            // The listener's channel parameter shadows the field, so the toast,
                            // refresh, event and stat all use the channel returned by the manager.
                            if (resultCode == 0) {
                                subscribeButton.onSuccess();
                                if (channel != null) {
                                    ToastUtils.showToast(ResourceUtil.getString(R.string.subscribe_success), true);
                                    // Refreshing re-syncs the field from the manager and resets
                                    // the button's selected state from the reported subscription.
                                    refreshChannel(channel.channelId);
                                    EventBus.getDefault().post(new ChannelChangeEvent(channel.channelId, channel.name, true));
                                    StatEvent.StatEventBuilder statEventBuilder = new StatEvent.StatEventBuilder(301);
                                    statEventBuilder.channelId(channel.channelId)
                                            .fromId(channel.fromId)
                                            .channelName(channel.name)
                                            .send();
                                }
                            } else {
                                subscribeButton.onFailure();
                                // Codes above 699 get an error toast showing the code, 5 shows
                                // nothing, and any other code shows the generic failure text. For
                                // example, 702 calls showErrorToast(702) and 3 shows
                                // create_channel_failed.
                                if (resultCode > 699) {
                                    ToastUtils.showErrorToast(resultCode);
                                } else if (resultCode != 5) {
                                    ToastUtils.showStringResToast(R.string.create_channel_failed, false);
                                }
                            }
                        }
                    });
        }
    }

    private void unsubscribe() {
        subscribeButton.start();
        if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
            ChannelGroupManager.getInstance().unsubscribeChannel(pageId, channel, new ChannelGroupManager.ResultCodeListener() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 0) {

                        subscribeButton.onSuccess();
                        // The refresh, event, stat and toast run only when, after a success code,
                        // the manager no longer lists the channel as subscribed.
                        if (!ChannelGroupManager.getInstance().isSubscribed(channel)) {
                            subscribeButton.onSuccess();

                            refreshChannel(channel.channelId);
                            // The false flag marks an unsubscribe for EventBus listeners, where
                            // subscribe posts true.
                            EventBus.getDefault().post(new ChannelChangeEvent(channel.channelId, channel.name, false));
                            new StatEvent.StatEventBuilder(304)
                                    .channelId(channel.channelId)
                                    .fromId(channel.fromId)
                                    .channelName(channel.name)
                                    .send();
                            ToastUtils.showStringResToast(R.string.delete_channel_success, true);
                        }
                    } else {
                        subscribeButton.onFailure();
                        // Codes are handled as in subscribe, except that codes up to 699 other
                        // than 5 show the delete failure text.
                        if (resultCode > 699) {
                            ToastUtils.showErrorToast(resultCode);
                        } else if (resultCode != 5) {
                            ToastUtils.showStringResToast(R.string.delete_channel_failed, false);
                        }
                    }
                }
            });
        }
    }
}
