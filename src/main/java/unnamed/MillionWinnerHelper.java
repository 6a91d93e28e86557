package unnamed;

/**
 * Keeps the token of the quiz game ("dati" plugin) that the login answer gave the user.
 */
public class MillionWinnerHelper {

    public static void saveToken(String token) {
        PrefHelper.putString("million_winner_token", token);
    }
}
