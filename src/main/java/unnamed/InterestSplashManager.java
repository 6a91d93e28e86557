/*
 * Keeps the new-user interest splash state in the interest_config SharedPreferences file and
 * decides whether to open a splash screen and which one. The request classes write a question with
 * answers, or an interest list, through saveQuestion and saveInterests. getQuestion, getAnswers
 * and getInterests read these back as ShareConfig items for the UI. tryShowSplash checks the
 * context, launch count, guest status and experiment settings, then starts one of three splash
 * activities and marks the info loaded so that it is not shown again. A single lazily created
 * instance is shared by all callers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.interestsplash.InterestSplashOneActivity;
import com.wellatro.news.ui.interestsplash.InterestSplashThreeActivity;
import com.wellatro.news.ui.interestsplash.InterestSplashTwoActivity;

import java.util.ArrayList;
import java.util.List;

public final class InterestSplashManager {
    private static final String TAG = InterestSplashManager.class.getSimpleName();

    /**
     * This field must be declared before interestInfoLoaded, whose initializer reads prefs; field
     * initializers run in declaration order.
     */
    private final SharedPreferences prefs = HipuApplication.getInstanceApplication()
            .getSharedPreferences("interest_config", Context.MODE_PRIVATE);
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object.
     */
    private volatile static InterestSplashManager instance;

    private boolean hasShownThisSession;

    /**
     * In-memory copy of the persisted loaded flag; markInterestInfoLoaded updates both.
     */
    private boolean interestInfoLoaded = isInterestInfoLoaded();

    private InterestSplashManager() {
        AccountManager accountManager = AccountManager.getInstance();
        // The account flag ends up true if either the preferences or the account already say the
        // info was loaded.
        accountManager.setInterestInfoLoaded(interestInfoLoaded || accountManager.isInterestInfoLoaded());

        hasShownThisSession = false;
    }

    public static InterestSplashManager getInstance() {
        if (instance == null) {
            synchronized (InterestSplashManager.class) {
                if (instance == null) {
                    instance = new InterestSplashManager();
                }
            }
        }
        return instance;
    }

    /**
     * A fetch starts only for a guest on one of the first two launches, flagged as a new user
     * login and not yet handled this session. uiType 0 fetches the question and uiType 5 fetches
     * the interest list. Any other value does nothing and leaves the session flag unset.
     */
    public void showSplashIfNeeded(boolean newUserLogin, int uiType) {
        boolean isFirstLaunch = LaunchStats.getInstance().getLaunchCount() <= 2;
        if (!DataCenter.getInstance().getAccount().isGuest() ||
                !isFirstLaunch ||
                hasShownThisSession ||
                !newUserLogin) {
            return;
        }

        switch (uiType) {
            case 0:
                new InterestQuestionApi(null).waitUntilReady();
                hasShownThisSession = true;
                break;
            case 5:
                new InterestListApi(null).waitUntilReady();
                hasShownThisSession = true;
                break;
            default:
                break;
        }
    }

    /**
     * Returns without writing when the question or the answers are empty, so this method never
     * clears stored data.
     */
    public void saveQuestion(String question, List<String> answers) {
        if (TextUtils.isEmpty(question) || answers == null || answers.isEmpty()) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("question", question);
        editor.apply();

        int size = answers.size();
        editor = prefs.edit();
        // answer_size limits what getAnswers reads, so stale keys from a longer earlier list are
        // ignored. For example, saving two answers after five leaves answer_2 to answer_4 stored
        // but unread.
        editor.putInt("answer_size", size);
        for (int i = 0; i < size; i++) {
            editor.remove("answer_" + i);
            editor.putString("answer_" + i, answers.get(i));
        }
        editor.apply();
    }

    public String getQuestion() {
        return prefs.getString("question", null);
    }

    /**
     * Rebuilds the answers as ShareConfig items with the text in the subtitle, skipping empty
     * slots. Returns an empty list when nothing was saved.
     */
    public ArrayList<ShareConfig> getAnswers() {
        ArrayList<ShareConfig> answers = new ArrayList<>();
        int size = prefs.getInt("answer_size", 0);

        for (int i = 0; i < size; i++) {
            String answerDesc = prefs.getString("answer_" + i, null);
            if (!TextUtils.isEmpty(answerDesc)) {
                ShareConfig item = new ShareConfig();
                item.setSubtitle(answerDesc);
                answers.add(item);
            }
        }
        return answers;
    }

    public void saveInterests(List<InterestListApi.InterestItem> interestList) {
        if (interestList == null || interestList.isEmpty()) {
            return;
        }

        int size = interestList.size();
        SharedPreferences.Editor editor = prefs.edit();

        for (int i = 0; i < size; i++) {
            if (interestList.get(i) != null) {
                editor.remove("name_" + i);
                editor.putString("name_" + i, interestList.get(i).interest);
                editor.putString("id_" + i, interestList.get(i).id);
            }
        }
        editor.putInt("name_size", size);
        editor.apply();
    }

    /**
     * Each interest becomes a ShareConfig with the name as subtitle and the id in the image URL
     * field. Pairs missing either value are skipped.
     */
    public List<ShareConfig> getInterests() {
        List<ShareConfig> interests = new ArrayList<>();
        int size = prefs.getInt("name_size", 0);

        for (int i = 0; i < size; i++) {
            String interestName = prefs.getString("name_" + i, "");
            String interestId = prefs.getString("id_" + i, "");
            if (!TextUtils.isEmpty(interestName) && !TextUtils.isEmpty(interestId)) {
                ShareConfig item = new ShareConfig();
                item.setSubtitle(interestName);
                item.setImageUrl(interestId);
                interests.add(item);
            }
        }
        return interests;
    }

    /**
     * 是否已经加载了新用户兴趣
     *
     * @return true if new user information has been loaded
     */
    public boolean isInterestInfoLoaded() {
        return prefs.getBoolean("Information_has_been_loaded", false);
    }

    /**
     * Sets the flag in memory, on the account and in preferences, so that the checks in this
     * process and in later ones all see it.
     */
    public void markInterestInfoLoaded() {
        interestInfoLoaded = true;
        AccountManager.getInstance().setInterestInfoLoaded(true);
        prefs.edit().putBoolean("Information_has_been_loaded", true).apply();
    }

    public boolean hasShownGameDialog() {
        return prefs.getBoolean("has_show_game_dialog", false);
    }

    public void markGameDialogShown() {
        prefs.edit().putBoolean("has_show_game_dialog", true).apply();
    }

    public boolean isInterestSelected() {
        return prefs.getBoolean("interest_has_been_selected", false);
    }

    public void markInterestSelected() {
        prefs.edit().putBoolean("interest_has_been_selected", true).apply();
    }

    public void saveNewUserLoginTime() {
        prefs.edit().putLong("new_user_login_time", System.currentTimeMillis()).apply();
    }

    /**
     * True when the saved time is at most 24 hours (86,400,000 ms) old. With nothing saved,
     * lastTime is 0, the difference is far larger and the result is false.
     */
    public boolean isNewUserLogin() {
        long lastTime = prefs.getLong("new_user_login_time", 0);
        return (System.currentTimeMillis() - lastTime) <= 24 * 60 * 60 * 1000;
    }

    public void saveRefreshMessage(String message) {
        prefs.edit().putString("refresh_message", message).apply();
    }

    public String getRefreshMessage() {
        return prefs.getString("refresh_message", null);
    }

    /**
     * True only for uiType 3 or 4, or uiType 5 with saved interests, and only while the in-memory
     * loaded flag is false. For example, uiType 5 with no stored interests gives false.
     */
    public boolean shouldShowSplash() {
        int uiType = ExperimentConfig.getInstance().getUiType();
        boolean interest = ExperimentConfig.getInstance()
                .isSplashInterestEnabled() && (3 == uiType || 4 == uiType || (5 == uiType && !getInterests().isEmpty()));
        return !interestInfoLoaded && interest;
    }

    /**
     * Returns true only when it actually starts a splash activity. The user must be a guest within
     * the first two launches, and the splash-interest experiment switch is passed on as the
     * new-user flag.
     */
    public boolean tryShowSplash(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return false;
        }

        boolean isFirstLaunch = LaunchStats.getInstance().getLaunchCount() <= 2;
        if (!DataCenter.getInstance().getAccount().isGuest() || !isFirstLaunch) {
            return false;
        }

        boolean newUserLogin = ExperimentConfig.getInstance().isSplashInterestEnabled();
        int uiType = ExperimentConfig.getInstance().getUiType();
        if (!shouldShowInterestSplash(newUserLogin, uiType)) {
            return false;
        }

        // Each started splash is marked loaded at once, so later calls in this process or any
        // later one return false.
        switch (uiType) {
            case 0:
                startSplashActivity(context, InterestSplashOneActivity.class);
                markInterestInfoLoaded();
                return true;
            case 1:
                startSplashActivity(context, InterestSplashTwoActivity.class);
                markInterestInfoLoaded();
                return true;
            case 2:
                startSplashActivity(context, InterestSplashThreeActivity.class);
                markInterestInfoLoaded();
                return true;
            default:
                return false;
        }
    }

    /**
     * Refuses when the experiment switch is off or any loaded or selected flag is set. uiType 0
     * also needs a saved question with at least one answer; uiType 1 and 2 need nothing more;
     * every other type is refused.
     */
    private boolean shouldShowInterestSplash(boolean newUserLogin, int uiType) {
        if (!newUserLogin || isInterestInfoLoaded() || isInterestSelected() || interestInfoLoaded) {
            return false;
        }

        if (uiType == 0) {
            String question = getQuestion();
            List<ShareConfig> answers = getAnswers();

            return !TextUtils.isEmpty(question) && answers != null && !answers.isEmpty();
        } else if (uiType == 1 || uiType == 2) {
            return true;
        }

        return false;
    }

    /**
     * Nothing is started for a finishing activity. A plain Context needs FLAG_ACTIVITY_NEW_TASK
     * because it has no task to launch into. An activity caller receives the result under request
     * code 10000.
     */
    public void startSplashActivity(@NonNull Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.startActivityForResult(intent, 10000);
                activity.overridePendingTransition(R.anim.slide_in_right,
                        com.wellatro.news.R.anim.hold);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
