package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesByGroupActivity;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.favorite.perspectives.searchFavorites.SearchFavoritesActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Favorites list: from the home screen the profile's "favorites" entry opens the list, which
 * shows the favorites the server keeps for the user (src/test/resources/favorites/favorites.json).
 * Its edit mode deletes the selected favorites, a favorite's menu tags it (the tag stays when the
 * list is opened again), and its search finds
 * favorites by the words of their titles, by tag and by kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FavoritesListTest {
    private static final String LAKES = "Ten quiet lakes for a weekend walk";
    private static final String TRAIN = "How the night train timetable changes in spring";
    private static final String DRONE = "Drone flight over the frozen lakes";

    private ApiServer server;
    private Activity home;

    @Before
    public void startApp() throws Exception {
        server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/favorites/favorites.json")));
        server.startForApp();
        home = ContentMediaDriver.launchHome();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void profileEntryShowsTheUsersFavorites() throws Exception {
        new ProfileNavigator(home).openFavorites();
        Intent next = ContentMediaDriver.nextStarted(home);
        assertEquals(FavoritesListActivity.class.getName(), next.getComponent().getClassName());
        Activity favorites = ContentMediaDriver.start(next);

        List<String> texts = ContentMediaDriver.waitForTexts(favorites, TRAIN);
        assertTrue(texts.toString(), texts.contains(LAKES));
        assertTrue(texts.toString(), texts.contains(TRAIN));
    }

    @Test
    public void editModeDeletesTheSelectedFavorites() throws Exception {
        Activity favorites = openFavorites();
        ContentMediaDriver.click(favorites, "Edit");
        ContentMediaDriver.tap(favorites, TRAIN);
        ContentMediaDriver.tap(favorites, DRONE);
        ContentMediaDriver.click(favorites, "Delete");
        Dialog confirm = ShadowDialog.getLatestDialog();
        ContentMediaDriver.tap(confirm.getWindow().getDecorView(), "确认");

        for (int i = 0; i < 100 && favoriteIds().size() > 1; i++) {
            ContentMediaDriver.idle();
        }
        assertEquals("[f1]", favoriteIds().toString());
        List<String> texts = ContentMediaDriver.waitForTexts(favorites, "Edit");
        assertTrue(texts.toString(), texts.contains(LAKES));
        assertFalse(texts.toString(), texts.contains(TRAIN) || texts.contains(DRONE));
    }

    @Test
    public void aFavoritesMenuTagsIt() throws Exception {
        Activity favorites = openFavorites();
        View row = ContentMediaDriver.find(favorites, TRAIN);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        for (int i = 0; i < 100 && tagsOf("f2").size() == 0; i++) {
            ContentMediaDriver.idle();
        }
        assertEquals("[\"usertag000002\"]", tagsOf("f2").toString());
        assertNotNull(ContentMediaDriver.waitForText(favorites, "Weekend"));


        // Opened again, the list shows the stored favourites, then the server's: the tag stays.
        favorites.finish();
        Activity reopened = openFavorites();
        List<String> texts = ContentMediaDriver.texts(reopened);
        assertTrue(texts.toString(), texts.contains("Weekend") && texts.contains("Travel"));
    }

    @Test
    public void searchFindsFavoritesByWordsTagAndKind() throws Exception {
        Activity favorites = openFavorites();
        ContentMediaDriver.click(favorites, "Search favorites");
        Activity search = ContentMediaDriver.startNext(favorites);
        assertEquals(SearchFavoritesActivity.class, search.getClass());

        EditText words = editText(search.getWindow().getDecorView());
        words.setText("lakes");
        List<String> texts = ContentMediaDriver.waitForTexts(search, DRONE);
        assertTrue(texts.toString(), texts.contains(LAKES) && texts.contains(DRONE));
        assertFalse(texts.toString(), texts.contains(TRAIN));

        words.setText("");
        texts = openedBy(search, "Travel", FavoritesListActivity.class, LAKES);
        assertFalse(texts.toString(), texts.contains(TRAIN) || texts.contains(DRONE));
        texts = openedBy(search, "Videos", FavoritesByGroupActivity.class, DRONE);
        assertFalse(texts.toString(), texts.contains(LAKES) || texts.contains(TRAIN));
    }

    /** Taps the choice on the search; the screen it opens shows the given favorite: the texts it shows. */
    private static List<String> openedBy(Activity search, String choice, Class<?> screen, String shown) throws Exception {
        ContentMediaDriver.click(search, choice);
        Activity opened = ContentMediaDriver.startNext(search);
        assertEquals(screen, opened.getClass());
        List<String> texts = ContentMediaDriver.waitForTexts(opened, shown);
        assertTrue(texts.toString(), texts.contains(shown));
        return texts;
    }

    private Activity openFavorites() throws Exception {
        new ProfileNavigator(home).openFavorites();
        Activity favorites = ContentMediaDriver.startNext(home);
        List<String> texts = ContentMediaDriver.waitForTexts(favorites, DRONE);
        assertTrue(texts.toString(), texts.contains(DRONE));
        return favorites;
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private List<String> favoriteIds() {
        List<String> ids = new java.util.ArrayList<>();
        for (JsonElement item : favoriteItems()) {
            ids.add(item.getAsJsonObject().get("uid").getAsString());
        }
        return ids;
    }

    private JsonArray tagsOf(String uid) {
        for (JsonElement item : favoriteItems()) {
            JsonObject favorite = item.getAsJsonObject();
            if (uid.equals(favorite.get("uid").getAsString()) && favorite.has("tags")) {
                return favorite.getAsJsonArray("tags");
            }
        }
        return new JsonArray();
    }

    private JsonArray favoriteItems() {
        synchronized (server.getData()) {
            return server.getData().root.getAsJsonObject("favorites").getAsJsonArray("items").deepCopy();
        }
    }
}
