/*
 * A one-time, non-cancellable dialog offering to subscribe to a recommended game channel.
 * showIfNeeded checks a shown flag, loads the recommendation, marks the dialog shown and returns
 * if the channel is already in the current group; otherwise it builds the dialog with the
 * recommendation's text and shows it. show logs an exposure event, each button logs the user's
 * choice, OK also subscribes, and any click dismisses.
 */
package com.wellatro.news.ui.navibar;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.RecommendChannel;

import unnamed.Channel;
import unnamed.ChannelEnterManager;
import unnamed.ChannelGroupManager;
import unnamed.ChannelRepository;
import unnamed.ClientInfoManager;
import unnamed.InterestSplashManager;
import unnamed.StatEvent;

/**
 * 首页游戏推荐提示
 */
@NBSInstrumented
public class GameDialog extends Dialog implements View.OnClickListener{

  private TextView messageView;
  private RecommendChannel channel;

  /**
   * Private, so dialogs come only through showIfNeeded, which sets channel before show reads it.
   */
  private GameDialog(@NonNull Context context) {
    this(context, R.style.TransparentDialog);
  }

  private GameDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    initViews();
  }

  public static void showIfNeeded(Context context) {
    InterestSplashManager settings = InterestSplashManager.getInstance();
    if (settings.hasShownGameDialog()) {
      return;
    }
    RecommendChannel recommendChannel = ChannelRepository.getInstance().getRecommendChannel();
    if (recommendChannel == null) {
      return;
    }
    // Marked before the group check, so a user who already has the channel never sees the dialog
    // later either; a null recommendation leaves the flag unset, so a later call can still show
    // it.
    settings.markGameDialogShown();
    // Only offer the game channel when it is not already in the current group
    if (ChannelRepository.getInstance().getChannelCache()
        .findChannel(recommendChannel.getFromId(), ChannelGroupManager.getInstance().getCurrentGroupId()) != null) {
      return;
    }
    GameDialog dialog = new GameDialog(context);
    // Neither an outside touch nor back closes it; only the buttons do.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.messageView.setText(recommendChannel.getWord());
    dialog.channel = recommendChannel;
    dialog.show();
  }

  private void initViews() {
    setContentView(R.layout.dialog_game);
    messageView = (TextView) findViewById(R.id.message);
    findViewById(R.id.cancel).setOnClickListener(this);
    findViewById(R.id.ok).setOnClickListener(this);
  }

  /**
   * Needs channel set first, since getFromId on a null channel throws.
   */
  @Override public void show() {
    super.show();
    new StatEvent.StatEventBuilder(3249)
        .setPosition(17)
        .setSection(1037)
        .setChannelFromId(channel.getFromId())
        .send();
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    switch (v.getId()) {
      case R.id.cancel:
        new StatEvent.StatEventBuilder(801)
            .setPosition(17)
            .setSection(1037)
            .setAction("cancel")
            .setChannelFromId(channel.getFromId())
            .send();
        break;
      case R.id.ok:
        // The session id serves as the group id, both for subscribing and for reading the channel
        // status.
        String groupFromId = ClientInfoManager.getInstance().sessionId;
        Channel subscribeChannel = new Channel();
        subscribeChannel.name = channel.getGameName();
        subscribeChannel.fromId = channel.getFromId();
        // The game's fromId is used as the channel id as well.
        subscribeChannel.channelId = channel.getFromId();

        ChannelGroupManager.getInstance().subscribeChannels(
            groupFromId,
            "wemediaEntrance",
            ChannelGroupManager.getInstance().getChannelStatus(groupFromId),
            new ChannelGroupManager.ChannelResultListener() {
              @Override
              public void onResult(int mode, Channel subscribedChannel) {
                // Only a non-null result updates the channel enter state, silently.
                if (subscribedChannel != null) {
                  ChannelEnterManager.getInstance().setChannelFromIdSilently(subscribedChannel.fromId);
                }
              }
            },
            1,
            0,
            subscribeChannel
        );
        // Logged right after the request is sent, before its result arrives.
        new StatEvent.StatEventBuilder(801)
            .setPosition(17)
            .setSection(1037)
            .setAction("add")
            .setChannelFromId(channel.getFromId())
            .send();
        break;
      default:
        break;
    }
    // Any click, including an unknown id, closes the dialog.
    dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }

}
