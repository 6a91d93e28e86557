package unnamed;

/**
 * Ids of the skins that come with the app, in the order the skin list shows them.
 */
public final class BuiltInSkins {
    public static final String[] SKINS = {"red", "blue", "orange", "green", "deepBlue"};

    private BuiltInSkins() {
    }
}
