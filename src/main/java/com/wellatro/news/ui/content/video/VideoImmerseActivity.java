package com.wellatro.news.ui.content.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.video.VideoLifeCycleObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleCard2;
import unnamed.CardInfo2;
import unnamed.Channel;
import unnamed.ChannelData;
import unnamed.DataManager;
import unnamed.EmptyVideoListener;
import unnamed.NewsItem;
import unnamed.PlayParamsFactory;
import unnamed.VideoImmerseAdapter;
import unnamed.VideoImmerseChannelModule;
import unnamed.VideoImmerseModule;
import unnamed.VideoInfo;
import unnamed.VideoPlayReporter;
import unnamed.VideoPlayerManager2;
import unnamed.VideoPresenterFactory;

/**
 * Full-screen list of videos played one after another. VideoImmerseModule builds its presenter
 * from the launching intent (VideoImmerseChannelModule for a channel's videos, immerse_data_source
 * 2); VideoImmerseAdapter shows the presenter's rows and hands taps on a video back here. A video
 * played to its end is followed by the next row's.
 */
public class VideoImmerseActivity extends HipuBaseAppCompatActivity implements VideoImmerseContract.VideoImmerseView {

    public VideoImmerseContract.Presenter mPresenter;

    private RecyclerView listView;
    private VideoImmerseAdapter adapter;
    private boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoLifeCycleObserver videoObserver = new VideoLifeCycleObserver(this);
        videoObserver.createVideoConfig(VideoPresenterFactory.VideoType.IMMERSE,
                VideoPlayReporter.createListener(getPageEnumId()), new EmptyVideoListener() {
            @Override
            public void onComplete(VideoInfo video) {
                playNext(video.getDoc());
            }
        });
        getLifecycle().addObserver(videoObserver);
        Intent intent = getIntent();
        if (intent.getIntExtra("immerse_data_source", 0) == 2) {
            DataManager.getInstance().getImmerseActivityBinder(new VideoImmerseChannelModule(this, intent)).bindActivity(this);
        } else {
            DataManager.getInstance().getImmerseActivityCallback(new VideoImmerseModule(this, intent)).onActivityReady(this);
        }
        if (mPresenter == null) {
            // The topic module gives no presenter for card lists it cannot read.
            finish();
            return;
        }
        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoImmerseAdapter(mPresenter.getDataList(), this, mPresenter,
                CardInfo2.fromSummary(ChannelData.newBuilder().setChannel(mPresenter.getChannelInfo()).build()));
        listView.setAdapter(adapter);
        setContentView(listView);
        mPresenter.create();
        mPresenter.loadMore();
    }

    @Override
    public void onPause() {
        if (mPresenter != null) {
            mPresenter.reportViewedDocs();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(VideoImmerseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return !isFinishing();
    }

    /**
     * The page opened from one video (channel type 0) starts that video, the first row, once it
     * has rows; the channel and topic presenters pick the row to start themselves.
     */
    @Override
    public void updateData(List<Object> dataList) {
        adapter.setItems(dataList);
        if (!started && mPresenter.getChannelType() == 0 && mPresenter.getItem(0) instanceof ArticleCard2) {
            started = true;
            playVideo(0, (ArticleCard2) mPresenter.getItem(0));
        }
    }

    /** A video played to its end is followed by the video of the next row, if there is one. */
    private void playNext(NewsItem ended) {
        int next = mPresenter.getDataList().indexOf(ended) + 1;
        if (next > 0 && mPresenter.getItem(next) instanceof ArticleCard2) {
            playVideo(next, (ArticleCard2) mPresenter.getItem(next));
        }
    }

    /** Plays the row at the adapter position once it is laid out. */
    @Override
    public void playVideo(final int position, final ArticleCard2 article) {
        listView.scrollToPosition(position);
        listView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    playVideo(holder.itemView, article, true);
                }
            }
        });
    }

    /** Plays the video of a row in the player's place over the row's picture, its controls over the player. */
    @Override
    public void playVideo(View videoController, ArticleCard2 item, boolean autoPlay) {
        if (item == null) {
            return;
        }
        VideoInfo video = PlayParamsFactory.create(item);
        video.category = VideoInfo.VideoCategory.IMMERSE;
        mPresenter.preloadNextVideos(item);
        VideoPlayerManager2.getInstance().startVideo(this, videoController.findViewById(R.id.video_immerse_player), videoController.findViewById(R.id.video_play_button),
                videoController.getWidth(), videoController.getHeight(), video);
    }

    @Override
    public void showVideoController() {
        VideoPlayerManager2.getInstance().togglePlayPause();
    }

    /**
     * Intent for a topic's videos: the covers shown, the full list played and the position of the
     * one to start with.
     */
    public static Intent createIntent(Context context, ArrayList<?> coverList, ArrayList<?> fullList, int position,
                                      String title, String channelId) {
        Intent intent = new Intent(context, VideoImmerseActivity.class);
        intent.putExtra("immerse_data_source", 1);
        intent.putExtra("immerse_cover_card_list", coverList);
        intent.putExtra("immerse_full_card_list", fullList);
        intent.putExtra("immerse_play_card_position", position);
        intent.putExtra("immerse_title", title);
        intent.putExtra("from_id", channelId);
        return intent;
    }

    /**
     * Opens the videos of a channel, starting with the given card (may be null).
     */
    public static void launchDefaultConfigActivity(Activity activity, Channel channel, int dataSource, boolean fromHot,
                                                   NewsItem card) {
        Intent intent = new Intent(activity, VideoImmerseActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("pageType", NewsItem.PageType.Video);
        intent.putExtra("fromhot", fromHot);
        intent.putExtra("channelid", channel.channelId);
        intent.putExtra("immerse_data_source", dataSource);
        intent.putExtra("immerse_title", channel.name);
        intent.putExtra("from_id", channel.fromId);
        activity.startActivity(intent);
    }
}
