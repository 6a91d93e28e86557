package unnamed;

/**
 * A user action (follow, blacklist) that the server refused, with the title and message that it
 * gave for the user.
 */
public class UserActionException extends Exception {
    public String title;
    public String message;
}
