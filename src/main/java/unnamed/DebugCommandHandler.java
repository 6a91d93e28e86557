package unnamed;

/**
 * Runs a debug menu action it knows; returns false for any other action, which the caller then
 * handles itself.
 */
public interface DebugCommandHandler {
    boolean handleCommand(String action);
}
