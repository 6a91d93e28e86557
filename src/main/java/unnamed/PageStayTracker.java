/*
 * Measures how long each of a fixed set of tab fragments stays visible and reports the time as
 * stat events. onPageResume records an entry time per page id. onPagePause turns that into a
 * duration and adds it to the page's running total, which is sent and dropped once it passes 30
 * seconds. reportOffline sends every remaining total and empties the map. Both maps are static and
 * shared through one instance, and a pause counts only if an earlier resume recorded an entry
 * time.
 */
package unnamed;

import android.util.SparseArray;

import java.util.concurrent.TimeUnit;

/**
 * page停留时长工具
 */
public class PageStayTracker {
    public static final String TAG = PageStayTracker.class.getSimpleName();
    /**
     * Maps a page id to the wall-clock time of its last resume. An entry exists only between a
     * resume and the pause that consumes it.
     */
    private static SparseArray<Long> enterTimes;
    // 累计每个页面的停留时长，超过30s再上报
    private static SparseArray<Long> totalDurations;

    /**
     * This constructor, run once by InstanceHolder, is what creates both static maps.
     */
    private PageStayTracker() {
        enterTimes = new SparseArray<>();
        totalDurations = new SparseArray<>();
    }

    public static PageStayTracker getInstance() {
        return InstanceHolder.instance;
    }

    public void onPageResume(BaseFragment2 fragment) {
        // A null fragment is ignored, here and in onPagePause.
        if (null != fragment) {
            int pageId = pageIdOf(fragment);
            start(pageId);
        }
    }

    public void onPagePause(BaseFragment2 fragment) {
        if (null != fragment) {
            int pageId = pageIdOf(fragment);
            markStop(pageId, false);
        }
    }

    // 136 表示未识别的页面，不计时
    private void start(int pageId) {
        if (pageId != 136) {
            long enterTime = System.currentTimeMillis();
            // A second resume without a pause overwrites the entry time, so only the span since
            // the latest resume is counted.
            enterTimes.put(pageId, enterTime);
        }
    }

    // -4660 表示没有记录
    private long markStop(int pageId, boolean forceReport) {
        if (pageId == 136) {
            return 0;
        }
        // With no stored entry time there was no matching resume, so the pause adds nothing and
        // returns 0.
        long enterTime = enterTimes.get(pageId, (long) -4660);

        if (enterTime != -4660) {
            enterTimes.remove(pageId);
            long now = System.currentTimeMillis();
            long diff = now - enterTime;

            // 计算停留时长
            long duration = TimeUnit.MILLISECONDS.convert(diff, TimeUnit.MILLISECONDS);
            // The stay is added to any earlier total. For example, 12000 ms stored plus a 20000 ms
            // stay gives 32000 ms, which exceeds 30000 ms and is reported below.
            long totalDuration = totalDurations.get(pageId, (long) -4660);
            if (totalDuration == -4660) {
                totalDurations.put(pageId, duration);
            } else {
                duration = duration + totalDuration;

                totalDurations.put(pageId, duration);
            }

            TraceLogger.logTrace(TAG, pageName(pageId) + ": " +
                    "Duration of stay: " + duration +
                    " milli seconds");

            // The limit is strict: a total of exactly 30000 ms is kept for a later pause or for
            // reportOffline.
            if (forceReport ||
                    duration > TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS)) {
                // 强制上报或停留超过30s时，清除累计值并上报
                totalDurations.remove(pageId);
                new StatEvent.StatEventBuilder(804)
                        .setActionMethod(17)
                        .setPageName(pageName(pageId))
                        .putExtra("duration", duration)
                        .send();
                TraceLogger.logTrace(TAG, "report: " +
                        pageName(pageId) +
                        " duration: " + duration +
                        " milli seconds");
            }
            // Returns the running total for the page, which includes earlier stays, not just this
            // one.
            return duration;
        }
        return 0;
    }

    // 上报所有累计的停留时长并清空
    public void reportOffline() {
        // The size is read once. Nothing is removed inside the loop, so the indices stay valid
        // until the clear below.
        int size = totalDurations.size();
        for (int i = 0; i < size; i++) {
            final int key = totalDurations.keyAt(i);
            final long value = totalDurations.valueAt(i);
            TraceLogger.logTrace(TAG, "Go Through the Map: " +
                    pageName(key) +
                    " duration: " + value +
                    " milli seconds");
            // Only entries with a timed page id and a recorded total are sent.
            if (key != 136 && value != -4660) {
                new StatEvent.StatEventBuilder(804)
                        .setActionMethod(17)
                        .setPageName(pageName(key))
                        .putExtra("duration", value)
                        .send();
                TraceLogger.logTrace(TAG, "Report YdOffline: " +
                        pageName(key) +
                        " duration: " + value +
                        " milli seconds");
            }
        }
        // Every entry is cleared, including any that were skipped, so each total is reported at
        // most once.
        totalDurations.clear();
    }

    /**
     * Maps fragment classes to the ids that pageName turns back into report names. Any other
     * fragment gets 136 and is not timed. Checks run in order and the first instanceof match wins.
     */
    private int pageIdOf(BaseFragment2 fragment) {
        int pageId;
        if (fragment instanceof HomeChannelFragment) {
            pageId = 17;
        } else if (fragment instanceof VideoChannelFragment2) {
            pageId = 34;
        } else if (fragment instanceof MediaAccountFragment) {
            pageId = 51;
        } else if (fragment instanceof NaviProfileFragment) {
            pageId = 68;
        } else if (fragment instanceof DiscoverFragment) {
            pageId = 85;
        } else if (fragment instanceof ShortVideoChannelFragment) {
            pageId = 102;
        } else {
            pageId = 136;
        }
        return pageId;
    }

    /**
     * Any id without a case yields "error".
     */
    private String pageName(int pageId) {
        String pid;
        switch (pageId) {
            case 17: {
                pid = "main";
                break;
            }
            case 34: {
                pid = "Video";
                break;
            }
            case 51: {
                pid = "NavibarWemedia";
                break;
            }
            case 68: {
                pid = "profile";
                break;
            }
            case 85: {
                pid = "Discovery";
                break;
            }
            case 102: {
                pid = "shortVideo";
                break;
            }
            case 119: {
                pid = "youliao";
                break;
            }
            default: {
                pid = "error";
            }
        }
        return pid;
    }

    /**
     * Holding the instance in a nested class defers creation, and with it the static maps, to the
     * first getInstance call; class initialisation runs that creation once.
     */
    static class InstanceHolder {
        private static PageStayTracker instance = new PageStayTracker();
    }
}
