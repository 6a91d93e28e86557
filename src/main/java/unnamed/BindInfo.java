package unnamed;

import org.json.JSONObject;

/**
 * What the server says about a finished mobile binding (the "info" of user/bind-mobile): whether
 * the binding earned a reward and how many coins it was.
 */
public class BindInfo {
    /** No info: no reward. */
    public static final BindInfo EMPTY = new BindInfo(false, 0);

    public final boolean rewarded;
    public final int coins;

    public BindInfo(boolean rewarded, int coins) {
        this.rewarded = rewarded;
        this.coins = coins;
    }

    /** A null object gives EMPTY. */
    public static BindInfo parse(JSONObject json) {
        if (json == null) {
            return EMPTY;
        }
        return new BindInfo(json.optBoolean("rewarded", false), json.optInt("coins", 0));
    }
}
