package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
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
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            Activity guide = start(app.getPackageManager().resolveActivity(launch, 0).activityInfo.name, launch);
            Activity home = start(nextStarted(guide));

            new ProfileNavigator(home).openFavorites();
            Intent next = nextStarted(home);
            assertEquals(FavoritesListActivity.class.getName(), next.getComponent().getClassName());
            Activity favorites = start(next);

            List<String> texts = waitForText(favorites, "How the night train timetable changes in spring");
            assertTrue(texts.toString(), texts.contains("Ten quiet lakes for a weekend walk"));
            assertTrue(texts.toString(), texts.contains("How the night train timetable changes in spring"));
        } finally {
            server.stop();
        }
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        return start(intent.getComponent().getClassName(), intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(String className, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
