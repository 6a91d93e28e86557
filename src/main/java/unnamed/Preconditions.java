package unnamed;

import android.util.Log;

/**
 * Soft checks: a broken expectation is logged and the caller goes on with its own fallback
 * (the callers test the same condition again, or call their own fail path after fail()).
 */
public final class Preconditions {
    private static final String TAG = "Preconditions";

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static boolean checkArgument(boolean expression, String message) {
        if (!expression) {
            Log.e(TAG, "Illegal argument: " + message);
        }
        return expression;
    }

    public static boolean checkState(boolean expression, String message) {
        if (!expression) {
            Log.e(TAG, "Illegal state: " + message);
        }
        return expression;
    }

    public static boolean check(boolean expression, String message) {
        return checkState(expression, message);
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
