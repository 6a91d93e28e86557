/*
 * Measures click-to-view time per document, keyed by docId across three maps: startRecord creates
 * the record, recordApi and recordClick store API and click timestamps, and report adds the view
 * time, computes the timings and sends event 41 for the modes it reports. Each path through report
 * ends by discarding all three entries for the docId. While enabled is false every public method
 * does nothing, discard included through its three calls.
 */
package unnamed;

import unnamed.StatEvent.StatEventBuilder;
import java.util.HashMap;
import java.util.Map;

public class PerfTracker {
    private static PerfTracker instance;
    private static boolean debug = false;
    public static boolean enabled = true;

    private Map<String, PerfRecord> records = new HashMap<>(); // map docId to PerfRecord
    private Map<String, long[]> apiTimes = new HashMap<>(); // map docId to (send_time, receive_time)
    private Map<String, long[]> clickTimes = new HashMap<>(); // map docId to (click_time, view_time)

    private PerfTracker() {
    }

    public static PerfTracker getInstance() {
        if (instance == null) {
            synchronized (PerfTracker.class) {
                if (instance == null) {
                    instance = new PerfTracker();
                }
            }
        }
        return instance;
    }

    public void recordApi(String docId, long send, long receive) {
        if (!enabled)
            return;

        // Any earlier pair for the docId is replaced, so only the latest API round trip counts.
        if (apiTimes.containsKey(docId)) {
            apiTimes.remove(docId);
        }
        long[] times = new long[] { send, receive };
        apiTimes.put(docId, times);
    }

    public void clearApi(String docId) {
        if (!enabled)
            return;

        apiTimes.remove(docId);
    }

    public void recordClick(String docId) {
        if (!enabled)
            return;

        if (clickTimes.containsKey(docId)) {
            clickTimes.remove(docId);
        }
        // The view time stays 0 until report fills it in.
        long[] times = new long[] { System.currentTimeMillis(), 0 };
        clickTimes.put(docId, times);
    }

    public void report(String docId) {
        if (!enabled)
            return;

        long viewTime = System.currentTimeMillis();
        // Without both a click entry and a record no event is sent, but the entries are still
        // discarded below.
        if (clickTimes.containsKey(docId)) {
            long[] clickTime = clickTimes.get(docId);
            clickTime[1] = viewTime;
            PerfRecord record = records.get(docId);
            if (record != null) {
                record.clickTs = clickTime[0];
                record.viewTs = clickTime[1];

                // With no API pair, send and receive become 0, which computeTimings reads as
                // MODE_PRELOAD_HIT when the view follows the click.
                long[] apiTime = apiTimes.get(docId);
                if (apiTime != null) {
                    record.apiSendTs = apiTime[0];
                    record.apiReceiveTs = apiTime[1];
                } else {
                    record.apiSendTs = 0;
                    record.apiReceiveTs = 0;
                }
                record.computeTimings();

                if (debug) {
                    AccountApi.post("performance", "http://203.0.113.5:3003/perf/uploadperfdata",
                            record.toString(), "application/json; charset=utf-8");
                }

                String isPreload;
                // Only MODE_NOT_PRELOAD, MODE_PRELOAD_A and MODE_PRELOAD_B produce an event; any
                // other mode, MODE_PRELOAD_HIT among them, is discarded without one.
                if (record.mode == PerfRecord.MODE_NOT_PRELOAD) {
                    isPreload = "notPreload";
                } else if (record.mode == PerfRecord.MODE_PRELOAD_A ||
                        record.mode == PerfRecord.MODE_PRELOAD_B) {
                    isPreload = "isPreload";
                } else {
                    discard(docId);
                    return; // do not process any other modes
                }
                // click2View is sent as the action duration in milliseconds, narrowed to int.
                new StatEventBuilder(41).setDocId(record.docId).setTag(isPreload).setActionDurationMs((int) record.click2View).send();
            }
        }
        discard(docId);
    }

    public void clearClick(String docId) {
        if (!enabled)
            return;

        clickTimes.remove(docId);
    }

    public void removeRecord(String docId) {
        if (!enabled)
            return;

        records.remove(docId);
    }

    public void startRecord(String docId, String docTitle,
                            String source, int mediaType, String ctype) {
        if (!enabled)
            return;

        // A record is created once per docId; later calls keep the first title, source, media type
        // and ctype until the record is removed.
        if (!records.containsKey(docId)) {
            PerfRecord record = new PerfRecord();
            record.docId = docId;
            record.docTitle = docTitle;
            record.source = source;
            record.mediaType = mediaType;
            record.ctype = ctype;
            records.put(docId, record);
        }
    }

    /**
     * Not gated itself, but each of its three calls returns early while enabled is false, so
     * nothing is removed then.
     */
    public void discard(String docId) {
        clearApi(docId);
        removeRecord(docId);
        clearClick(docId);
    }
}
