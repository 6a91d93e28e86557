/*
 * Shows a floating mini player inside an activity's FrameLayout and routes its buttons to
 * AudioPlayerService. create finds the container and inflates the view. setService must be called
 * before the buttons or the PAUSED and PLAYING states are used. updateState attaches the view on
 * first use, renders the requested state and detaches it on HIDE; showing it sets a global audio
 * flag and pauses ad loading, and HIDE reverses both.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

public class MiniPlayerController {
    private FrameLayout container;
    private Context context;
    private boolean isShown = false;
    private ExpandablePlayer playerView;

    private AudioPlayerService playerService;

    private MiniPlayerController() { }

    /**
     * Returns null when the context is not an Activity or the container id is not found, since the
     * cast failure is swallowed by the catch; callers must handle null.
     */
    public static MiniPlayerController create(AudioPlayHelper audioPlayHelper) {
        MiniPlayerController controller = new MiniPlayerController();
        controller.context = audioPlayHelper.getContext();

        FrameLayout fl = null;
        try {
            fl = (FrameLayout) ((Activity) controller.context).findViewById(audioPlayHelper.getContainerId());
        } catch (Exception e) {}
        if (fl == null) {
            return null;
        } else {
            controller.container = fl;
        }

        // Inflated without a parent so updateState can add it with its own layout params.
        controller.playerView = (ExpandablePlayer) LayoutInflater.from(controller.context).inflate(R.layout.audio_player_controller, null);

        return controller;
    }

    public void setService(AudioPlayerService service) {
        playerService = service;
        // The callbacks read playerService when they run, so a later setService changes their
        // target. hasNext returns the result of the service's playNext call.
        playerView.setCallback(new ExpandablePlayer.PlayerController() {
            @Override
            public void play() {
                playerService.resume();
            }

            @Override
            public void pause() {
                playerService.pause();
            }

            @Override
            public boolean hasNext() {
                return playerService.playNext();
            }

            @Override
            public void powerOff() {
                playerService.stop(true);
                // Stops the service and removes the view in one step.
                updateState(AudioPlayHelper.PlayerState.HIDE);
            }
        });
    }

    boolean hasAudio() {
        return playerService != null && playerService.getAudio() != null;
    }

    private String getAudioTitle() {
        return playerService.getAudio().firstImage;
    }

    private String getAudioSource() {
        return playerService.getAudio().sourceId;
    }

    private String getAudioUrl() {
        return playerService.getAudio().link;
    }

    private String getAudioDuration() {
        return playerService.getAudio().extraId;
    }

    private AudioCard.Schedule getAudioLimit() {
        AudioCard.Schedule schedule = playerService.getAudio().schedule;
        // A schedule that has expired, checked against the current time converted by
        // ClickThrottle.toThrottleTime, is handed to showPlaying as null.
        if (schedule != null && schedule.isExpired(ClickThrottle.toThrottleTime(System.currentTimeMillis()))) {
            return null;
        }
        return schedule;
    }

    /**
     * Only collapses the player view and leaves its shown state unchanged.
     */
    public void refresh() {
        playerView.collapse();
    }

    public void updateState(int action) {
        // Attaches the view when it is not shown; removeView first keeps it from being added twice
        // to the same parent. Margins are 12 and 60 scaled units from the bottom-right, e.g. 24
        // and 120 pixels at scaledDensity 2.0.
        if (!isShown) {
            DisplayMetrics dm = HipuApplication.getInstanceApplication().getResources().getDisplayMetrics();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.rightMargin = (int) (dm.scaledDensity * 12);
            params.bottomMargin = (int) (dm.scaledDensity * 60);

            container.removeView(playerView);
            playerView.setVisibility(View.VISIBLE);
            container.addView(playerView, params);
            isShown = true;

            // For HIDE the view is added here and then removed again below, and the flags are not
            // raised.
            if (action != AudioPlayHelper.PlayerState.HIDE) {
                AudioState.audioShown = true;
                AdLoadManager.getInstance().setPaused(true);
            }
        }

        if (action == AudioPlayHelper.PlayerState.LOADING) {
            playerView.showLoading();

        } else if (action == AudioPlayHelper.PlayerState.PAUSED) {
            // PAUSED reads the service's audio without a hasAudio check, so it needs setService
            // and a current audio first.
            String url = getAudioUrl();
            playerView.showPaused(url, getAudioTitle(), getAudioSource(), getAudioDuration());

        } else if (action == AudioPlayHelper.PlayerState.HIDE) {
            playerView.hide();
            playerView.setVisibility(View.GONE);
            container.removeView(playerView);
            isShown = false;

            AudioState.audioShown = false;
            AdLoadManager.getInstance().setPaused(false);
        } else if (action == AudioPlayHelper.PlayerState.PLAYING) {

            // 服务中可能还没有音频
            if (hasAudio()) {
                playerView.showPlaying(getAudioUrl(), getAudioTitle(), getAudioSource(), getAudioDuration(), getAudioLimit());
            }
        }
    }

}
