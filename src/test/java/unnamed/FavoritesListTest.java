package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Favorites list: from the home screen the profile's "favorites" entry opens the list, which
 * shows the favorites the server keeps for the user (src/test/resources/favorites/favorites.json).
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesListTest {

    @Test
    public void profileEntryShowsTheUsersFavorites() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/favorites/favorites.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();

            new ProfileNavigator(home).openFavorites();
            Intent next = ContentMediaDriver.nextStarted(home);
            assertEquals(FavoritesListActivity.class.getName(), next.getComponent().getClassName());
            Activity favorites = ContentMediaDriver.start(next);

            List<String> texts = ContentMediaDriver.waitForTexts(favorites, "How the night train timetable changes in spring");
            assertTrue(texts.toString(), texts.contains("Ten quiet lakes for a weekend walk"));
            assertTrue(texts.toString(), texts.contains("How the night train timetable changes in spring"));
        } finally {
            server.stop();
        }
    }
}
