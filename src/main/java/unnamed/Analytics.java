package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Usage analytics: each call records one named event with its details. No analytics service is part of
 * this build, so the events go to the app's log under the tag "Analytics".
 */
public class Analytics {
    private static final String TAG = "Analytics";

    /**
     * details: key and value pairs, maps and ContentValues, merged in order.
     */
    @SuppressWarnings("unchecked")
    private static void record(String event, Object... details) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < details.length; i++) {
            Object detail = details[i];
            if (detail instanceof Map) {
                fields.putAll((Map<String, ?>) detail);
            } else if (detail instanceof ContentValues) {
                for (Map.Entry<String, Object> entry : ((ContentValues) detail).valueSet()) {
                    fields.put(entry.getKey(), entry.getValue());
                }
            } else if (i + 1 < details.length) {
                fields.put(String.valueOf(detail), details[++i]);
            }
        }
        Logger.info(TAG, event + " " + fields);
    }

    public static void cancelDislike(Context context) {
        record("cancelDislike");
    }

    public static void cancelLike(Context context) {
        record("cancelLike");
    }

    public static void dislike(Context context) {
        record("dislike");
    }

    public static void like(Context context) {
        record("like");
    }

    public static void logAction(Context context, String event) {
        record(event);
    }

    public static void logActionWithValue(Context context, String event, int value) {
        record(event, "value", String.valueOf(value));
    }

    public static void logBridgeEvent(Context context, String label) {
        record("logBridgeEvent", "label", label);
    }

    public static void logCancelThumbDown(Context context) {
        record("logCancelThumbDown");
    }

    public static void logCancelThumbUp(Context context) {
        record("logCancelThumbUp");
    }

    public static void logClick(Context context, String event) {
        record(event);
    }

    public static void logClick(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void logEvent(Context context, String event) {
        record(event);
    }

    public static void logEvent(Context context, String event, Map<String, String> params) {
        record(event, params);
    }

    public static void logEvent(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void logEvent(Context context, String event, String label, ContentValues values) {
        record(event, "label", label, values);
    }

    public static void logEvent(Context context, String event, String key, String value) {
        record(event, key, value);
    }

    public static void logEventMap(Context context, String event, Map<String, String> params) {
        record(event, params);
    }

    public static void logEventMapValue(Context context, String event, Map<String, String> params, int value) {
        record(event, params, "value", String.valueOf(value));
    }

    public static void logEventValue(Context context, String event, int value) {
        record(event, "value", String.valueOf(value));
    }

    public static void logEventWithParam(Context context, String event, String key, String value) {
        record(event, key, value);
    }

    public static void logEventWithValue(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void logException(Throwable error) {
        record("logException", "error", String.valueOf(error));
    }

    public static void logLikeClick(Context context, String label) {
        record("logLikeClick", "label", label);
    }

    public static void logPageEvent(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void logRenderFailure(Context context, int value) {
        record("logRenderFailure", "value", String.valueOf(value));
    }

    public static void logShareOpen(Context context, String label) {
        record("logShareOpen", "label", label);
    }

    public static void logShareOpenAlternate(Context context, String label) {
        record("logShareOpenAlternate", "label", label);
    }

    public static void logThumbDown(Context context) {
        record("logThumbDown");
    }

    public static void logThumbUp(Context context) {
        record("logThumbUp");
    }

    public static void onActionEvent(Context context, String event) {
        record(event);
    }

    public static void onCardShown(Context context) {
        record("onCardShown");
    }

    public static void onEvent(Context context, String event) {
        record(event);
    }

    public static void onEvent(Context context, String event, Map<String, String> params) {
        record(event, params);
    }

    public static void onEvent(Context context, String event, ContentValues values) {
        record(event, values);
    }

    public static void onEvent(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void onEvent(Context context, String event, String key, String value) {
        record(event, key, value);
    }

    public static void onEvent(Context context, String event, int value) {
        record(event, "value", String.valueOf(value));
    }

    public static void onEventValue(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void onEventWithLabel(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void onEventWithType(Context context, String event, int value) {
        record(event, "value", String.valueOf(value));
    }

    public static void onPageEvent(Context context, String event, int value) {
        record(event, "value", String.valueOf(value));
    }

    public static void onPause(Context context) {
        record("onPause");
    }

    public static void onPraisedCardShown(Context context) {
        record("onPraisedCardShown");
    }

    public static void onRelatedEvent(Context context, String event) {
        record(event);
    }

    public static void onResume(Context context) {
        record("onResume");
    }

    public static void onThumbUp(Context context) {
        record("onThumbUp");
    }

    public static void onThumbUpCancel(Context context) {
        record("onThumbUpCancel");
    }

    public static void recordEvent(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void recordSimpleEvent(Context context, String event) {
        record(event);
    }

    public static void report(Context context, String event) {
        record(event);
    }

    public static void reportCancelLike(Context context, String label) {
        record("reportCancelLike", "label", label);
    }

    public static void reportCancelThumbDown(Context context) {
        record("reportCancelThumbDown");
    }

    public static void reportCancelThumbUp(Context context) {
        record("reportCancelThumbUp");
    }

    public static void reportEvent(Context context, String event) {
        record(event);
    }

    public static void reportEvent(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void reportEventWithSource(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void reportException(Throwable error) {
        record("reportException", "error", String.valueOf(error));
    }

    public static void reportLikeClick(Context context, String label) {
        record("reportLikeClick", "label", label);
    }

    public static void reportListView(Context context, String label) {
        record("reportListView", "label", label);
    }

    public static void reportThumbDownClick(Context context) {
        record("reportThumbDownClick");
    }

    public static void reportThumbUpClick(Context context) {
        record("reportThumbUpClick");
    }

    public static void reportUiType(Context context, String label) {
        record("reportUiType", "label", label);
    }

    public static void setUserProperty(Context context, String key, String value) {
        record("setUserProperty", key, value);
    }

    public static void track(String event) {
        record(event);
    }

    public static void track(Context context, String event) {
        record(event);
    }

    public static void track(Context context, String event, Map<String, String> params) {
        record(event, params);
    }

    public static void track(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void trackAction(Context context, String event, String label) {
        record(event, "label", label);
    }

    public static void trackClick(Context context, String event) {
        record(event);
    }

    public static void trackEvent(Context context, String event) {
        record(event);
    }

    public static void trackEvent(Context context, String event, Map<String, String> params) {
        record(event, params);
    }

    public static void trackEvent(Context context, String event, String key, String value) {
        record(event, key, value);
    }

    public static void trackUnfavorite(Context context, String label) {
        record("trackUnfavorite", "label", label);
    }

    public static void trackView(Context context, String event) {
        record(event);
    }
}
