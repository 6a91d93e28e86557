/*
 * Base activity for refreshable pages that ties a shared video player manager and an audio helper
 * to the activity lifecycle. On resume the activity attaches itself to VideoPlayerManager2. On
 * pause it detaches, and it is also destroyed there when the activity is finishing; onDestroy
 * repeats that destroy call. Subclasses supply their refresh layout and call attachVideoFloat with
 * a float view, which binds a VR presenter and a normal video presenter to this activity. Window
 * focus changes and playAudio requests go to the audio helper, whose host callbacks return this
 * activity and the fragment container id.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.view.FloatView;

import java.math.BigDecimal;

import unnamed.AudioPlayHelper;
import unnamed.AudioPlayer;
import unnamed.FeedItem;
import unnamed.VideoCacheHelper;
import unnamed.VideoController;
import unnamed.VideoPlayReporter;
import unnamed.VideoPlayerManager2;
import unnamed.VideoPresenterFactory;

public abstract class BaseRefreshPageActivity extends HipuBaseAppCompatActivity implements AudioPlayer {
    /**
     * Audio helper hosted by this activity: both the activity and the context it reports are this
     * instance, and it places its UI in the fragment container.
     */
    private final AudioPlayHelper audioHelper = new AudioPlayHelper() {
        @Override
        public Activity getAudioRunActivity() {
            return BaseRefreshPageActivity.this;
        }

        @Override
        public Context getHostContext() {
            return BaseRefreshPageActivity.this;
        }

        @Override
        public int getContainerId() {
            return R.id.fragment_container;
        }

        @Override
        public void askForMoney(String title, String subTitle, BigDecimal cost, String actionBarText) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager2.getInstance().attachActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager2.getInstance().detachActivity(this);
        // A finishing activity is released from the manager already at pause; onDestroy calls
        // destroyActivity again afterwards.
        if (isFinishing()) {
            VideoPlayerManager2.getInstance().destroyActivity(this);
        }
    }

    @Override
    public void onDestroy() {
        VideoPlayerManager2.getInstance().destroyActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the player is immersive, Back only releases the presenter and the page stays open;
        // Back is handled normally only when the player is not immersive.
        if (VideoPlayerManager2.getInstance().isImmersive()) {
            VideoPlayerManager2.getInstance().releasePresenter();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing when floatView is null. Otherwise it binds the refresh layout first, then
     * registers one presenter per video type. Each gets a reporter listener created with the same
     * argument and a cache progress listener. The presenters are then read back from the manager:
     * click handlers go on both, and the link handler goes on the normal one only.
     */
    protected void attachVideoFloat(@Nullable FloatView floatView) {
        if (floatView != null) {
            VideoPlayerManager2.getInstance().bindActivityRefresh(this, getRefreshLayout());
            VideoPlayerManager2.getInstance().bindPresenters(this
                    , floatView
                    , VideoPresenterFactory.createPresenterWithListeners(
                            VideoPresenterFactory.VideoType.VR_VIDEO
                            , VideoPlayReporter.createListener(40)
                            , VideoCacheHelper.createProgressListener())
                    , VideoPresenterFactory.createPresenterWithListeners(
                            VideoPresenterFactory.VideoType.NORMAL_VIDEO
                            , VideoPlayReporter.createListener(40)
                            , VideoCacheHelper.createProgressListener()));
            VideoController controller = VideoPlayerManager2.getInstance().getPresenter(VideoPresenterFactory.VideoType.NORMAL_VIDEO);
            VideoCacheHelper.bindClickListeners(this, controller);
            VideoCacheHelper.bindClickListeners(this, VideoPlayerManager2.getInstance().getPresenter(VideoPresenterFactory.VideoType.VR_VIDEO));
            VideoCacheHelper.bindLinkHandler(this, controller);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus is reported to the audio helper before the superclass handles the change.
        if (hasFocus) {
            audioHelper.onHostFocusGained();
        } else {
            audioHelper.onHostFocusLost();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /** The page's pull-to-refresh layout, which the video player follows. */
    protected abstract RefreshLayout getRefreshLayout();

    @Override
    public void playAudio(FeedItem feedItem) {
        // Audio playback is handled entirely by the helper declared at the top.
        audioHelper.playAudio(feedItem);
    }
}
