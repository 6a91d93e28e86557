package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Drives the app for the video, audio and UGC tests as ContentMediaDriver does, with the app's
 * AudioPlayerService bound (Robolectric does not run services by itself); finds shown views by type.
 */
final class MediaJobsDriver {

    private MediaJobsDriver() {
    }

    /** Puts the device on a connected network of the type (ConnectivityManager.TYPE_*) and subtype. */
    static void useNetwork(int type, int subtype) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /** Starts the app from its launcher, keeping the AudioPlayerService bound before. */
    static Activity launchHome() throws Exception {
        ContentMediaDriver.bindAudioService();
        return ContentMediaDriver.launchHome();
    }

    /**
     * Lets Robolectric's media player know the stream of the audio news au4701 (audio_news.json)
     * and bindService reach AudioPlayerService; returns the service.
     */
    static AudioPlayerService bindAudioServiceForAudioNews() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/audio/au4701.mp3"),
                new ShadowMediaPlayer.MediaInfo(1260000, 0));
        return ContentMediaDriver.bindAudioService();
    }

    /** Taps the page's play button and waits (up to 5 s) until the service plays. */
    static void play(View button, AudioPlayerService service) throws InterruptedException {
        button.performClick();
        for (int i = 0; i < 100 && service.getStatus() != 3; i++) {
            ContentMediaDriver.idle();
        }
    }

    /** The first shown view of the type under root, or null. */
    static <T extends View> T findShown(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findShown(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
