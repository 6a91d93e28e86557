package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The URL schemes that pages may open, as the server last sent them.
 */
public class SchemeWhiteListManager {
    private static final SchemeWhiteListManager instance = new SchemeWhiteListManager();
    private Set<String> whiteList = new HashSet<>();

    public static SchemeWhiteListManager getInstance() {
        return instance;
    }

    public void setWhiteList(Set<String> whiteList) {
        this.whiteList = whiteList;
    }
}
