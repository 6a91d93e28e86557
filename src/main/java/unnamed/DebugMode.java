package unnamed;

/**
 * Whether this is a debug build, whose extra reports help find missing server settings.
 */
public class DebugMode {

    public static boolean isEnabled() {
        return ClientInfoManager.getInstance().isDebuggable();
    }
}
