package com.wellatro.news.extensions.audio.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.ArticlePlaylist;
import unnamed.AudioCard;
import unnamed.FeedItem;

/**
 * Plays the current item of an ArticlePlaylist through MediaPlayer and tells the registered
 * callbacks about each status change. Status: 0 stopped, 1 preparing, 3 playing, 4 paused.
 */
public class AudioPlayerService extends Service {
    private static volatile boolean playAudio = false;

    private final LocalBinder binder = new LocalBinder();
    private final ArrayList<StatusCallback> callbacks = new ArrayList<>();
    private AutomaticFetchContentCallback fetchContentCallback;
    private MediaPlayer player;
    private ArticlePlaylist playlist;
    private FeedItem audio;
    private int status = 0;

    public interface StatusCallback {
        void onStatusChanged(int oldStatus, int newStatus);

        void onError(int what, String error);

        Activity getAudioRunActivity();

        void askForMoney(String title, String docId, BigDecimal amount, String disableReportType);
    }

    public interface AutomaticFetchContentCallback {
        /** More related audios of the card arrived; true when the card is the one on screen. */
        boolean onRelatedAudiosFetched(AudioCard card, String requestKey, List<AudioCard.AudioItem> audios);
    }

    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    /**
     * Whether an audio is loaded in the service (playing or paused).
     */
    public static boolean isPlayAudio() {
        return playAudio;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stop(true);
        super.onDestroy();
    }

    public void registerCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unRegisterCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    public void clearCallbackList() {
        callbacks.clear();
    }

    public void setAutomaticFetchContentCallback(AutomaticFetchContentCallback callback) {
        fetchContentCallback = callback;
    }

    public int getStatus() {
        return status;
    }

    public FeedItem getAudio() {
        return audio;
    }

    public List<AudioCard.AudioItem> getCurrentRelatedAudioList() {
        return playlist != null ? playlist.getCurrentItems() : null;
    }

    public void setPlayList(ArticlePlaylist playlist) {
        this.playlist = playlist;
        playCurrent();
    }

    /**
     * Plays the playlist's current item. A paid item (one that shows a pay or trial label) plays
     * only when purchased or as a preview; otherwise the callbacks are asked to charge for it and
     * false is returned.
     */
    private boolean playCurrent() {
        FeedItem item = playlist.getCurrentItem();
        List<AudioCard.AudioItem> items = playlist.getCurrentItems();
        for (AudioCard.AudioItem audio : items != null && item != null ? items : new ArrayList<AudioCard.AudioItem>()) {
            if (TextUtils.equals(audio.docId, item.docId) && !TextUtils.isEmpty(audio.tryText)
                    && !audio.purchased && !audio.previewed) {
                for (StatusCallback callback : new ArrayList<>(callbacks)) {
                    callback.askForMoney(audio.title, audio.docId, null, null);
                }
                return false;
            }
        }
        playItem(item);
        return true;
    }

    /**
     * Moves to the next item of the playlist and plays it; false when there is none or it is refused.
     */
    public boolean playNext() {
        if (playlist == null || !playlist.hasNext()) {
            return false;
        }
        playlist.moveNext();
        return playCurrent();
    }

    public void pause() {
        if (player != null && status == 3) {
            player.pause();
            setStatus(4);
        }
    }

    public void resume() {
        if (player != null && status == 4) {
            player.start();
            setStatus(3);
        }
    }

    /**
     * Stops playback; with release the player is freed and the current audio forgotten.
     */
    public void stop(boolean release) {
        if (player != null) {
            if (status == 3 || status == 4) {
                player.stop();
            }
            if (release) {
                player.release();
                player = null;
            }
        }
        if (release) {
            audio = null;
            playAudio = false;
        }
        setStatus(0);
    }

    /**
     * Plays one audio on its own (e.g. a feed card's): the playlist and the related audios of an
     * earlier audio are no longer current.
     */
    public void play(FeedItem item) {
        playlist = null;
        playItem(item);
    }

    private void playItem(FeedItem item) {
        audio = item;
        if (item == null || TextUtils.isEmpty(item.link)) {
            stop(true);
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    setStatus(3);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!playNext()) {
                        stop(false);
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    notifyError(what, "MediaPlayer error " + what + "/" + extra);
                    stop(false);
                    return true;
                }
            });
        }
        try {
            player.reset();
            player.setDataSource(item.link);
            playAudio = true;
            setStatus(1);
            player.prepareAsync();
        } catch (Exception e) {
            notifyError(-1, e.getMessage());
            stop(false);
        }
    }

    private void setStatus(int newStatus) {
        int oldStatus = status;
        status = newStatus;
        if (oldStatus != newStatus) {
            for (StatusCallback callback : new ArrayList<>(callbacks)) {
                callback.onStatusChanged(oldStatus, newStatus);
            }
        }
    }

    private void notifyError(int what, String error) {
        for (StatusCallback callback : new ArrayList<>(callbacks)) {
            callback.onError(what, error);
        }
    }
}
