/*
 * Toolbar for a landing page showing the channel title, a back button, a share button and a
 * subscribe toggle. setData resolves the page id, then loadChannel syncs the given channel's
 * channelId and fromId from ChannelGroupManager's cache, sets share and toggle visibility, and
 * moves the toggle left of share or to the right edge. Subscribe and unsubscribe send pageId as
 * the first argument to ChannelGroupManager, then on success reload the channel, post a
 * ChannelChangeEvent and build a stat event. It writes into the Channel object it is given and
 * does not register with EventBus, so it does not react to channel changes made elsewhere.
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
public class ThemeKuaishouLandingPageToolBar extends YdLinearLayout implements View.OnClickListener {
    private YdProgressButton subscribeButton;
    private TextView titleView;
    private ImageView backButton;
    private ImageView shareButton;
    private Channel channel;
    private Activity activity;

    private int sourceType = 1;
    public boolean isPushSource = false;
    /**
     * Falls back to "g181" when setData gets an empty id; passed as the first argument of the
     * subscribe and unsubscribe requests and to getChannelStatus.
     */
    private String pageId = "";

    public ThemeKuaishouLandingPageToolBar(Context context) {
        super(context);
        initViews(context);
    }

    public ThemeKuaishouLandingPageToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ThemeKuaishouLandingPageToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ThemeKuaishouLandingPageToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(getContext(), R.layout.toolbar_theme_kuaishou_landing_page, this);
        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.txtTitle);
        subscribeButton = (YdProgressButton) findViewById(R.id.channel_book);
        subscribeButton.setOnButtonClickListener(new YdProgressButton.a() {
            @Override
            public void onClickInSelectedState(View view) {
                onUnsubscribeClick();
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                onSubscribeClick();
            }
        });
        // both stay hidden until the channel data is set
        shareButton.setVisibility(INVISIBLE);
        subscribeButton.setVisibility(INVISIBLE);
    }

    public void setData(@NonNull Channel channel, @NonNull Activity activity, int sourceType, boolean pushSource, String pageId) {
        // channel must be assigned before loadChannel, which reads and mutates the field. An empty
        // pageId becomes "g181": null gives "g181", while "p7" stays "p7".
        this.activity = activity;
        this.pageId = TextUtils.isEmpty(pageId) ? "g181" : pageId;
        this.channel = channel;
        loadChannel(this.channel.channelId);
        this.sourceType = sourceType;
        this.isPushSource = pushSource;
        updateTitle();
    }

    private void loadChannel(String channelId) {
        // The toggle is updated first because it syncs channelId and fromId from the cache, which
        // refreshViews then reads for the share decision.
        updateSubscribeButton(channelId);
        refreshViews();
    }

    private void refreshViews() {
        if (shareButton == null || channel == null) {
            return;
        }
        // fillChannelId runs first so a channel known only by its fromId can still get a share
        // button.
        fillChannelId();
        // Example: an empty channelId with fromId "abc" becomes "abc", so with a name and
        // isOpOneAllowed the share button shows; an empty name hides it.
        if (TextUtils.isEmpty(channel.channelId) || TextUtils.isEmpty(channel.name) || !channel.isOpOneAllowed()) {
            shareButton.setVisibility(INVISIBLE);
        } else {
            shareButton.setVisibility(VISIBLE);
        }
        updateSubscribeLayout();
    }

    /**
     * The cast requires a RelativeLayout parent. With share visible the toggle sits left of it;
     * otherwise it takes the right edge. removeRule exists only from API 17, so older versions
     * clear a rule by adding it with anchor 0.
     */
    private void updateSubscribeLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subscribeButton.getLayoutParams();
        if (layoutParams != null) {
            if (shareButton.getVisibility() == VISIBLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                }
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

    private void updateSubscribeButton(String channelId) {
        if (subscribeButton != null) {
            syncChannelFromCache(channelId);
            // The channel field must be non-null here. Without a fromId the toggle stays hidden;
            // otherwise it shows when isOpTwoAllowed, and its selected state mirrors the current
            // subscription.
            if (TextUtils.isEmpty(channel.fromId)) {
                subscribeButton.setVisibility(INVISIBLE);
            } else {
                subscribeButton.setVisibility(channel.isOpTwoAllowed() ? VISIBLE : INVISIBLE);
                if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
                    subscribeButton.setSelected(true);
                } else {
                    subscribeButton.setSelected(false);
                }
            }
        }
    }

    private void syncChannelFromCache(String channelId) {
        // Only channelId and fromId are copied from the cached channel into the held one; the name
        // and other fields stay as given, and a miss changes nothing.
        Channel tmpChannel = ChannelGroupManager.getInstance().findChannel(channelId);
        if (tmpChannel != null) {
            channel.channelId = tmpChannel.channelId;
            channel.fromId = tmpChannel.fromId;
        }
    }

    public void setRatio(float ratio) {
        // Past 0.5 the ratio snaps to 1, so the title fades over the first half and then vanishes:
        // 0.3 gives alpha 0.7, and 0.6 gives 0.
        if (ratio > 0.5) {
            ratio = 1.0F;
        }
        titleView.setAlpha(1 - ratio);
    }

    private void updateTitle() {
        // The name is written even when empty or null.
        if (titleView != null) {
            titleView.setText(channel.name);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.share:
                onShareClick();
                break;
            case R.id.btnBack:
                if (!isActivityGone()) {
                    // Back goes through onBackPressed, so the activity's own back handling runs
                    // instead of a direct finish.
                    activity.onBackPressed();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void fillChannelId() {
        // The fallback is written into the channel itself, so later reads see the fromId as its
        // channelId.
        if (channel != null && TextUtils.isEmpty(channel.channelId)) {
            channel.channelId = channel.fromId;
        }
    }

    private void onShareClick() {
        fillChannelId();
        if (channel != null
                && !TextUtils.isEmpty(channel.channelId)
                && !TextUtils.isEmpty(channel.name)
                && !isActivityGone()) {
            ShareParams shareParams = new ShareParams(channel);
            if (activity instanceof HipuBaseAppCompatActivity) {
                // The push flag comes from the activity's isPush when it is a
                // HipuBaseAppCompatActivity; otherwise it is not set here.
                shareParams.setPushSource(((HipuBaseAppCompatActivity) activity).isPush());
            }
            // The cast requires the activity to be a FragmentActivity.
            ShareBottomSheetFragment.newInstance(
                    new ShareBottomSheetFragment.ShareFragmentBuilder()
                            .setShareData(shareParams)
                            .setCardType(0)
                            .setActionSrc("PageThemeImageText "))
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), null);
        }
    }

    private boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }

    private void onSubscribeClick() {
        // Already-subscribed channels are ignored. The request passes pageId both as the first
        // argument and to getChannelStatus, with the source label "immersiveVideo".
        if (channel != null && !ChannelGroupManager.getInstance().isSubscribed(channel)) {
            subscribeButton.start();
            ChannelGroupManager.getInstance().subscribeChannel(pageId, channel, "immersiveVideo",
                    ChannelGroupManager.getInstance().getChannelStatus(pageId),
                    new ChannelGroupManager.ChannelResultListener() {
                        @Override
                        public void onResult(int errorCode, Channel newChannel) {
                            if (errorCode == 0) {
                                subscribeButton.onSuccess();
                                // A success without a returned channel only ends the progress.
                                // With one, loadChannel re-syncs from the new id, so visibility,
                                // layout and selected state follow the new subscription.
                                if (newChannel != null) {
                                    ToastUtils.showTextToast(ResourceUtil.getString(R.string.subscribe_success), true);
                                    loadChannel(newChannel.channelId);
                                    EventBus.getDefault().post(new ChannelChangeEvent(newChannel.channelId, newChannel.name, true));
                                    // The stat event is built with code 301 and the new channel's
                                    // id, fromId and name.
                                    new StatEvent.StatEventBuilder(301)
                                            .withChannelId(newChannel.channelId)
                                            .withFromId(newChannel.fromId)
                                            .withChannelName(newChannel.name)
                                            .build();
                                }
                            } else {
                                subscribeButton.onFailure();
                                // Failure codes above 699 get showErrorToast with the code, 5 gets
                                // no toast, and any other code gets the generic create-failed
                                // message.
                                if (errorCode > 699) {
                                    ToastUtils.showErrorToast(errorCode);
                                } else if (errorCode != 5) {
                                    ToastUtils.showStringResToast(R.string.create_channel_failed, false);
                                }
                            }
                        }
                    });
        }
    }

    private void onUnsubscribeClick() {
        subscribeButton.start();
        // Only a subscribed channel sends a request.
        if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
            ChannelGroupManager.getInstance().unsubscribeChannel(pageId, channel, new ChannelGroupManager.ResultCodeListener() {
                @Override
                public void onResult(int resCode) {
                    if (resCode == 0) {
                        subscribeButton.onSuccess();
                        // The follow-up runs only if the manager no longer reports the channel as
                        // subscribed. It reads the channel field at callback time, reloads it,
                        // posts a ChannelChangeEvent with false, builds stat event 304 and shows
                        // the success toast.
                        if (!ChannelGroupManager.getInstance().isSubscribed(channel)) {
                            subscribeButton.onSuccess();
                            loadChannel(channel.channelId);
                            EventBus.getDefault().post(new ChannelChangeEvent(channel.channelId, channel.name, false));
                            new StatEvent.StatEventBuilder(304)
                                    .withChannelId(channel.channelId)
                                    .withFromId(channel.fromId)
                                    .withChannelName(channel.name)
                                    .build();
                            ToastUtils.showStringResToast(R.string.delete_channel_success, true);
                        }
                    } else {
                        subscribeButton.onFailure();
                        // Failure codes map to toasts the same way as when subscribing, with the
                        // delete-failed message as the generic one.
                        if (resCode > 699) {
                            ToastUtils.showErrorToast(resCode);
                        } else if (resCode != 5) {
                            ToastUtils.showStringResToast(R.string.delete_channel_failed, false);
                        }

                    }
                }
            });
        }
    }
}
