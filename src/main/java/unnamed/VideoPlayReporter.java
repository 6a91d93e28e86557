/*
 * Turns video player callbacks into analytics and ad-tracking reports. createListener returns one
 * stateful listener per call. Its callbacks update shared fields such as the stored player, the
 * started and finish flags, the drag and loading timers, and the quartile and second-mark flags.
 * They then route through reportEvent, which sends ad events and monitor URLs for an
 * AdvertisementCard, or offline stats, a realtime play log and a play-end stat for an
 * ArticleCard2. onStart clears the per-playback counters and flags, so later progress and end
 * reports describe the playback since that start. Most callbacks act on the stored player rather
 * than on their argument.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StatEvent.StatEventBuilder;
import unnamed.VideoInfo.VideoCategory;
import unnamed.VideoController.PlaybackEventListener;

public class VideoPlayReporter {
    public static final String TAG = VideoPlayReporter.class.getSimpleName();

    /**
     * Each call gives an independent listener. sourceScene is captured and later used as the
     * source of the non-push play-end stat (event 31).
     */
    public static PlaybackEventListener createListener(final int sourceScene) {
        return new EmptyVideoListener() {
            final String playTag = "playVideoWithoutWIFI";
            // Lengths of continuous playback stretches. onProgress starts a new entry whenever the
            // position jumps and overwrites the last entry while play continues.
            private final List<Long> progressMarks = new ArrayList<>();
            // Monotonic millisecond stamp taken in onBufferStart. It is -1 until the first buffer
            // start.
            private long bufferStartTime;
            private int scene;
            private boolean playEnded;
            // Stops onStop, onComplete and onFinish from sending a second end event for the same
            // playback. It is cleared by onStart, onPrepared and onSwitch.
            private boolean finishReported;
            // While false, reportEvent drops every event.
            private boolean started;
            // The quartile flags are cleared only in onStart, and only for ad videos. A seek does
            // not clear them.
            private boolean reportedFirstQuartile;
            private boolean reportedMidpoint;
            private boolean reportedThirdQuartile;
            private boolean reportedS5;
            private boolean reportedS15;
            private boolean reportedS30;
            // Fixed second marks, compared directly against the progress position. Their reported
            // flags are also set to true when the ad's sN list already contains the same value.
            int s5Threshold = 5;
            int s15Threshold = 15;
            int s30Threshold = 30;
            // Built lazily from the ad's sNMonitorUrls. sIndex hands the matched index to
            // reportEvent, which picks that entry's URLs.
            int[] sThresholds = null;
            int sIndex = -1;
            // Player position where the current drag measurement began. It is set by onForward and
            // onSeek.
            private long dragStartTime;
            private long currentPosition = -1;
            private long lastProgress;
            // Set by onSeek so that onDragEnd adds the last stretch of the drag.
            boolean dragging = false;
            boolean dragAtEnd = false;
            private long seekStartTime;
            VideoInfo player = VideoConfig.createEmpty();
            // Parallel to sThresholds. It is nulled by resetFlags to force a rebuild on the next
            // ad progress tick.
            private boolean[] reportedSNodes = null;
            private int sReportedCount = 0;
            // Set by onSwitch. It lets onStart turn skipLoading back on after resetState has
            // cleared it.
            private boolean restartPending = false;
            // While true, loading time and count do not accumulate and are left out of the end
            // report.
            private boolean skipLoading = false;
            private boolean loading = false;
            private int loadingCount = 0;
            private boolean seeking = false;
            private long loadingStartTime = 0;
            private long totalLoadingTime = 0;
            // Position where the current continuous stretch began. It is subtracted in onProgress.
            private long progressBase = 0;

            {
                this.scene = sourceScene; // create anonymous listener with scene information

                // The -1 values mean "no timestamp yet". onStart and onDragEnd test for -1 before
                // computing an elapsed time.
                playEnded = false;
                started = false;
                finishReported = false;
                bufferStartTime = -1;
                dragStartTime = -1;
                seekStartTime = -1;
            }

            @Override
            public void onStop(VideoInfo player) {

                if (!this.player.isInvalid()) {
                    if (!playEnded && !finishReported) {
                        // A fully watched ad counts as finished. Any other playback stopped before
                        // the end is reported as video_end.
                        if (isAdDoc(this.player) && this.player.isFullyWatched()) {
                            reportEvent(this.player, "video_finish", "video_finish");
                        } else {
                            reportEvent(this.player, "video_end", "video_end");
                        }
                        finishReported = true;
                    }
                    // Unlike onComplete, a stop also clears started. reportEvent then drops later
                    // events until the next onStart or onPrepared.
                    started = false;
                    playEnded = false;

                }
            }

            @Override
            public void onComplete(VideoInfo player) {
                if (!this.player.isInvalid()) {
                    // A duration of 0 suppresses the end report entirely.
                    if (this.player.getDuration() != 0 && !playEnded && !finishReported) {
                        if (isAdDoc(this.player) && this.player.isFullyWatched()){
                            reportEvent(this.player, "video_finish", "video_finish");
                        } else {
                            reportEvent(this.player, "video_end", "video_end");
                        }
                        finishReported = true;
                    }
                }

            }

            @Override
            public void onSwitch(VideoInfo player) {
                // The argument replaces the stored player before the validity check. Setting
                // skipLoading keeps the switched-to playback out of the loading metrics, and
                // restartPending carries that into onStart.
                this.player = player;
                if (!this.player.isInvalid()) {
                    skipLoading = true;
                    restartPending = true;
                    this.finishReported = false;
                }
            }

            private void resetState() {
                skipLoading = false;
                loading = false;
                loadingCount = 0;
                seeking = false;
                loadingStartTime = 0;
                totalLoadingTime = 0;
                progressBase = 0;
                // After clearing, the list holds a single 0, so onProgress always has a last entry
                // to overwrite.
                progressMarks.clear();
                progressMarks.add(0L);
            }

            @Override
            public void onStart(VideoInfo player) {
                resetState();
                // resetState has just cleared skipLoading. A pending switch turns it back on here,
                // once.
                if (restartPending) {
                    restartPending = false;
                    skipLoading = true;
                }
                this.player = player;
                if (!this.player.isInvalid()) {
                    this.finishReported = false;
                    started = true;
                    playEnded = false;
                    dragging = false;
                    dragAtEnd = false;
                    // Drag total and playback offset start from zero for each playback, so drag
                    // reports do not carry over from the previous video.
                    this.player.setTotalDragTime(0);
                    this.player.setPlaybackOffset(0L);
                    if (isAdVideo(this.player)) {
                        this.reportedFirstQuartile = false;
                        this.reportedMidpoint = false;
                        this.reportedThirdQuartile = false;
                        resetFlags();
                        AdvertisementCard adCard = (AdvertisementCard) this.player.getDoc();
                        // Returning here also skips the buffer-time report below.
                        if (null == adCard) {
                            return;
                        }
                        AdCardConfig.reportAdEvent(adCard, "video_start", true);
                        AdReporter2.reportUrls(adCard.playMonitorUrls, String.valueOf(adCard.getAdId()),
                                false);
                    } else {
                        ArticleCard2 card = (ArticleCard2) this.player.getDoc();
                        if (null == card) {
                            return;
                        }
                        ContentValues contentValues = buildValues(this.player);
                        contentValues.put("duration", String.valueOf(card.duration));
                        contentValues.put("quality", this.player.getQuality());
                        contentValues.put("play_type", this.player.getDoc().playType);
                        reportOffline("video_start", contentValues);
                    }
                    // For example, if buffering began at 5000 ms and onStart runs at 17000 ms,
                    // bufferTime is 12000. That value is reported and also exceeds 10000, so the
                    // timeout stat is sent as well.
                    if (bufferStartTime != -1) {
                        long bufferTime = System.nanoTime() / 1000000 - bufferStartTime;
                        if (isAdVideo(this.player)) {
                            AdvertisementCard adCard = (AdvertisementCard) this.player.getDoc();
                            if (null == adCard) {
                                return;
                            }
                            // lastModified holds the buffer time only for the reportAdEvent call
                            // and is zeroed right after it.
                            adCard.lastModified = bufferTime;
                            AdCardConfig.reportAdEvent(adCard, "video_loading", true);
                            adCard.lastModified = 0;
                        } else {
                            ContentValues values = buildValues(this.player);
                            values.put("loading", String.valueOf(bufferTime));
                            reportOffline("video_loading", values);
                        }
                        if (bufferTime > 10000) {
                            new StatEventBuilder(3725)
                                    .put("error_type", "timeout_10s").send();
                        }
                    }
                }
            }

            @Override
            public void onRelease(VideoInfo player) {
                // An object from VideoConfig.createEmpty replaces the released player instead of
                // null, so later callbacks still have an object to call isInvalid on.
                this.player = VideoConfig.createEmpty();
            }

            @Override
            public void onPrepared(VideoInfo player) {
                this.player = player;
                if (!this.player.isInvalid()) {
                    this.finishReported = false;
                    // Marks the playback as started like onStart does, but without resetting
                    // loading counters or sending video_start.
                    started = true;
                    playEnded = false;
                    dragging = false;
                    dragAtEnd = false;
                }
            }

            @Override
            public void onBufferStart(VideoInfo player) {
                // Milliseconds from the monotonic clock. onStart later subtracts this from its own
                // stamp.
                bufferStartTime = System.nanoTime() / 1000000;
            }

            @Override
            public void onUnknown(VideoInfo player) {
            }

            @Override
            public void onResume(VideoInfo player) {
                if (!this.player.isInvalid()) {
                    started = true;

                    reportEvent(this.player, "video_resume", "video_resume");
                }
            }

            @Override
            public void onPreparing(VideoInfo player) {
            }

            @Override
            public void onPause(VideoInfo player) {
                if (!this.player.isInvalid()) {
                    reportEvent(this.player, "video_pause", "video_pause");

                }
            }

            @Override
            public void onFinish(VideoInfo player) {
                if (!this.player.isInvalid()) {
                    // Always reports video_finish, whatever the ad's watched state. Setting
                    // playEnded makes a later onStop skip its end report.
                    if (!finishReported) {
                        reportEvent(this.player, "video_finish", "video_finish");
                        finishReported = true;
                    }
                    started = false;
                    playEnded = true;
                }
            }

            private void markLoadingStart(String tag) {
                // Only the "loading_tag" key is recognized. Any other tag does nothing.
                switch (tag) {
                    case "loading_tag":
                        loadingStartTime = System.nanoTime() / 1000000;
                        break;
                }
            }

            private long elapsedSince(String tag) {
                long result = 0;
                switch (tag) {
                    case "loading_tag":
                        // A value of 0 means the timer was never marked, so the elapsed time is 0
                        // rather than the raw clock value.
                        if (loadingStartTime != 0) {
                            result = System.nanoTime() / 1000000 - loadingStartTime;
                        }
                        break;
                }
                return result;
            }

            private void maybeStartLoading() {
                // Starts the timer only when no loading is already flagged and loading metrics are
                // not being skipped.
                if (!loading && !skipLoading) {
                    markLoadingStart("loading_tag");
                }
            }

            private void onLoadingEnd() {
                if (!skipLoading) {
                    // A loading flag set by onForward or the comment callbacks is consumed here,
                    // and the playback is marked as having seeked. Every call that is not skipped
                    // counts one loading and adds the time since the last mark.
                    if (loading) {
                        loading = false;
                        seeking = true;
                    }
                    loadingCount++;
                    totalLoadingTime += elapsedSince("loading_tag");
                }
            }

            @Override
            public void onDragStart(VideoInfo player) {
                seekStartTime = System.nanoTime() / 1000000;
                maybeStartLoading();
            }

            @Override
            public void onDragEnd(VideoInfo player) {
                if (!this.player.isInvalid()) {
                    onLoadingEnd();
                    // Seeks longer than 10 s send the timeout stat. The stamp then returns to -1
                    // so one seek is measured only once.
                    if (seekStartTime != -1) {
                        long seekTime = System.nanoTime() / 1000000 - seekStartTime;
                        if (seekTime > 10000) {
                            new StatEventBuilder(3725)
                                    .put("error_type", "timeout_10s").send();
                        }
                        seekStartTime = -1;
                    }
                    // dragging is set by onSeek. For example, if dragStartTime is 40000, the base
                    // is 0 and the drag ends at position 52000, the total drag time becomes 12000.
                    if (dragging) {
                        long basePosition = this.player.getBasePosition();
                        currentPosition = this.player.getCurrentPosition();
                        long totalDragTime = basePosition + currentPosition - dragStartTime;
                        this.player.setTotalDragTime(totalDragTime);
                        logDebug("total drag time" + totalDragTime);
                        dragging = false;
                    }

                }
            }

            public void onForward(VideoInfo player) {
                if (!this.player.isInvalid()) {
                    if (!skipLoading) {
                        // Flags a loading, which the next onLoadingEnd consumes.
                        loading = true;
                    }
                    if (isNotAd(this.player)) {
                        // The same values object is sent first as video_forward, then again with
                        // playtime added as video_pause. Playtime is relative to the base:
                        // position 30000 with base 10000 gives 20000.
                        dragStartTime = this.player.getCurrentPosition();
                        ContentValues values = buildValues(this.player);
                        reportOffline("video_forward", values);
                        values.put("playtime", String.valueOf(dragStartTime - this.player.getBasePosition()));
                        reportOffline("video_pause", values);
                    }
                }
            }

            public void onSeek(VideoInfo player) {
                // Runs on every seek, ads included, so second marks can fire again and the sN
                // arrays are rebuilt from the current ad.
                resetFlags();
                if (!this.player.isInvalid()) {
                    if (isNotAd(this.player)) {
                        long basePosition = this.player.getBasePosition();
                        currentPosition = this.player.getCurrentPosition();
                        boolean dragToEnd = false;
                        // Counts as reaching the end only when the position equals the duration
                        // exactly.
                        if (currentPosition == this.player.getDuration()) {
                            dragToEnd = true;
                        }
                        // Two seeks in a row that both land at the end change nothing. Otherwise
                        // the stretch since dragStartTime becomes the total drag time, and the
                        // landing position becomes the next start. For example, dragStartTime
                        // 30000, base 0 and landing at 45000 give 15000.
                        if (dragAtEnd && dragToEnd) {
                            dragAtEnd = true;
                        } else {
                            long totalDragTime = basePosition + currentPosition - dragStartTime;
                            this.player.setTotalDragTime(totalDragTime);
                            logDebug("total drag time" + totalDragTime);
                            dragAtEnd = dragToEnd;
                            dragging = true;
                            dragStartTime = currentPosition;
                        }
                    }
                }
            }

            @Override
            public void onError(VideoInfo player) {
                if (!this.player.isInvalid()) {
                    reportEvent(this.player, "video_fail", "video_fail");
                    // An error clears started, so nothing more is reported until a new start or
                    // prepare.
                    started = false;
                }
            }

            @Override
            public void onProgress(VideoInfo player, long current, long total) {

                if (!this.player.isInvalid()) {
                    // A backward move, or a jump of more than 1, starts a new stretch based at the
                    // new position. For example, ticks 1 to 5 leave [5]. A jump to 20 makes it [5,
                    // 0] with base 20, and a tick at 21 makes it [5, 1].
                    if (current - lastProgress < 0 || current - lastProgress > 1) {
                        progressBase = current;
                        progressMarks.add(0L);
                    }
                    // Covers progress that arrives before any onStart has seeded the list.
                    if (progressMarks.size() == 0) {
                        progressMarks.add(0L);
                    }

                    progressMarks.set(progressMarks.size() - 1, current - progressBase);
                    lastProgress = current;
                    reportProgress(this.player, current, total);
                }
            }


            @Override
            public void onMobileDataTipClick(VideoInfo player) {
                new StatEventBuilder(208).send();
            }

            @Override
            public void onMobileDataPlayAllowed() {
               // The playTag user property records whether mobile data playback was allowed
               // ("yes") or cancelled ("no").
               Analytics.setUserProperty(VideoManager.getContext(), playTag,"yes");
            }

            @Override
            public void onMobileDataPlayCancelled() {
                Analytics.setUserProperty(VideoManager.getContext(), playTag,"no");
                new StatEventBuilder(3105).send();
            }

            public void onQualityChanged(VideoInfo player, int oldQuality, int newQuality) {
                // These stat callbacks use the argument rather than the stored player, and they
                // need it to have a doc.
                if (player != null && player.getDoc() != null) {
                    ContentValues values = new ContentValues();
                    values.put("src_quality", oldQuality);
                    values.put("to_quality", newQuality);
                    new StatEventBuilder(212)
                            .setSource(getSourceType(player))
                            .setDocId(player.getDoc().docId)
                            .setValues(values)
                            .send();
                }
            }

            public void onPageEnter(VideoInfo player) {
                if (player != null && player.getDoc() != null) {
                    new StatEventBuilder(3221)
                            .setDocId(player.getDoc().docId)
                            .setSource(getSourceType(player))
                            .send();
                }
            }

            public void onPageLeave(VideoInfo player) {
                if (player != null && player.getDoc() != null) {
                    new StatEventBuilder(3222)
                            .setDocId(player.getDoc().docId)
                            .setSource(getSourceType(player))
                            .send();
                }
            }

            public void onCommentOpen(VideoInfo player) {
                if (player != null && player.getDoc() != null) {
                    // Opening or closing comments also flags a loading, unless loading metrics are
                    // being skipped.
                    if (!skipLoading) {
                        loading = true;
                    }
                    new StatEventBuilder(210)
                            .setSource(34)
                            .setDocId(player.getDoc().docId)
                            .send();
                }
            }

            public void onCommentClose(VideoInfo player) {
                if (player != null && player.getDoc() != null) {
                    if (!skipLoading) {
                        loading = true;
                    }
                    new StatEventBuilder(211)
                            .setSource(34)
                            .setDocId(player.getDoc().docId)
                            .send();
                }
            }

            public void onAdPlayed(VideoInfo player) {
                // The playable check comes first because every playable ad also passes isAdDoc and
                // would otherwise be reported as played.
                if (isAdPlayable(player)) {
                    AdCardConfig.reportAdPlayable(getAdDoc(player));
                } else if (isAdDoc(player)) {
                    AdCardConfig.reportAdPlayed(getAdDoc(player));
                }
            }

            @Override
            public void onCancel(VideoInfo player) {
            }

            @Override
            public boolean onIntercept(VideoInfo player) {
                return false;
            }


            public void onAdEvent(VideoInfo player, String event) {
                if (isAdDoc(player)) {
                    AdCardConfig.reportAdExtra(getAdDoc(player), event);
                }
            }

            @Override
            public void onPlaylistChanged(NewsItem doc, List<NewsItem> relatedNews) {
                // Any exception while building or sending the log is printed and swallowed.
                try {
                    JSONArray objectJSONArray = new JSONArray();
                    if (relatedNews != null && !relatedNews.isEmpty()) {
                        String channelId = null;
                        // The loop starts at 1, so the first entry is never included. pos is the
                        // index in relatedNews, and channelId is the first non-empty one met.
                        for (int i = 1; i < relatedNews.size(); i++) {
                            NewsItem src = relatedNews.get(i);
                            if (TextUtils.isEmpty(channelId)) {
                                channelId = src.channelId;
                            }
                            if (src instanceof ArticleCard2) {
                                JSONObject object = new JSONObject();
                                object.put("docid", src.docId);
                                object.put("pos", String.valueOf(i));
                                object.put("factor", src.factor);
                                object.put("trans_info", JsonUtil.toJsonValue(src.transInfo));
                                objectJSONArray.put(object);
                            }
                        }
                        // The log is sent whenever the list is non-empty, even if no ArticleCard2
                        // entry was added. With a single entry, channelId stays null.
                        RealtimeLogRequest viewRequest = new RealtimeLogRequest(null);
                        viewRequest.logViewDoc(doc, ClickThrottle.getDate(), channelId,objectJSONArray, "video_live","relatedNewsInline", "");
                        viewRequest.send();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            private int getSourceType(VideoInfo player) {
                // Returns 34 for article scroll or stick, 87 for immersive, and 17 otherwise.
                return isArticleScroll(player) ? 34 :
                        (player.getCategory() == VideoCategory.IMMERSE ? 87 :
                                17);
            }

            // Clears the second-mark state only. The quartile flags survive, so quartiles fire at
            // most once per onStart even across seeks.
            private void resetFlags() {
                reportedS5 = false;
                reportedS15 = false;
                reportedS30 = false;
                reportedSNodes = null;
                sReportedCount = 0;
            }

            private void reportProgress(VideoInfo player, long current, long total) {

                // Only ad videos produce progress events.
                if (isAdVideo(player)) {

                    // The marks are truncated from total. For example, total 103 gives 25, 51 and
                    // 77. The first two fire at equality, while the third needs current strictly
                    // above 77.
                    int secondQuartile = (int) (0.5 * (double) total);
                    int thirdQuartile = (int) (0.75 * (double) total);
                    int firstQuartile = (int) (0.25 * (double) total);
                    if (!reportedFirstQuartile && firstQuartile <= current) {
                        reportEvent(player, "first_quartile", "first_quartile");
                        reportedFirstQuartile = true;
                        logDebug("mHasReportFirstQuartile" +
                                reportedFirstQuartile);
                    }

                    if (!reportedMidpoint && secondQuartile <= current) {
                        reportEvent(player, "midpoint", "midpoint");
                        reportedMidpoint = true;
                        logDebug("mHasReportMidPoint" + reportedMidpoint);
                    }

                    if (!reportedThirdQuartile && thirdQuartile < current) {
                        reportEvent(player, "third_quartile", "third_quartile");
                        reportedThirdQuartile = true;
                        logDebug("mHasReportThirdQuartile" +
                                reportedThirdQuartile);

                    }

                    if (player.getDoc() instanceof AdvertisementCard) {


                        // The arrays are rebuilt after each resetFlags. A threshold equal to 5, 15
                        // or 30 sets the matching fixed flag, so that mark is reported once, as
                        // sN. With no sN URLs the arrays stay null and sN reporting is skipped.
                        if  (sThresholds == null || reportedSNodes == null) {
                            AdvertisementCard adCard = (AdvertisementCard) player.getDoc();
                            if (adCard.sNMonitorUrls != null && !adCard.sNMonitorUrls.isEmpty()) {
                                int length = adCard.sNMonitorUrls.size();
                                sThresholds = new int[length];
                                reportedSNodes = new boolean[length];
                                for (int i = 0; i < length; i++) {
                                    int threshold = adCard.sNMonitorUrls.get(i).seconds;
                                    sThresholds[i] = threshold;
                                    if (threshold == s5Threshold) {
                                        reportedS5 = true;
                                    } else if (threshold == s15Threshold) {
                                        reportedS15 = true;
                                    } else  if  (threshold == s30Threshold) {
                                        reportedS30 = true;
                                    }
                                }
                            }
                        }

                        // At most 3 sN events are sent between resets, and at most one per tick
                        // because of the break. A mark fires only at its threshold or at most 1
                        // past it. For example, threshold 10 fires at 10 or 11, but not after a
                        // jump straight to 12.
                        if (sReportedCount < 3 && reportedSNodes != null) {
                            for (int i = 0; sThresholds != null && i < sThresholds.length; i++) {
                                int threshold = sThresholds[i];
                                if (!reportedSNodes[i] && threshold <= current && current - threshold <= 1) {
                                    reportedSNodes[i] = true;
                                    sIndex = i;
                                    sReportedCount ++;
                                    reportEvent(player, "sN", String.valueOf(threshold));
                                    logDebug("setProgress:mHasReportS" + threshold + true);
                                    break;
                                }
                            }
                        }

                    }
                    // The fixed marks use the same one-unit window, so a seek that lands well past
                    // a mark skips it.
                    if (!reportedS5 && s5Threshold <= current && current - s5Threshold <= 1) {
                        reportEvent(player, "s5", "s5");
                        reportedS5 = true;
                        logDebug("setProgress:mHasReportS5" + reportedS5);
                    }

                    if (!reportedS15 && s15Threshold <= current && current - s15Threshold <= 1) {
                        reportEvent(player, "s15", "s15");
                        reportedS15 = true;
                        logDebug("setProgress:mHasReportS15" + reportedS15);
                    }

                    if (!reportedS30 && s30Threshold <= current && current - s30Threshold <= 1) {
                        reportEvent(player, "s30", "s30");
                        reportedS30 = true;
                        logDebug("setProgress:mHasReportS30" + reportedS30);
                    }

                }

            }

            private void reportEvent(VideoInfo player, String eventName, String label) {
                if (null == player) {
                    return;
                }

                NewsItem doc = player.getDoc();
                if (null == doc) {
                    return;
                }

                // report only once the video has started
                if (!started) {
                    return;
                }

                // A value of -1 means the position is unknown. If getCurrentPosition throws, both
                // the ad and article branches are skipped, though the fail stat below can still be
                // sent.
                long current = -1;
                long duration;

                try {
                    current = player.getCurrentPosition();

                    // Integer.MAX_VALUE marks a finish. The ad branch then uses getPriority as
                    // recordStatus, and the article branch uses the card duration minus the base.
                    if (eventName.equals("video_finish")) {
                        current = Integer.MAX_VALUE;
                    }
                } catch (Exception ignored) {

                }

                if (current != -1) {
                    if (doc instanceof AdvertisementCard) {
                        AdvertisementCard adCard = (AdvertisementCard) doc;
                        if (current == Integer.MAX_VALUE) {
                            // recordStatus carries the position only for the reportAdEvent call
                            // and is reset to 0 right after.
                            adCard.recordStatus = adCard.getPriority();
                        } else {
                            adCard.recordStatus = (int) current;
                        }
                        if ("sN".equals(eventName)) {
                            HashMap<String, String> extra = new HashMap<>();
                            extra.put("N", label);
                            AdCardConfig.reportAdEvent(adCard, eventName, true, extra);
                        } else {
                            AdCardConfig.reportAdEvent(adCard, eventName, true);
                        }
                        adCard.recordStatus = 0;

                        if ("video_finish".equals(eventName)) {
                            AdReporter2.reportUrls(adCard.finishMonitorUrls, String.valueOf(adCard.getAdId()),
                                    false);
                        } else if ("first_quartile".equals(eventName)) {
                            AdReporter2.reportUrls(adCard.firstMonitorUrls, String.valueOf(adCard.getAdId()),
                                    false);
                        } else if ("midpoint".equals(eventName)) {
                            AdReporter2.reportUrls(adCard.midMonitorUrls, String.valueOf(adCard.getAdId()),
                                    false);
                        } else if ("third_quartile".equals(eventName)) {
                            AdReporter2.reportUrls(adCard.thirdMonitorUrls, String.valueOf(adCard.getAdId()),
                                    false);
                        } else if ("s5".equals(eventName)) {
                            AdReporter2.reportUrls(adCard.s5MonitorUrls, String.valueOf(adCard.getAdId()),
                                    false);
                        } else if ("s15".equals(eventName)) {
                            AdReporter2.reportUrls(adCard.s15MonitorUrls, String.valueOf(adCard.getAdId()),
                                    false);
                        }
                        else if ("s30".equals(eventName)) {
                            AdReporter2.reportUrls(adCard.s30MonitorUrls, String.valueOf(adCard.getAdId()),
                                    false);
                        } else if ("sN".equals(eventName)) {
                            // sIndex was set by reportProgress just before it sent "sN", which is
                            // the only place that event name comes from.
                            AdReporter2.reportUrls(adCard.sNMonitorUrls.get(sIndex).urls, String.valueOf(adCard.getAdId()),
                                    false);
                        }

                        logDebug("advertisementReport: reportEvent event:" + eventName + " playtime = " + current);
                    } else if (doc instanceof ArticleCard2) {
                        ArticleCard2 card = (ArticleCard2) doc;
                        ContentValues values = buildValues(this.player);
                        // video_end additionally adds docId and quality. The duration is the
                        // player's in both cases.
                        if (label.equals("video_end")) {
                            duration = player.getDuration();
                            values.put("docId", doc.docId);
                            values.put("quality", player.getQuality());
                        } else {
                            duration = player.getDuration();
                        }
                        values.put("duration", String.valueOf(duration));

                        // For example, card duration 120 with base 20 gives 100. Any result is
                        // then clamped to the range 0 to the player duration.
                        if (current == Integer.MAX_VALUE) {
                            current = card.duration - player.getBasePosition();
                        } else {
                            current = current - player.getBasePosition();
                        }

                        if (current < 0) {
                            current = 0;
                        }
                        if (current > player.getDuration()) {
                            current = player.getDuration();
                        }

                        values.put("playtime", String.valueOf(current));
                        // End and finish reports add the loading metrics unless they are skipped.
                        // skipLoading is then cleared, so one skip covers one playback end.
                        // video_play_duration is current multiplied by 1000.
                        if (label.equals("video_end") || label.equals("video_finish")) {

                            if (!skipLoading) {
                                values.put("video_play_duration", current * 1000);
                                values.put("video_process_loading", totalLoadingTime);
                                values.put("video_process_c_loading", loadingCount);
                                values.put("video_seeking",seeking?1:0);
                                values.put("video_partner", ExperimentConfig.getInstance().isXunleiEnabled() ? "cdn_xunlei": "cdn_default");
                            }
                            skipLoading = false;
                        }
                        reportOffline(label, values);
                        if (label.equals("video_end") || label.equals("video_finish")) {
                            // Sets pendingReport on the AccountManager instance before the
                            // realtime play log and the play-end stat are sent.
                            AccountManager.getInstance().pendingReport = true;
                            reportVideoPlay(card, doc.docId, current, player.getDuration(), player.getPlayIndex());
                            logDebug("readDocReport: " + label + " : " + values.toString());
                            reportPlayEnd(card, duration, current);
                        }
                    }
                }
                // The fail stat is sent for any doc type, but only after the null and started
                // checks above have passed.
                if ("video_fail".equalsIgnoreCase(eventName)
                        || "video_fail".equalsIgnoreCase(label)) {
                    new StatEventBuilder(3725)
                            .put("error_type", "play_error").send();
                }
            }

            private void reportPlayEnd(ArticleCard2 card, long duration, long current) {
                // The division is in double, so a zero duration gives Infinity, or NaN when
                // current is also 0.
                double progress = 1.0 * current / duration;
                if (card.pushInfo != null) {
                    ContentValues values = new ContentValues();
                    values.put("PT", card.pushInfo.pt);
                    values.put("PID", card.pushInfo.pid);
                    values.put("log", card.pushInfo.log);
                    values.put("rstype", card.pushInfo.rsType);
                    values.put("date", ClickThrottle.getDate());

                    StatEventBuilder builder = new StatEventBuilder(32)
                            .setSource(34)
                            .setDocId(card.docId)
                            .setTopicId(card.topicId)
                            .setProgress((int) current, (int) duration, progress)
                            .setValues(values);
                    // A non-empty subDocId replaces the numeric source 34 and sets the push-list
                    // action.
                    if (!TextUtils.isEmpty(card.pushInfo.subDocId)) {
                        builder.setSource(card.pushInfo.subDocId)
                                .setAction("clickPushListSubDoc");
                    }
                    builder.send();
                } else {
                    new StatEventBuilder(31)
                            .setSource(scene)
                            .setDocId(card.docId)
                            .setTopicId(card.topicId)
                            .setProgress((int) current, (int) duration, progress)
                            .send();
                }
            }

            private void reportOffline(String label, ContentValues values) {
                logDebug("offlineReport: " + label + " : " + values.toString());
                // Vertical videos go through the StatsReporter2 overload that takes the extra 49
                // argument.
                Analytics.trackEvent(null, label);
                if (isVerticalVideo(player)) {
                    StatsReporter2.report(getEventCode(label), getEventType(label), getFlowType(label),
                            values, 49, player != null ? player.getDoc() : null);
                } else {
                    StatsReporter2.report(getEventCode(label), getEventType(label), getFlowType(label),
                            values, player != null ? player.getDoc() : null);
                }
            }

            // Requires player.getDoc() to be non-null. Non-article docs get "doc" or "channel"
            // depending on the category.
            private ContentValues buildValues(VideoInfo player) {
                ContentValues values = new ContentValues();
                values.put("docId", player.getDoc().docId);
                if (player.getDoc() instanceof ArticleCard2) {
                    values.put("actionSrc", ((ArticleCard2) player.getDoc()).actionSource);
                } else {
                    if (isArticleScroll(player)) {
                        values.put("actionSrc", "doc");
                    } else {
                        values.put("actionSrc", "channel");
                    }
                }

                return values;
            }

            private boolean isArticleScroll(VideoInfo player) {
                VideoCategory category = player.getCategory();

                return category == VideoCategory.ARTICLE_SCROLL ||
                        category == VideoCategory.ARTICLE_STICK;
            }

            private boolean isVerticalVideo(VideoInfo player) {
                return player.getDoc() instanceof ArticleCard2 &&
                        ((ArticleCard2) player.getDoc()).dtype == 26;
            }

            private boolean isAdVideo(VideoInfo player) {
                if (null == player) {
                    return false;
                }
                VideoCategory category = player.getCategory();
                // A video counts as an ad either by category or by its own isAd flag.
                return (category == VideoCategory.AD_ARTICLE || category == VideoCategory.AD_FLOW
                        || category == VideoCategory.AD_LARGE || category == VideoCategory.VR
                        || category == VideoCategory.VR_FULL || player.isAd());
            }

            private boolean isAdDoc(VideoInfo player) {
                if (null == player || player.isInvalid()) {
                    return false;
                }
                // True when the player is itself an ad with an AdvertisementCard doc, or when it
                // has a valid parent whose doc is one.
                return (player.isAd() && player.getDoc() instanceof AdvertisementCard)
                        ||
                        (
                                player.getParentVideo() != null
                                        && !player.getParentVideo().isInvalid()
                                        && (player.getParentVideo().getDoc() instanceof AdvertisementCard)
                        );
            }

            private boolean isAdPlayable(VideoInfo video) {
                return isAdDoc(video) && video.getParentVideo() != null
                        && video.getParentVideo().getDoc() instanceof AdvertisementCard
                        && AdvertisementCard.isLianmeng((AdvertisementCard)
                        video.getParentVideo().getDoc());
            }

            private AdvertisementCard getAdDoc(VideoInfo player) {
                if (null == player || player.isInvalid()) {
                    return null;
                }

                // The player's own doc is preferred over the parent's, in the same order as
                // isAdDoc. Otherwise the result is null.
                if (player.isAd() && player.getDoc() instanceof AdvertisementCard) {
                    return (AdvertisementCard) player.getDoc();
                } else if ((player.getParentVideo() != null
                        && !player.getParentVideo().isInvalid()
                        && player.getParentVideo().getDoc() instanceof AdvertisementCard)){
                    return  (AdvertisementCard) player.getParentVideo().getDoc();
                }
                return null;
            }

            private boolean isNotAd(VideoInfo player) {
                return  player != null && !isAdVideo(player);
            }


            // Unknown labels fall back to 201, the same code as video_start.
            private int getEventCode(String eventName) {
                if ("video_start".equals(eventName)) {
                    return 201;
                }
                if ("video_pause".equals(eventName)) {
                    return 202;
                }
                if ("video_forward".equals(eventName)) {
                    return 206;
                } else if ("video_resume".equals(eventName)) {
                    return 203;
                } else if ("video_pause".equals(eventName)) {
                    return 202;
                } else if ("video_loading".equals(eventName)) {
                    return 204;
                } else if ("video_end".equals(eventName) || "video_finish".equals(eventName)) {
                    return 205;
                } else {
                    return 201;
                }
            }

            // Returns 2 for end, 3 for fail, 1 for start or finish, and 0 for anything else.
            private int getEventType(String eventName) {
                if ("video_end".equals(eventName)) {
                    return 2;
                } else if ("video_fail".equals(eventName)) {
                    return 3;
                } else if ("video_start".equals(eventName) ||
                        "video_finish".equals(eventName)) {
                    return 1;
                }
                return 0;
            }

            private int getFlowType(String eventName) {
                // The result depends only on the stored player, never on the label: 129 for
                // vertical, 34 for article scroll or stick, and 17 otherwise.
                return isVerticalVideo(player) ? 129 :
                        (isArticleScroll(player) ? 34 :
                                17);
            }

            private void reportVideoPlay(ArticleCard2 card, String docId, long current, long duration, int playIndex) {
                if (null == card) {
                    return;
                }
                RealtimeLogRequest request = new RealtimeLogRequest(null);
                // An empty actionSource falls back to "videoPlayer".
                String actionSrc = TextUtils.isEmpty(card.actionSource) ? "videoPlayer" : card.actionSource;
                request.logVideoPlay(docId, String.valueOf(card.contentType), card.cardSubType, card.scene,
                        current, duration, card.channelId, actionSrc, card.pageSource, card.factor,
                        card.playType, card.topicId, card.transInfo, String.valueOf(card.videoType),playIndex);
                request.send();

                if (card.needsPlayEvent()) {
                    // Send play event
                    new EventLogRequest(null).logEvent(card.playId, "EVENT_PLAY",
                            NetworkUtils.getNetworkTypeName());
                }

            }

            private void logDebug(String msg) {
                // Debug lines are written only when the Logger2 level is at or below Log.VERBOSE.
                if (Logger2.getLevel() <= Log.VERBOSE) {
                    Log.d(TAG, msg);
                }

            }
        };
    }
}
