package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * When the app last did each of its periodic jobs (fetching the channel list, the A/B test
 * config, popular news, ...), kept in the preferences so that the jobs are not repeated too
 * often.
 */
public class ChannelUtils {

    public enum EventType {
        AB_TEST, ABTEST_UPDATE, CHN_LIST_UPDATE, POPULAR_NEWS, POPULAR_CHANNELS, HOT_NEWS, THIRD_SERVICE,
        REC_APP_LIST, FETCH_MESSAGE_LIST, REFRESH_USER_FOLLOWING;

        /** How long the job's result stays fresh: an hour. */
        public final long expireMillis = 60 * 60 * 1000L;
    }

    /**
     * Notes that the job was just done.
     */
    public static void recordEvent(EventType type) {
        PrefHelper.putLong("event_time_" + type.name(), System.currentTimeMillis());
    }

    /**
     * Forgets when the job was last done, so that it counts as never done.
     */
    public static void clearFlag(EventType type) {
        PrefHelper.putLong("event_time_" + type.name(), 0);
    }

    public static void report(EventType type) {
        recordEvent(type);
    }

    public static void reportEvent(EventType type) {
        recordEvent(type);
    }

    /**
     * Notes that the news of the channel was just fetched.
     */
    public static void reportEvent(String channelId) {
        PrefHelper.putLong("event_time_channel_" + channelId, System.currentTimeMillis());
    }

    /**
     * Forgets when the channel's news was fetched, so that a changed channel is due again.
     */
    public static void onChannelChanged(String channelId) {
        PrefHelper.putLong("event_time_channel_" + channelId, 0);
    }

    /**
     * Whether the channel's news is due again: fetched more than an hour ago. A channel never
     * fetched gives neverDone.
     */
    public static boolean isEnabled(String channelId, boolean neverDone) {
        long last = PrefHelper.getLong("event_time_channel_" + channelId);
        if (last == 0) {
            return neverDone;
        }
        return System.currentTimeMillis() - last > 60 * 60 * 1000L;
    }

    /**
     * Whether the job is due again: its last result is older than expireMillis. A job never done
     * gives neverDone.
     */
    public static boolean isEnabled(EventType type, boolean neverDone) {
        long last = PrefHelper.getLong("event_time_" + type.name());
        if (last == 0) {
            return neverDone;
        }
        return System.currentTimeMillis() - last > type.expireMillis;
    }

    public static boolean isEventEnabled(EventType type, boolean neverDone) {
        return isEnabled(type, neverDone);
    }

    /**
     * Whether a news list of the channel is cached on disk: the offline copy, or the one the
     * channel page saves.
     */
    public static boolean isCacheValid(String channelId, boolean offline) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        File file = new File(FileCacheUtils.getFilesDirPath() + "/"
                + (offline ? "channels_offlinev4" : "channelsv4") + "/" + channelId);
        return file.exists() && file.length() > 0;
    }
}
