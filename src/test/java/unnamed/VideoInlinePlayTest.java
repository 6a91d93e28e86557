package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.view.CommonVideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J42: tapping the play button of a video card in the home feed plays the card's video inline:
 * the player floats over the card on the list's float layer and the shared player plays that
 * video (Robolectric's media player knows only the card's videoUrl, so another url would fail).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoInlinePlayTest {

    @Test
    public void playButtonPlaysTheCardsVideoOverTheCard() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/video_feed.json")));
        server.startForApp();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video/v4201.mp4"),
                new ShadowMediaPlayer.MediaInfo(95000, 10));
        try {
            Activity home = MediaJobsDriver.launchHome();
            View title = ContentMediaDriver.waitForText(home, "Harbour fireworks seen from the hill");
            assertNotNull(title);
            View card = (View) title.getParent();
            card.findViewById(R.id.video_play_button).performClick();
            // Robolectric's media player may reach the end at once: playing or played through both
            // show that playback of the card's video started.
            for (int i = 0; i < 100 && !playStarted(); i++) {
                ContentMediaDriver.idle();
            }

            assertTrue(String.valueOf(VideoPlayerManager2.getInstance().getState()), playStarted());
            assertTrue(VideoPlayerManager2.getInstance().isCurrentKeyword("v4201", false));
            ViewGroup floatLayer = home.findViewById(R.id.float_video_view);
            assertNotNull(MediaJobsDriver.findShown(floatLayer, CommonVideoPlayerView.class));
        } finally {
            VideoPlayerManager2.getInstance().stopAll();
            server.stop();
        }
    }

    private static boolean playStarted() {
        VideoPlayerManager2.PlaybackState state = VideoPlayerManager2.getInstance().getState();
        return state == VideoPlayerManager2.PlaybackState.PLAYING || state == VideoPlayerManager2.PlaybackState.COMPLETE;
    }
}
