package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

/**
 * Plays audio for a host screen: binds the audio service on first use and shows the mini player
 * in the host's container while an audio is loaded. Hosts say which activity, context and
 * container to use.
 */
public abstract class AudioPlayHelper implements AudioPlayerService.StatusCallback, ServiceConnection {

    /** Mini player states; the values are the audio service's status codes. */
    public static final class PlayerState {
        public static final int HIDE = 0;
        public static final int LOADING = 1;
        public static final int PLAYING = 3;
        public static final int PAUSED = 4;
    }

    private AudioPlayerService service;
    private MiniPlayerController controller;
    private FeedItem pendingAudio;
    private boolean bound;

    public abstract int getContainerId();

    public abstract Context getHostContext();

    public Context getContext() {
        return getHostContext();
    }

    public void playAudio(FeedItem item) {
        if (service != null) {
            service.play(item);
        } else {
            pendingAudio = item;
            bind();
        }
    }

    public void notifyAudio(FeedItem item) {
        playAudio(item);
    }

    /**
     * Shows the mini player with the state of the audio loaded in the service, if any, and follows
     * the service again (another screen's connection may have cleared its callbacks).
     */
    public void showMiniPlayer() {
        if (service == null) {
            bind();
            return;
        }
        service.registerCallback(this);
        if (controller != null && AudioPlayerService.isPlayAudio()) {
            controller.updateState(service.getStatus());
        }
    }

    public boolean isPlaying() {
        return service != null && service.getStatus() == PlayerState.PLAYING;
    }

    /** Back in the host while the audio plays: the mini player shows it again. */
    public void resume() {
        showMiniPlayer();
    }

    public void onHostFocusGained() {
        showMiniPlayer();
    }

    public void onHostFocusLost() {
        if (controller != null) {
            controller.refresh();
        }
    }

    /** Detaches from the service; the audio keeps playing there. */
    public void release() {
        if (service != null) {
            service.unRegisterCallback(this);
            service = null;
        }
        if (bound) {
            getContext().unbindService(this);
            bound = false;
        }
        controller = null;
    }

    private void bind() {
        Context context = getContext();
        if (!bound && context != null) {
            bound = context.bindService(new Intent(context, AudioPlayerService.class), this, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((AudioPlayerService.LocalBinder) binder).getService();
        service.registerCallback(this);
        controller = MiniPlayerController.create(this);
        if (controller != null) {
            controller.setService(service);
        }
        if (pendingAudio != null) {
            FeedItem audio = pendingAudio;
            pendingAudio = null;
            service.play(audio);
        } else {
            showMiniPlayer();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        controller = null;
    }

    @Override
    public void onStatusChanged(int oldStatus, int newStatus) {
        if (controller != null) {
            controller.updateState(newStatus);
        }
    }

    @Override
    public void onError(int what, String error) {
        if (controller != null) {
            controller.updateState(PlayerState.HIDE);
        }
    }
}
