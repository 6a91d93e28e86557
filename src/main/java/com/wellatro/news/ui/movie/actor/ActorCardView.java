/*
 * Shows a horizontal, scrolling row of actor cards, each with a photo and a name taken from a
 * ChannelInfo list. setData stores the list and either installs the inner adapter on first use or
 * tells it the data changed. The adapter reads the outer list directly, so that list is state
 * shared by the view and its adapter. Tapping a card builds a Channel from the actor and opens
 * either the subscribed channel or a search result.
 */
package com.wellatro.news.ui.movie.actor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

import unnamed.ChannelGroupManager;
import unnamed.ChannelInfo;
import unnamed.ArticleNavigator;
import unnamed.Channel;
import unnamed.ClientInfoManager;

/**
 * 演员信息的展示
 */
public class ActorCardView extends RecyclerView {

  /**
   * Read on every bind and count by the adapter rather than copied into it; null means zero cards.
   */
  private List<ChannelInfo> actors;
  private ActorCardAdapter adapter;
  LayoutManager layoutManager;

  public ActorCardView(Context context) {
    this(context, null);
  }

  public ActorCardView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ActorCardView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Not reversed, so position 0 sits at the left edge.
    layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    setLayoutManager(layoutManager);
  }

  public void setData(List<ChannelInfo> data) {
    actors = data;
    updateAdapter();
  }

  /**
   * The first call creates and attaches the adapter, which already sees the new list; later calls
   * only notify, because the adapter holds no copy of its own.
   */
  private void updateAdapter() {
    if (adapter == null) {
      adapter = new ActorCardAdapter();
      setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  class ActorCardAdapter extends Adapter {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      bindActor((ActorViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return inflateViewHolder(parent, viewType);
    }

    public ActorViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_actor_infor, parent, false);
      return new ActorViewHolder(itemView);
    }

    public void bindActor(ActorViewHolder holder, int position) {
      // A null entry is skipped, so the holder keeps whatever actor and content it had before.
      ChannelInfo actor = actors.get(position);
      if (actor != null) {
        holder.actor = actor;
        holder.photoView.setImageUrl(actor.imageUrl, 4, true);
        holder.nameView.setText(actor.name);
      }
    }

    @Override
    public int getItemCount() {
      return actors == null ? 0 : actors.size();
    }
  }

  @NBSInstrumented
  public static class ActorViewHolder extends ViewHolder implements View.OnClickListener{

    TextView nameView;
    YdNetworkImageView photoView;
    public ChannelInfo actor;

    public ActorViewHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.actor_name);
      photoView = (YdNetworkImageView) itemView.findViewById(R.id.actor_photo);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // The enter call here and the exit call at the end bracket the handler for the tracing
      // agent.
      NBSEventTraceEngine.onClickEventEnter(v, this);
      // Both channelId and fromId start as the actor's docId, and an id starting with "m" is typed
      // as media: docId "m42" gives type "media", while "42" leaves the type unset.
      Channel channel = new Channel();
      channel.channelId = actor.docId;
      channel.fromId = channel.channelId;
      if ((!TextUtils.isEmpty(channel.fromId)) && channel.fromId.startsWith("m")) {
        channel.type = "media";
      }
      channel.name = actor.name;
      // If subscribed, the id is swapped for the subscribed channel found by name before opening
      // it as a normal channel; otherwise a search result page opens for the unchanged channel.
      boolean isSubscribed = ChannelGroupManager.getInstance().isSubscribed(channel);
      if (isSubscribed) {
        Channel myChannel =
            ChannelGroupManager.getInstance().findSubscribedChannel(channel.name);
        if (myChannel != null) {
          channel.channelId = myChannel.channelId;
        }
        // The view's context is cast to Activity, so the card must be inflated with an Activity
        // context.
        ArticleNavigator.launchNormalChannel((Activity) v.getContext(), channel, "");
      } else {
        ArticleNavigator.launchSearchResult((Activity) v.getContext(), channel);
      }

      ContentValues cv = new ContentValues();
      cv.put("channelId", channel.channelId);
      cv.put("channelFromId", channel.fromId);
      cv.put("channelName", channel.name);
      cv.put("groupId", ClientInfoManager.getInstance().sessionId);
      cv.put("groupFromId", ClientInfoManager.getInstance().userToken);
      NBSEventTraceEngine.onClickEventExit();
    }
  }
}
