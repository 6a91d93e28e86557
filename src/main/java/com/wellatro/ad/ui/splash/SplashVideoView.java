/*
 * Plays a splash video from a local file into a TextureView that fills this frame, scaled to cover
 * the view while keeping its aspect ratio. play() mutes the music stream, then builds, prepares
 * and starts a MediaPlayer. The Surface is attached either in play() or later, when the texture
 * becomes available. Completion, an error or an outside finish() call releases the player,
 * restores the sound and reports the end. The shared flags released, completed and finishReported
 * stop a second release or report for the same play.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import unnamed.AdCardConfig;
import unnamed.SplashAdInfo;

public class SplashVideoView extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private TextureView textureView;
    private MediaPlayer mediaPlayer;
    private SplashAdInfo videoAd;
    private boolean completed;
    /**
     * True once the current player has been released; checked before the player is touched again.
     */
    private boolean released;
    /**
     * Set after the first end report so later finish calls report nothing for this play.
     */
    private boolean finishReported;
    private Surface surface;
    /**
     * Last size from onVideoSizeChanged, 0 until then; reused when the view size changes.
     */
    private int videoWidth, videoHeight;

    public SplashVideoView(Context context) {
        this(context, null);
    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTextureView();
    }

    public SplashVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTextureView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SplashVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupTextureView();
    }

    /**
     * Called from each constructor. The listener attaches the player once the texture exists and
     * drops the cached Surface when the texture goes away.
     */
    private void setupTextureView() {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Covers the case where play() ran before the texture was ready and could not set
                // a surface.
                if (mediaPlayer != null && !released)
                    mediaPlayer.setSurface(getSurface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                adjustVideoTransform(videoWidth, videoHeight, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (SplashVideoView.this.surface != null) {
                    SplashVideoView.this.surface.release();
                    SplashVideoView.this.surface = null;
                }
                // Returning true lets the TextureView release the SurfaceTexture; the wrapping
                // Surface is released here.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /**
     * Wraps the texture in a single Surface and reuses it until onSurfaceTextureDestroyed releases
     * and clears it.
     */
    private Surface getSurface(@NonNull SurfaceTexture surface) {
        if (SplashVideoView.this.surface == null) {
            SplashVideoView.this.surface = new Surface(surface);
        }
        return SplashVideoView.this.surface;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        adjustVideoTransform(width, height, textureView.getMeasuredWidth(),
                textureView.getMeasuredHeight());
    }

    /**
     * Center-crops the video. TextureView stretches each frame to fill the view, so one axis is
     * scaled up around the view center to restore the video's ratio. For example, a 1920x1080
     * video (1.78) in a 1080x1920 view (0.56) gets scaleX = 1.78 / 0.56 ≈ 3.16 and scaleY = 1,
     * which cuts off the sides. Any zero size, such as before the video size or the layout is
     * known, leaves the transform unchanged.
     */
    private void adjustVideoTransform(int w, int h, int viewWidth, int viewHeight) {
        if (w != 0 && h != 0 && viewHeight != 0 && viewWidth != 0) {
            float scaleX = 1.f, scaleY = 1.f;
            // 计算视频和容器的宽高比
            float videoRatio = (float)w / h;
            float containerRatio = (float)viewWidth / viewHeight;
            if (containerRatio > videoRatio)
                scaleY = containerRatio / videoRatio;
            else
                scaleX = videoRatio / containerRatio;
            // 按照宽高比变换TextureView
            int px = viewWidth / 2;
            int py = viewHeight / 2;
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY, px, py);
            textureView.setTransform(matrix);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The flag is set first so that finish reports video_finish.
        completed = true;
        finish(completed);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Passes the current flag, which is false unless playback already completed, so the end is
        // reported as video_end. Returning false would let MediaPlayer call the completion
        // listener, but finish has already cleared it.
        finish(completed);
        return false;
    }

    public boolean play(SplashAdInfo ad, String path) throws IOException {
        // An empty or null path returns false without creating a player.
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("file://"))
                path = "file://" + path;
            mediaPlayer = new MediaPlayer();
            released = false;
            // Muted before the source is set; releasePlayer unmutes when this player ends.
            muteAudio();
            try {
                mediaPlayer.setDataSource(getContext(), Uri.parse(path));
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnVideoSizeChangedListener(this);
                // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface
                // later.
                if (textureView.isAvailable())
                    mediaPlayer.setSurface(getSurface(textureView.getSurfaceTexture()));
                // prepare() blocks. An IOException from it or from setDataSource releases the
                // player and propagates.
                mediaPlayer.prepare();
            } catch (IOException e) {
                releasePlayer();
                throw e;
            }
            mediaPlayer.start();
            // State is reset after start so that the end of this play is reported once, for this
            // ad.
            videoAd = ad;
            released = false;
            completed = false;
            finishReported = false;
            return true;
        }
        return false;
    }

    private void muteAudio() {
        final AudioManager audioManager
                = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // ADJUST_MUTE needs API 23, so older versions use setStreamMute. Both act on the
        // device-wide music stream, not only on this player.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    private void unmuteAudio() {
        final AudioManager audioManager
                = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    /**
     * Public so callers can end playback early; passing false reports video_end.
     */
    public void finish(boolean completed) {
        releasePlayer();
        reportVideoEnd(completed);
    }

    private void releasePlayer() {
        // Guarded so that repeated finish calls release and unmute only once. Listeners are
        // cleared before release so no callback reaches this view afterwards.
        if (mediaPlayer != null && !released) {
            unmuteAudio();
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.release();
            released = true;
        }
    }

    private void reportVideoEnd(boolean completed) {
        if (!finishReported) {
            // Picks video_finish for full playback and video_end otherwise; videoAd is the ad from
            // the last successful play.
            if (completed) {
                AdCardConfig.report(videoAd, "video_finish", true);
            } else {
                AdCardConfig.report(videoAd, "video_end", true);
            }
            finishReported = true;
        }
    }
}
