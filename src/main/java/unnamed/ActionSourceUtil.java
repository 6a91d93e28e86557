package unnamed;

/**
 * Names the action source that stat events carry for a page's source type.
 */
public final class ActionSourceUtil {
    private ActionSourceUtil() {
    }

    public static String getName(int sourceType) {
        return String.valueOf(sourceType);
    }

    public static String fromSourceType(int sourceType) {
        return getName(sourceType);
    }
}
