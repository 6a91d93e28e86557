package unnamed;

/**
 * State of the live quiz: whether the server has it on (its entry then shows over the bottom bar)
 * and the token and page that the quiz plugin opens with.
 */
public class LiveQuestionManager {
    private static final LiveQuestionManager instance = new LiveQuestionManager();

    private volatile boolean enabled;
    private volatile String token;
    private volatile String jumpUrl;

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
}
