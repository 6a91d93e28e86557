package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.share.ReceiveShareService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ProfileNavigator;

/**
 * Adding a favourite: liking an opened article sends favorite/add for it, and the favourites
 * list opened from the profile then shows the article. A link that another app shares with this
 * one is saved to the favourites too, and opens from the list as its web page.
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

    @Test
    public void linkSharedFromAnotherAppIsSavedToTheFavorites() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/favorites/shared.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            // Another app shares a page's title and link; the system picks the activity that takes it.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "Harbour ferries return after the storm https://ferries.example/return");
            ResolveInfo taker = home.getPackageManager().resolveActivity(share, 0);
            Activity receiver = ContentMediaDriver.start(share.setClassName(home, taker.activityInfo.name));
            assertTrue(receiver.isFinishing());
            Intent saving = shadowOf(receiver).getNextStartedService();
            Robolectric.buildService(ReceiveShareService.class, saving).create().startCommand(0, 1);
            for (int i = 0; i < 100 && !"Share saved".equals(ShadowToast.getTextOfLatestToast()); i++) {
                ContentMediaDriver.idle();
            }
            assertEquals("Share saved", ShadowToast.getTextOfLatestToast());
            synchronized (server.getData()) {
                assertEquals("https://ferries.example/return", server.getData().root.getAsJsonObject("favorites")
                        .getAsJsonArray("items").get(0).getAsJsonObject().get("docid").getAsString());
            }

            new ProfileNavigator(home).openFavorites();
            Activity favorites = ContentMediaDriver.startNext(home);
            assertNotNull(ContentMediaDriver.waitForText(favorites, "Harbour ferries return after the storm "));
            // The favourites that the save synced keep the tags the server has for them.
            assertNotNull(ContentMediaDriver.waitForText(favorites, "Coast"));

            // Opened from the list, the saved link shows its page.
            ContentMediaDriver.tap(favorites, "Harbour ferries return after the storm ");
            Activity page = ContentMediaDriver.startNext(favorites);
            assertEquals(HipuWebViewActivity.class, page.getClass());
            assertEquals("https://ferries.example/return", shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }

    static WebView webView(View view) {
        for (int i = 0; !(view instanceof WebView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    private static int favoriteCount(ApiServer server) {
        synchronized (server.getData()) {
            return server.getData().root.getAsJsonObject("favorites").getAsJsonArray("items").size();
        }
    }
}
