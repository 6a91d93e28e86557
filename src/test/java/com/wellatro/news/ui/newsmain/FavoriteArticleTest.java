package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ProfileNavigator;

/**
 * Adding a favourite: liking an opened article sends favorite/add for it, and the favourites
 * list opened from the profile then shows the article.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteArticleTest {

    @Test
    public void likedArticleAppearsInTheFavoritesList() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/favorites/add.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            NewsActivity.launchActivity(home, "a4101", 0, 0, "-999", null, null, null, null, null, 0, null);
            NewsActivity article = (NewsActivity) ContentMediaDriver.startNext(home);
            for (int i = 0; i < 100 && (article.mCard == null || article.mCard.title == null); i++) {
                ContentMediaDriver.idle();
            }
            assertEquals("Mountain railway adds a winter evening service", article.mCard.title);

            article.onLikeClicked(null);
            for (int i = 0; i < 100 && favoriteCount(server) == 0; i++) {
                ContentMediaDriver.idle();
            }
            assertEquals(1, favoriteCount(server));

            new ProfileNavigator(home).openFavorites();
            Activity favorites = ContentMediaDriver.startNext(home);
            assertEquals(FavoritesListActivity.class, favorites.getClass());
            assertNotNull(ContentMediaDriver.waitForText(favorites, "Mountain railway adds a winter evening service"));
        } finally {
            server.stop();
        }
    }

    private static int favoriteCount(ApiServer server) {
        synchronized (server.getData()) {
            return server.getData().root.getAsJsonObject("favorites").getAsJsonArray("items").size();
        }
    }
}
