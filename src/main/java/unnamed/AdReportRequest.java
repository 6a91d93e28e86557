/*
 * Builds the JSON body of a signed POST that reports one ad event, then writes it gzipped when the
 * task sends. A caller first invokes one of the report methods, and each of them replaces or
 * extends the shared reportJson. reportEvent is the common builder: reportLandingPage,
 * reportShare, reportDislike, reportAppStartDownload and reportSplashTime call it and then add
 * their own keys. reportFail and startsWithDigit build smaller objects that carry no ad. putField
 * and reportAudioSrc only add to the current object, so they must follow a report call. writeBody
 * later serializes that object, and handleResult keeps the server reply.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class AdReportRequest extends ApiRequestTask {
    /**
     * Event names for which reportEvent may take startAppStore from the ad's cached index. This
     * array is package-visible, unlike VIDEO_EVENTS.
     */
    static final String[] APP_EVENTS = {"app_start_download", "app_download_success", "app_install_success",
            "app_download_cancel", "app_download_fail", "app_start_install", "app_launch_start",
            "app_launch_success", "app_launch_fail"};
    /**
     * Events that add duration and playtime and may attach milestone monitor URLs through
     * putVideoMonitorUrls. video_loading and video_click are not in this list.
     */
    private static final String[] VIDEO_EVENTS = {"video_fail", "video_start", "video_pause", "video_finish",
            "video_end", "first_quartile", "midpoint", "third_quartile", "s5", "s15", "s30"};
    /**
     * Body being built. Each report method that starts a new event replaces it, so only the last
     * report made before writeBody is sent.
     */
    private JSONObject reportJson;
    private JSONObject responseJson;

    public AdReportRequest(String path, RequestListener listener) {
        super(listener);
        this.apiRequest = new ApiRequest(path, true);
        this.name = "adReport";
        this.apiRequest.setMethod("POST");
        this.apiRequest.setSigned(true);
        this.isPost = true;
        // Starts as an empty object, so putField and writeBody work even before any report call;
        // writeBody would then send an empty JSON object.
        this.reportJson = new JSONObject();
    }

    /**
     * Rebuilds reportJson from scratch for one event, so calling it discards any keys added
     * earlier. Common fields come first, then the event-specific ones: video fields, view counts,
     * splash click details, monitor URL arrays and deep links. A JSONException at any put stops
     * the build there, prints the trace and leaves a partly filled object. startAppStore is added
     * last, and only when AdCardConfig allows it for this ad.
     */
    public void reportEvent(AdvertisementCard ad, String event, String uuid) {
        this.reportJson = new JSONObject();
        try {
            this.reportJson.put("view_id", ad.sortTime);
            this.reportJson.put("aid", ad.getAdId());
            this.reportJson.put("eid", ad.getEventId());
            this.reportJson.put("tid", ad.getTopicId());
            this.reportJson.put("net", NetworkUtils.getCurrentNetworkType());
            // video_loading is checked only when the event is not a video event; it reports
            // lastModified under the loading key.
            if (isVideoEvent(event)) {
                this.reportJson.put("duration", ad.videoDuration);
                this.reportJson.put("playtime", ad.recordStatus);
                putVideoMonitorUrls(ad, event);
            } else if ("video_loading".equals(event)) {
                this.reportJson.put("loading", ad.lastModified);
            }
            // viewnum carries priorityLevel as num and retryCount as allnum.
            if ("viewnum".equals(event)) {
                this.reportJson.put("num", ad.priorityLevel);
                this.reportJson.put("allnum", ad.retryCount);
            }
            this.reportJson.put("event", event);
            this.reportJson.put("imei", "");
            // The imei key is left empty, while imeiMd5 carries the device value after
            // RequestIdEncoder.encode.
            this.reportJson.put("imeiMd5", RequestIdEncoder.encode(DeviceUtil.getImei()));
            this.reportJson.put("mac", DeviceUtil.getMac());
            this.reportJson.put("template", ad.getTemplate());
            this.reportJson.put("ex", ad.getExtraInfo());
            this.reportJson.put("pos", ad.getPosition());
            this.reportJson.put("dsp", ad.getDspName());
            this.reportJson.put("impId", ad.impId);
            this.reportJson.put("pageId", ad.pageId);
            this.reportJson.put("pn", ad.getPackageName());
            // The optional keys here and below are written only when they carry a value:
            // expireTime when positive, and docId, uuid and ip when their strings are non-empty.
            if (ad.getExpireTime() > 0) {
                this.reportJson.put("expireTime", ad.getExpireTime());
            }
            if (!TextUtils.isEmpty(ad.cacheKey)) {
                this.reportJson.put("docId", ad.cacheKey);
            }
            this.reportJson.put("adsfrom", ad.getAdsFrom());
            if (!TextUtils.isEmpty(uuid)) {
                this.reportJson.put("uuid", uuid);
            }
            String region = LocationHelper.getRegion();
            this.reportJson.put("region", region);
            this.reportJson.put("cityCode", LocationHelper.getCityCode());
            String clientIp = AdCardConfig.clientIp;
            if (!TextUtils.isEmpty(clientIp)) {
                this.reportJson.put("ip", clientIp);
            }
            // Non-splash ads repeat pageId as from_id; splash ads get their own block further
            // down.
            if (!(ad instanceof SplashAdInfo)) {
                this.reportJson.put("from_id", ad.pageId);
            }
            if (AdTemplate.AD_TP_107.value == ad.getTemplate()) {
                this.reportJson.put("position", 1);
            }
            if (!TextUtils.isEmpty(ad.cacheValue)) {
                this.reportJson.put("wemediaid", ad.cacheValue);
            }
            // userid comes from the current account and is added only when getFlag() returns true.
            if (ApiRequestTask.getFlag()) {
                Account2 account = AccountManager.getInstance().getAccount();
                this.reportJson.put("userid", account.userId);
            }
            if (ad instanceof SplashAdInfo) {
                this.reportJson.put("splash_type", ((SplashAdInfo) ad).version);
                // Splash click details are sent only for the view, click, skip and video_click
                // events.
                if ("view".equals(event) || "click".equals(event) || "skip".equals(event) || "video_click".equals(event)) {
                    try {
                        // The click type picks the target. Type 0 sends the encoded landing URL, 1
                        // the encoded channel name and id, and 2 the doc id. Any other value adds
                        // none of these but still adds image_url, type and display_type.
                        switch (((SplashAdInfo) ad).getClickType()) {
                            case 0:
                                this.reportJson.put("click_url", URLEncoder.encode(((SplashAdInfo) ad).getUrl(), "utf-8"));
                                break;
                            case 1:
                                this.reportJson.put("channel_name", URLEncoder.encode(((SplashAdInfo) ad).getChannelName(), "utf-8"));
                                this.reportJson.put("channel_id", ((SplashAdInfo) ad).getChannelId());
                                break;
                            case 2:
                                this.reportJson.put("doc_id", ((SplashAdInfo) ad).getDocId());
                                break;
                            default:
                                break;
                        }
                        // The empty catch below swallows any exception from these puts or encodes,
                        // so the keys after the failing step are simply missing.
                        this.reportJson.put("image_url", URLEncoder.encode(((SplashAdInfo) ad).getImage(), "utf-8"));
                        this.reportJson.put("type", ((SplashAdInfo) ad).getClickType());
                        this.reportJson.put("display_type", String.valueOf(((SplashAdInfo) ad).getDisplayMode()));
                    } catch (Exception e) {
                    }
                    // ad.version is read from the base card here; the session keys are skipped
                    // when it is 1. For a view event, push-splash data is added when pushSplash is
                    // set, and session_time only when version is 2.
                    if (ad.version != 1) {
                        this.reportJson.put("session", ad.version);
                        if ("view".equals(event)) {
                            AdStyleManager adStyleManager = AdStyleManager.getInstance();
                            if (((SplashAdInfo) ad).pushSplash) {
                                this.reportJson.put("push_splash_pb", adStyleManager.getPushPb());

                                String bucket = adStyleManager.getPushBucket();
                                if (!TextUtils.isEmpty(bucket)) {
                                    this.reportJson.put("push_splash_bucket", bucket);
                                }

                                this.reportJson.put("push_splash_session_time", adStyleManager.getPushSessionTime());
                            }
                            if (ad.version == 2) {
                                this.reportJson.put("session_time", adStyleManager.getSessionTime());
                            }
                        }
                    }
                }
            } else if ("view".equals(event) || "view_ns".equals(event) || "view_original".equals(event)) {
                // Non-splash view events carry displayCount as viewno.
                this.reportJson.put("viewno", ad.displayCount);
            }
            if ("view".equals(event) || "view_ns".equals(event) || "view_original".equals(event)) {
                // Monitor URL lists are attached only when non-empty. Ads for which
                // AdvertisementCard.isLianmeng is true send their view URLs unchanged; the others
                // pass each URL through AdReporter2.toMonitorUrl with the ad id.
                if (ad.viewMonitorUrls != null && ad.viewMonitorUrls.length > 0) {
                    JSONArray array = new JSONArray();
                    for (String item : ad.viewMonitorUrls) {
                        if (AdvertisementCard.isLianmeng(ad)) {
                            array.put(item);
                        } else {
                            array.put(AdReporter2.toMonitorUrl(item, String.valueOf(ad.getAdId()), true));
                        }
                    }
                    this.reportJson.put("viewmonitor_urls", array);
                }
            } else if ("click".equals(event) || "reserve".equals(event) || "video_click".equals(event)) {
                // Unlike view URLs, every click URL is passed through toMonitorUrl, whatever the
                // ad's source.
                if (ad.clickMonitorUrls != null && ad.clickMonitorUrls.length > 0) {
                    JSONArray array = new JSONArray();
                    for (String url : ad.clickMonitorUrls) {
                        array.put(AdReporter2.toMonitorUrl(url, String.valueOf(ad.getAdId()), true));
                    }
                    this.reportJson.put("clickmonitor_urls", array);
                }
                if (!TextUtils.isEmpty(ad.getDeepLinkUrl())) {
                    // A deep link is reported for every non-splash ad that has one, but for splash
                    // ads only when the config manager enables deep links. An encoding failure
                    // just drops the key.
                    if (!(ad instanceof SplashAdInfo) || AdConfigManager.getInstance().isDeepLinkEnabled()) {
                        try {
                            this.reportJson.put("deeplinkUrl", URLEncoder.encode(ad.getDeepLinkUrl(), "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Returning here skips only startAppStore; every earlier key is already in reportJson.
            if (!AdCardConfig.isStartAppStoreEnabled(ad)) {
                return;
            }
            // App events prefer the cached index when one has been set
            int startAppStore;
            if (isAppEvent(event)) {
                // -1 means no cached index. For example, cachedIndex 2 on app_download_success
                // reports 2, while the same ad on a click event reports getStartAppStore().
                if (ad.cachedIndex == -1) {
                    startAppStore = ad.getStartAppStore();
                } else {
                    startAppStore = ad.cachedIndex;
                }
            } else {
                startAppStore = ad.getStartAppStore();
            }
            this.reportJson.put("startAppStore", startAppStore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear, case-sensitive scan of APP_EVENTS; a null event matches nothing and returns false.
     */
    private boolean isAppEvent(String event) {
        for (String appEvent : APP_EVENTS) {
            if (appEvent.equals(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same exact match, done against VIDEO_EVENTS.
     */
    private boolean isVideoEvent(String event) {
        for (String videoEvent : VIDEO_EVENTS) {
            if (videoEvent.equals(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds at most one monitor array, chosen by event. video_start, video_finish, the three
     * quartile events, s5, s15 and s30 each map to their own ad field and key, while events such
     * as video_pause add nothing. Every URL is rewritten with toMonitorUrl. Any exception is
     * printed and ends the method, keeping what was already put.
     */
    private void putVideoMonitorUrls(AdvertisementCard ad, String event) {
        try {
            if ("video_start".equals(event)) {
                if (ad.playMonitorUrls != null && ad.playMonitorUrls.length > 0) {
                    JSONArray array = new JSONArray();
                    for (String url : ad.playMonitorUrls) {
                        array.put(AdReporter2.toMonitorUrl(url, String.valueOf(ad.getAdId()), true));
                    }
                    this.reportJson.put("playMonitorUrls", array);
                }
            } else if ("video_finish".equals(event)) {
                if (ad.finishMonitorUrls != null && ad.finishMonitorUrls.length > 0) {
                    JSONArray array = new JSONArray();
                    for (String url : ad.finishMonitorUrls) {
                        array.put(AdReporter2.toMonitorUrl(url, String.valueOf(ad.getAdId()), true));
                    }
                    this.reportJson.put("finishMonitorUrls", array);
                }
            } else if ("first_quartile".equals(event)) {
                if (ad.firstMonitorUrls != null && ad.firstMonitorUrls.length > 0) {
                    JSONArray array = new JSONArray();
                    for (String url : ad.firstMonitorUrls) {
                        array.put(AdReporter2.toMonitorUrl(url, String.valueOf(ad.getAdId()), true));
                    }
                    this.reportJson.put("firstMonitorUrls", array);
                }
            } else if ("midpoint".equals(event)) {
                if (ad.midMonitorUrls != null && ad.midMonitorUrls.length > 0) {
                    JSONArray array = new JSONArray();
                    for (String url : ad.midMonitorUrls) {
                        array.put(AdReporter2.toMonitorUrl(url, String.valueOf(ad.getAdId()), true));
                    }
                    this.reportJson.put("midMonitorUrls", array);
                }
            } else if ("third_quartile".equals(event)) {
                if (ad.thirdMonitorUrls != null && ad.thirdMonitorUrls.length > 0) {
                    JSONArray array = new JSONArray();
                    for (String url : ad.thirdMonitorUrls) {
                        array.put(AdReporter2.toMonitorUrl(url, String.valueOf(ad.getAdId()), true));
                    }
                    this.reportJson.put("thirdMonitorUrls", array);
                }
            } else if ("s5".equals(event)) {
                if (ad.s5MonitorUrls != null && ad.s5MonitorUrls.length > 0) {
                    JSONArray array = new JSONArray();
                    for (String url : ad.s5MonitorUrls) {
                        array.put(AdReporter2.toMonitorUrl(url, String.valueOf(ad.getAdId()), true));
                    }
                    this.reportJson.put("s5MonitorUrls", array);
                }
            } else if ("s15".equals(event)) {
                if (ad.s15MonitorUrls != null && ad.s15MonitorUrls.length > 0) {
                    JSONArray array = new JSONArray();
                    for (String url : ad.s15MonitorUrls) {
                        array.put(AdReporter2.toMonitorUrl(url, String.valueOf(ad.getAdId()), true));
                    }
                    this.reportJson.put("s15MonitorUrls", array);
                }
            } else if ("s30".equals(event) && ad.s30MonitorUrls != null && ad.s30MonitorUrls.length > 0) {
                JSONArray array = new JSONArray();
                for (String url : ad.s30MonitorUrls) {
                    array.put(AdReporter2.toMonitorUrl(url, String.valueOf(ad.getAdId()), true));
                }
                this.reportJson.put("s30MonitorUrls", array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reportEvent must run first because it replaces reportJson; cid and the encoded url are then
     * added to the new object. A JSON or encoding failure leaves the event report without them.
     */
    public void reportLandingPage(AdvertisementCard ad, long cid, String url, String uuid) {
        reportEvent(ad, "landing_page", uuid);
        try {
            this.reportJson.put("cid", cid);
            this.reportJson.put("url", URLEncoder.encode(url, "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as reportLandingPage, plus share_source.
     */
    public void reportShare(AdvertisementCard ad, long cid, String url, String uuid, int shareSource) {
        reportEvent(ad, "share", uuid);
        try {
            this.reportJson.put("cid", cid);
            this.reportJson.put("url", URLEncoder.encode(url, "UTF-8"));
            this.reportJson.put("share_source", shareSource);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only adds to the current reportJson, so call it after the report method for the event. An
     * empty sourceTag adds nothing.
     */
    public void reportAudioSrc(AdvertisementCard ad) {
        if (!TextUtils.isEmpty(ad.sourceTag)) {
            putField("audio_src", ad.sourceTag);
        }
    }

    /**
     * The position argument is passed as reportEvent's uuid, so it appears under uuid only when
     * non-empty. dr holds reason, and the reason key holds detail.
     */
    public void reportDislike(AdvertisementCard ad, String position, String reason, String detail) {
        reportEvent(ad, "dislike", position);
        try {
            this.reportJson.put("dr", reason);
            this.reportJson.put("reason", detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh object with no ad fields; here the encoded device value goes under imei
     * itself. splashType must parse as an integer. If it does not, Integer.valueOf throws, the
     * generic catch prints it, and every key except splash_type is already set.
     */
    public void reportFail(String msg, String splashType, String uuid) {
        this.reportJson = new JSONObject();
        try {
            this.reportJson.put("net", NetworkUtils.getCurrentNetworkType());
            this.reportJson.put("imei", RequestIdEncoder.encode(DeviceUtil.getImei()));
            this.reportJson.put("mac", DeviceUtil.getMac());
            this.reportJson.put("event", "fail");
            if (!TextUtils.isEmpty(uuid)) {
                this.reportJson.put("uuid", uuid);
            }
            String region = LocationHelper.getRegion();
            this.reportJson.put("region", region);
            this.reportJson.put("cityCode", LocationHelper.getCityCode());
            String clientIp = AdCardConfig.clientIp;
            if (!TextUtils.isEmpty(clientIp)) {
                this.reportJson.put("ip", clientIp);
            }
            this.reportJson.put("fail_reason", msg);
            this.reportJson.put("splash_type", Integer.valueOf(splashType));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a back event with no ad. Unlike reportFail, it sends DeviceUtil.getDeviceId() under
     * imei and has no uuid.
     */
    public void startsWithDigit(@NonNull String back_source) {
        this.reportJson = new JSONObject();
        try {
            this.reportJson.put("net", NetworkUtils.getCurrentNetworkType());
            this.reportJson.put("imei", DeviceUtil.getDeviceId());
            this.reportJson.put("mac", DeviceUtil.getMac());
            this.reportJson.put("event", "back");
            String region = LocationHelper.getRegion();
            this.reportJson.put("region", region);
            this.reportJson.put("cityCode", LocationHelper.getCityCode());
            String clientIp = AdCardConfig.clientIp;
            if (!TextUtils.isEmpty(clientIp)) {
                this.reportJson.put("ip", clientIp);
            }
            this.reportJson.put("back_source", back_source);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an ad, reportEvent replaces the object just created and supplies all the common fields;
     * without one, a minimal set like reportFail's is built. All ten timing keys must be present
     * and parse as integers, because a missing or malformed value throws before any timing key is
     * added. Durations are added only when positive and flags only when not -1.
     */
    public void reportSplashTime(AdvertisementCard ad, Map<String, String> timeMap, String uuid) {
        this.reportJson = new JSONObject();
        try {
            if (ad != null) {
                reportEvent(ad, "splashtime", uuid);
            } else {
                this.reportJson.put("net", NetworkUtils.getCurrentNetworkType());
                this.reportJson.put("imei", RequestIdEncoder.encode(DeviceUtil.getImei()));
                this.reportJson.put("mac", DeviceUtil.getMac());
                this.reportJson.put("event", "splashtime");
                if (!TextUtils.isEmpty(uuid)) {
                    this.reportJson.put("uuid", uuid);
                }
                String region = LocationHelper.getRegion();
                this.reportJson.put("region", region);
                this.reportJson.put("cityCode", LocationHelper.getCityCode());
                String clientIp = AdCardConfig.clientIp;
                if (!TextUtils.isEmpty(clientIp)) {
                    this.reportJson.put("ip", clientIp);
                }
            }
            int splashOpen = Integer.valueOf(timeMap.get("splash_open_time"));
            int splashRequest = Integer.valueOf(timeMap.get("splash_request_time"));
            int splashDownload = Integer.valueOf(timeMap.get("splash_download_time"));
            int splashPresent = Integer.valueOf(timeMap.get("splash_present_time"));
            int splashTotal = Integer.valueOf(timeMap.get("splash_total_time"));
            int splashNoad = Integer.valueOf(timeMap.get("splash_noad_time"));
            int isCache = Integer.valueOf(timeMap.get("is_cache"));
            int realtime = Integer.valueOf(timeMap.get("is_realtime"));
            int statusRequest = Integer.valueOf(timeMap.get("request_status"));
            int statusDownload = Integer.valueOf(timeMap.get("download_status"));
            if (splashOpen > 0) {
                this.reportJson.put("splash_open_time", splashOpen);
            }
            if (splashRequest > 0) {
                this.reportJson.put("splash_request_time", splashRequest);
                // request_status and download_status go in only alongside their positive
                // durations. For example, splash_request_time 0 with request_status 1 drops both
                // keys, while 120 with -1 sends only the time.
                if (statusRequest != -1) {
                    this.reportJson.put("request_status", statusRequest);
                }
            }
            if (splashDownload > 0) {
                this.reportJson.put("splash_download_time", splashDownload);
                if (statusDownload != -1) {
                    this.reportJson.put("download_status", statusDownload);
                }
            }
            if (isCache != -1) {
                this.reportJson.put("is_cache", isCache);
            }
            if (realtime != -1) {
                this.reportJson.put("is_realtime", realtime);
            }
            if (splashPresent > 0) {
                this.reportJson.put("splash_present_time", splashPresent);
            }
            if (splashTotal > 0) {
                this.reportJson.put("splash_total_time", splashTotal);
            }
            if (splashNoad > 0) {
                this.reportJson.put("splash_noad_time", splashNoad);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * app_start_download is in APP_EVENTS, so startAppStore may come from cachedIndex; the
     * download source is then added.
     */
    public void reportAppStartDownload(AdvertisementCard ad, int downloadSource, String uuid) {
        reportEvent(ad, "app_start_download", uuid);
        try {
            this.reportJson.put("app_download_source", downloadSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or overwrites one string key on the current object. A later report call that rebuilds
     * reportJson discards it.
     */
    public void putField(String key, String value) {
        try {
            this.reportJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleResult(JSONObject json) {
        this.responseJson = json;
    }

    @Override
    protected int writeBody(OutputStream outputStream) throws TaskRejectedException {
        // A null object writes nothing and returns 0. Otherwise the JSON text is turned into bytes
        // with the platform default charset and handed to writeGzipBody, whose return value is
        // passed back.
        if (this.reportJson != null) {
            String contents;
            JSONObject json = this.reportJson;
            if (json instanceof JSONObject) {
                contents = NBSJSONObjectInstrumentation.toString(json);
            } else {
                contents = json.toString();
            }
            byte[] body = contents.getBytes();
            int ret = writeGzipBody(outputStream, body);
            // The plain JSON is logged only when debugLog is on, after the write.
            if (AdCardConfig.debugLog) {
                Logger2.log("YdLogAdvertisement", contents);
            }
            return ret;
        }
        return 0;
    }
}
