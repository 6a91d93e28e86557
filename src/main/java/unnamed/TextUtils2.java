package unnamed;

public class TextUtils2 {

    /**
     * Null counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Compares two CharSequence arguments, returning true if they represent the
     * same sequence of characters.
     *
     * @param a first source of characters
     * @param b second source of characters
     * @return true if the sequences represent the same characters.
     */
    public static boolean contentEquals(CharSequence a, CharSequence b) {
        // The same reference, including two nulls, is equal. A single null is never equal.
        if (a == b) return true;
        int length;
        if (a != null && b != null && (length = a.length()) == b.length()) {
            // Two Strings use String.equals. Any other mix is compared char by char, so a String
            // and a StringBuilder with the same text are equal.
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

}
