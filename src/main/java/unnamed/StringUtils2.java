package unnamed;

/**
 * Null-safe checks on text such as URLs read from card JSON.
 */
public class StringUtils2 {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** Text that holds more than blanks. */
    public static boolean isValid(CharSequence str) {
        return !isEmpty(str) && str.toString().trim().length() > 0;
    }
}
