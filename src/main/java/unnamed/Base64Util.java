package unnamed;

import android.util.Base64;

/**
 * Base64 text of byte arrays in one line, without line breaks.
 */
public class Base64Util {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
