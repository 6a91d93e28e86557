package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State of the live quiz: whether the server has it on (its entry then shows over the bottom bar)
 * and the token and page that the quiz plugin opens with.
 */
public class LiveQuestionManager {
    private static final LiveQuestionManager instance = new LiveQuestionManager();

    private volatile boolean enabled;
    private volatile String token;
    private volatile String jumpUrl;
    /** Share title and description of the quiz, by the share page they are for. */
    private final Map<String, String[]> shareTexts = new ConcurrentHashMap<>();

    public static LiveQuestionManager getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLiveActive() {
        return enabled;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getToken() {
        return token;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /** Keeps the title and description the quiz is shared with from the given share page. */
    public void setShareText(String sharePage, String title, String desc) {
        shareTexts.put(sharePage == null ? "" : sharePage, new String[]{title, desc});
    }

    /** The share title for the page; null when the server gave none. */
    public String getShareTitle(String sharePage) {
        String[] text = shareTexts.get(sharePage == null ? "" : sharePage);
        return text == null ? null : text[0];
    }

    /** The share description for the page; null when the server gave none. */
    public String getShareDesc(String sharePage) {
        String[] text = shareTexts.get(sharePage == null ? "" : sharePage);
        return text == null ? null : text[1];
    }
}
