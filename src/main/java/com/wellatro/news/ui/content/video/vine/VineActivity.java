package com.wellatro.news.ui.content.video.vine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.CommentActivity;

import java.util.List;

import unnamed.ArticleCard2;
import unnamed.CardNavigator;
import unnamed.DataManager;
import unnamed.PlayParamsFactory;
import unnamed.VideoInfo;
import unnamed.VideoPlayerManager2;
import unnamed.VideoPresenterFactory;
import unnamed.VineAdapter;
import unnamed.VineCardHolder;
import unnamed.VineContract;
import unnamed.VineCoverModule;
import unnamed.VineCoverPlayModule;
import unnamed.VineModule;
import unnamed.VinePlayModule;
import unnamed.VineRefreshModule;

/**
 * Short videos, one per screen, paged vertically; the video shown plays at once. The vine_type
 * extra picks where the videos come from: 0 a channel feed, 1 given covers and playlist, 2 a
 * channel's refreshed list, 3 given covers, 4 a user's videos.
 */
public class VineActivity extends HipuBaseAppCompatActivity implements VineContract.VineListener {

    public VineContract.VineCallback presenter;

    private RecyclerView listView;
    private LinearLayoutManager layoutManager;
    private VineAdapter adapter;
    private int playPosition = RecyclerView.NO_POSITION;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new RecyclerView(this);
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(listView);
        setContentView(listView);

        VideoPlayerManager2.getInstance().bindPresenters(this, null,
                VideoPresenterFactory.createPresenter(VideoPresenterFactory.VideoType.VINE));
        inject(getIntent());
        adapter = new VineAdapter(this, presenter);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleCard();
                }
            }
        });
        presenter.start();
    }

    private void inject(Intent intent) {
        DataManager manager = DataManager.getInstance();
        switch (intent.getIntExtra("vine_type", 0)) {
            case 0:
                manager.getVineActivityCallback(new VinePlayModule(this, intent)).attachActivity(this);
                break;
            case 1:
                manager.getVineActivityInjector(new VineCoverPlayModule(this, intent)).inject(this);
                break;
            case 2:
                manager.getVineActivityHandler(new VineRefreshModule(this, intent)).inject(this);
                break;
            case 3:
                manager.getVineActivityMembersInjector(new VineCoverModule(this, intent)).inject(this);
                break;
            default:
                manager.getVineActivityInjector2(new VineModule(this, intent)).inject(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager2.getInstance().attachActivity(this);
    }

    @Override
    public void onPause() {
        presenter.reportExposure();
        VideoPlayerManager2.getInstance().detachActivity(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        adapter.unregister();
        VideoPlayerManager2.getInstance().destroyActivity(this);
        super.onDestroy();
    }

    /** Plays the card filling the screen, unless it is the one playing already. */
    private void playVisibleCard() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION || position == playPosition) {
            return;
        }
        RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(position);
        if (holder instanceof VineCardHolder) {
            playPosition = position;
            presenter.onItemVisible(position);
            presenter.preloadAround(presenter.getItemAt(position));
            VineCardHolder card = (VineCardHolder) holder;
            VideoInfo video = PlayParamsFactory.create(card.getCard());
            video.category = VideoInfo.VideoCategory.VINE;
            VideoPlayerManager2.getInstance().startVideo(this, card.fullVideoView, card.videoImageView,
                    card.getCardWidth(), card.getCardHeight(), video);
        }
    }

    private ArticleCard2 getPlayingCard() {
        return playPosition == RecyclerView.NO_POSITION ? null : presenter.getItemAt(playPosition);
    }

    @Override
    public void onRefresh() {
        playPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onPlayPauseClick() {
        VideoPlayerManager2.getInstance().togglePlayPause();
    }

    @Override
    public void praise() {
        RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(playPosition);
        if (holder instanceof VineCardHolder) {
            ((VineCardHolder) holder).onPraiseClick(false);
        }
    }

    @Override
    public void showAllComments() {
        ArticleCard2 card = getPlayingCard();
        if (card != null) {
            CommentActivity.launchActivity(this, card.docId);
        }
    }

    @Override
    public void showShareDialog() {
        ArticleCard2 card = getPlayingCard();
        if (card != null) {
            CardNavigator.showShareDialog(this, card.channelId, card);
        }
    }

    @Override
    public void updateData(List<Object> items) {
        // A load that brings nothing (the last page, or a failed one) leaves the shown videos.
        if (items == null) {
            return;
        }
        adapter.setItems(items);
        listView.post(new Runnable() {
            @Override
            public void run() {
                playVisibleCard();
            }
        });
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void setFirstPlayPosition(int position) {
        playPosition = RecyclerView.NO_POSITION;
        listView.scrollToPosition(position);
        listView.post(new Runnable() {
            @Override
            public void run() {
                playVisibleCard();
            }
        });
    }
}
