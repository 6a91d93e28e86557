package unnamed;

import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every log method writes into the shared params object, and writeBody later serializes it as the
 * POST body. Some methods add to what the constructor put in params. openByDeepLink, openByApkMeta
 * and the three wemedia methods instead replace params with a fresh object.
 * logOpenByUriSchemeStart, mergeContentValues and logOpenByUriScheme adopt a caller's JSONObject
 * when one is given. Because keys are overwritten, calling two log methods on one instance leaves
 * the last value of each shared key, such as subType.
 */
@NBSInstrumented
public class RealtimeLogRequest extends ApiRequestTask {
    /**
     * Evaluated once, when the class is loaded, so a later change to the "YdLogRealtime" log level
     * does not affect instances created afterwards.
     */
    public static boolean logEnabled = Logger2.isLoggable("YdLogRealtime", 2);
    /**
     * Accumulates every field reported by this request. It is reassigned, not only mutated, by
     * several methods, so any reference held elsewhere may stop being the object that gets sent.
     */
    JSONObject params = new JSONObject();
    /**
     * Guards the debug print in writeBody so the body is printed at most once per instance,
     * however many times writeBody runs.
     */
    boolean logged = false;

    public RealtimeLogRequest(RequestListener listener) {
        super(listener);
        // Every instance targets the same "proxy/real-time-log" endpoint. Only the JSON in params
        // distinguishes one kind of event from another.
        apiRequest = new ApiRequest("proxy/real-time-log");
        name = "read-doc-report";
        // always post for this request
        apiRequest.setMethod("POST");
        isPost = true;

        // The constructor seeds params with bucket_id and bundle_version, plus userid only when
        // ApiRequestTask.getFlag() is true. Methods that reset params drop these seeded keys, and
        // openByDeepLink re-adds only bucket_id.
        apiRequest.setEnabled(true);
        logged = false;
        try {
            params.put("bucket_id", ExperimentConfig.getInstance().getBucketId());
            if (ApiRequestTask.getFlag()) {
                Account2 account = AccountManager.getInstance().getAccount();
                params.put("userid", account.userId);
            }
            params.put("bundle_version", AppChannel.getChannel());

        } catch (JSONException e) {
            // A JSONException here is printed and swallowed, so the request is still built with
            // whatever keys were written before the failure.
            e.printStackTrace();
        }
    }

    /**
     * used for reading audio article.
     */
    public void logAudioPlay(String docId, String srcChannelId, String meta,
                             boolean isLoadSuccess, long jsLoadDuration, long pageLoadDuration, int srcType, String impId,
                             long timeElapsed, long audioLength, long startPos, String fmAudioId) {
        // The fixed values actionSrc "audioPlayer", subType "play" and ctype "audio" override any
        // caller-set keys of the same name. itemid is written as a second copy of docId.
        JsonUtil.putString(params, "docid", docId);
        JsonUtil.putString(params, "srcChannelid", srcChannelId);
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        JsonUtil.putString(params, "meta", meta);
        JsonUtil.putLong(params, "timeElapsed", timeElapsed);
        JsonUtil.putLong(params, "audioLength", audioLength);
        JsonUtil.putLong(params, "startPos", startPos);
        JsonUtil.putString(params, "fmAudioId", fmAudioId);
        JsonUtil.putBoolean(params, "isLoadSuccess", isLoadSuccess);
        JsonUtil.putLong(params, "jsLoadDuration", jsLoadDuration);
        JsonUtil.putLong(params, "pageLoadDuration", pageLoadDuration);
        JsonUtil.putInt(params, "srcType", srcType);
        JsonUtil.putString(params, "actionSrc", "audioPlayer");
        JsonUtil.putString(params, "subType", "play");
        JsonUtil.putString(params, "ctype", "audio");
        JsonUtil.putString(params, "impid", impId);
        JsonUtil.putString(params, "itemid", docId);
    }

    public void logVideoPlay(String docId, String srcChannelId, String pageId, String meta, long timeElapsed, long duration,
                             String impId, String actionSrc, String mashType, String factor, String playType, String ctype, String transInfo, String videoType, int loopCount) {
        // Fills play-event keys on top of the constructor's seed values. The same figures are
        // written twice: duration as "duration" and "total_length", and timeElapsed as
        // "timeElapsed" and "complete_length".
        JsonUtil.putString(params, "docid", docId);
        JsonUtil.putString(params, "srcChannelid", srcChannelId);
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        JsonUtil.putString(params, "meta", meta);
        JsonUtil.putLong(params, "duration", duration);
        JsonUtil.putLong(params, "timeElapsed", timeElapsed);
        JsonUtil.putString(params, "actionSrc", actionSrc);
        JsonUtil.putString(params, "subType", "play");
        // An empty or null ctype falls back to "video_live", so the ctype key is written on every
        // path.
        if (TextUtils.isEmpty(ctype)) {
            JsonUtil.putString(params, "ctype", "video_live");
        } else {
            JsonUtil.putString(params, "ctype", ctype);
        }
        JsonUtil.putString(params, "pageid", pageId);
        JsonUtil.putString(params, "impid", impId);
        JsonUtil.putString(params, "itemid", docId);
        if (!TextUtils.isEmpty(mashType)) {
            JsonUtil.putString(params, "mashtype", mashType);
        }
        JsonUtil.putLong(params, "total_length", duration);
        JsonUtil.putLong(params, "complete_length", timeElapsed);
        // The rate is timeElapsed over duration in double arithmetic. For example, 45 over 180
        // gives 0.25. When duration is 0, Java yields Infinity, or NaN when timeElapsed is also 0,
        // instead of throwing.
        JsonUtil.putDouble(params, "complete_rate", 1.0 * timeElapsed / duration);
        JsonUtil.putString(params, "factor", factor);
        JsonUtil.putJsonObject(params, "trans_info", JsonUtil.toJsonObject(transInfo));


        // searchid and eventid are read from the SearchTraceUtil singleton at the moment of the
        // call, not passed in by the caller.
        JsonUtil.putString(params, "searchid", SearchTraceUtil.getInstance().getCurrentWord());
        JsonUtil.putString(params, "eventid", SearchTraceUtil.getInstance().getCurEventId());

        if (!TextUtils.isEmpty(playType)) {
            JsonUtil.putString(params, "play_type", playType);
        }
        JsonUtil.putString(params, "video_type", videoType);
        // for loop video case, loop-count counts how many times the video get loop-played.
        if (loopCount != -1 && "micro".equalsIgnoreCase(videoType)) {
            JsonUtil.putInt(params, "loop_video_count", loopCount);
        }

        // last_page, taken from ThemeActionTracer's second-last value, is attached only for
        // immersive playback and only when that value is non-empty.
        if ("immersive".equalsIgnoreCase(playType)) {
            String lastPage = ThemeActionTracer.getInstance().getSecondLastValue();
            if (!TextUtils.isEmpty(lastPage)) {
                JsonUtil.putString(params, "last_page", lastPage);
            }
        }

    }

    public void logFendaClick(String docId, String srcChannelId, String pageId, String meta, long timeElapsed, String impId) {
        // Unlike the other click loggers, this one writes no date. It fixes subType to "clickDoc"
        // and ctype to "fenda".
        JsonUtil.putString(params, "docid", docId);
        JsonUtil.putString(params, "srcChannelid", srcChannelId);
        JsonUtil.putString(params, "pageid", pageId);
        JsonUtil.putString(params, "meta", meta);
        JsonUtil.putLong(params, "timeElapsed", timeElapsed);
        JsonUtil.putString(params, "impid", impId);
        JsonUtil.putString(params, "subType", "clickDoc");
        JsonUtil.putString(params, "ctype", "fenda");

    }

    public void logOpenByUriSchemeStart(String docId, NewsItem item, int srcType, String actionSrc, JSONObject paramsJson) {
        // When paramsJson is given, it becomes params itself. Later puts therefore also change the
        // caller's object, and the constructor's seeded keys are no longer in the body. The
        // subType written here is written again unconditionally a few lines below.
        if (paramsJson != null) {
            params = paramsJson;
            JsonUtil.putString(params, "subType", "openByURISchemeStart");
            JsonUtil.putString(params, "deviceId", DeviceUtil.getDeviceId());

        }
        JsonUtil.putInt(params, "srcType", srcType);
        JsonUtil.putString(params, "docid", docId);
        JsonUtil.putString(params, "subType", "openByURISchemeStart");
        JsonUtil.putString(params, "actionSrc", actionSrc);
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        // impid is written only when item is non-null. Otherwise any impid already in params stays
        // unchanged.
        if (item != null) {
            JsonUtil.putString(params, "impid", item.impId);

        }

    }


    public void mergeContentValues(JSONObject paramsJson,ContentValues values){


        // Repeats the adoption step of logOpenByUriSchemeStart, so the ContentValues are merged
        // into the caller's JSONObject when one is given, and into the existing params otherwise.
        if (paramsJson != null) {
            params = paramsJson;
            JsonUtil.putString(params, "subType", "openByURISchemeStart");
            JsonUtil.putString(params, "deviceId", DeviceUtil.getDeviceId());

        }
        if(values!=null){
            Set<String> set = values.keySet();
            Iterator<String> iterator = set.iterator();
            while(iterator.hasNext()){
                String item = iterator.next();
                // Keys that are empty and values that are null are skipped. Every other entry
                // overwrites a params key of the same name. A JSONException on one entry is
                // printed, and the loop goes on with the rest.
                if(!TextUtils.isEmpty(item)&&values.get(item)!=null){
                    try {
                        params.put(item, values.get(item));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    public void logOpenByUriScheme(String docId, NewsItem item, int srcType, String actionSrc, long timeElapsed, boolean isLoadSuccess,
                                   long jsLoadDuration, long pageLoadDuration, JSONObject paramsJson, int titleSn,int complete_length,int total_length) {
        // With paramsJson, subType is "openByURIScheme" and the caller's object becomes params.
        // Without it, the event is reported as "clickDoc" with the current search trace ids.
        if (paramsJson != null) {
            params = paramsJson;
            JsonUtil.putString(params, "subType", "openByURIScheme");
        }else{
            JsonUtil.putString(params, "subType", "clickDoc");
            JsonUtil.putString(params, "searchid", SearchTraceUtil.getInstance().getCurrentWord());
            JsonUtil.putString(params, "eventid", SearchTraceUtil.getInstance().getCurEventId());

        }
        JsonUtil.putString(params, "docid", docId);
        JsonUtil.putString(params, "itemid", docId);
        JsonUtil.putString(params, "actionSrc", actionSrc);

        JsonUtil.putInt(params, "srcType", srcType);
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        // timeElapsed is converted from milliseconds to whole seconds by integer division, so 2999
        // becomes 2 and anything under 1000 becomes 0.
        JsonUtil.putLong(params, "timeElapsed", timeElapsed / 1000);
        JsonUtil.putBoolean(params, "isLoadSuccess", isLoadSuccess);
        JsonUtil.putLong(params, "jsLoadDuration", jsLoadDuration);
        JsonUtil.putLong(params, "pageLoadDuration", pageLoadDuration);
        JsonUtil.putInt(params, "title_sn", titleSn);
        // Every item-derived key, including ctype and trans_info, is written only when item is
        // non-null. srcChannelid and chnId both receive item.channelId.
        if (item != null) {
            JsonUtil.putString(params, "groupFromId", item.groupFromId);
            JsonUtil.putString(params, "groupId", item.groupId);
            JsonUtil.putString(params, "from_id", item.fromId);
            JsonUtil.putString(params, "chnId", item.channelId);
            JsonUtil.putString(params, "srcChannelid", item.channelId);
            JsonUtil.putString(params, "impid", item.impId);
            JsonUtil.putString(params, "pageid", item.pageId);
            JsonUtil.putString(params, "meta", item.logMeta);
            JsonUtil.putString(params, "ctype", item.cardType);
            JsonUtil.putJsonObject(params, "trans_info", JsonUtil.toJsonObject(item.transInfo));

        }
        // The completion keys are skipped unless complete_length is at least 0 and total_length is
        // positive. For example, 30 of 120 writes a complete_rate of 0.25, while a total_length of
        // 0 writes none of the three keys.
        if(complete_length>=0&&total_length>0){
            JsonUtil.putInt(params, "total_length", total_length);
            JsonUtil.putInt(params, "complete_length", complete_length);
            JsonUtil.putDouble(params, "complete_rate", 1.0 * complete_length / total_length);
        }
    }

    public boolean logTimeElapsed(String actionSrc, String pageid, long timeElapsed) {
        // A zero duration leaves params untouched and returns false, so the caller can skip
        // sending. Any other value, including a negative one, is written and returns true.
        if (timeElapsed == 0) {
            return false;
        }
        JsonUtil.putString(params, "subType", "timeElapsed");
        JsonUtil.putString(params, "actionSrc", actionSrc);
        JsonUtil.putString(params, "pageid", pageid);
        JsonUtil.putLong(params, "timeElapsed", timeElapsed);
        return true;

    }

    public void logCloseWebView(String docId, String actionSrc, String meta, long timeElapsed, String impId) {
        JsonUtil.putString(params, "docid", docId);
        JsonUtil.putString(params, "actionSrc", actionSrc);
        JsonUtil.putString(params, "meta", meta);
        // As in logOpenByUriScheme, milliseconds are turned into whole seconds by integer
        // division, e.g. 1500 becomes 1.
        JsonUtil.putLong(params, "timeElapsed", timeElapsed / 1000);
        JsonUtil.putString(params, "subType", "closeWebView");
        JsonUtil.putString(params, "impid", impId);
        JsonUtil.putString(params, "itemid", docId);
    }

    public void logCardClick(String docId, String cType, String impId, String page_id) {
        // Card clicks use the keys "id", "page_id" and "cType", not the "docid", "pageid" and
        // "ctype" used by document events.
        JsonUtil.putString(params, "id", docId);
        JsonUtil.putString(params, "impid", impId);
        JsonUtil.putString(params, "page_id", page_id);
        JsonUtil.putString(params, "cType", cType);
        JsonUtil.putString(params, "subType", "clickCard");
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        // last_page is attached only for joke or picture cards, compared without regard to case,
        // and only when the tracer has a non-empty second-last value.
        if ("joke".equalsIgnoreCase(cType) || "picture".equalsIgnoreCase(cType)) {
            String lastPage = ThemeActionTracer.getInstance().getSecondLastValue();
            if (!TextUtils.isEmpty(lastPage)) {
                JsonUtil.putString(params, "last_page", lastPage);
            }
        }

    }

    public void logCardClickWithTheme(NewsItem newsItem, String src, NewsItem themeItem) {
        // Runs logCardClick first for the shared click keys, then adds the item's dtype, the
        // source and the card subtype.
        logCardClick(newsItem.docId, newsItem.cardType, newsItem.impId, newsItem.pageId);
        JsonUtil.putInt(params, "dtype", newsItem.dtype);
        JsonUtil.putString(params, "actionSrc", src);
        JsonUtil.putString(params, "cardSubType", newsItem.cardSubType);
        // A null themeItem fails the instanceof test, so the theme keys are written only for an
        // ItemSource. shareInfo is then dereferenced without a null check.
        if (themeItem instanceof ItemSource) {
            PageMeta shareInfo = ((ItemSource) themeItem).getShareInfo();
            JsonUtil.putString(params, "theme_name", shareInfo.name);
            JsonUtil.putString(params, "theme_type", shareInfo.type);
        }
    }

    public void logDocClickFromItem(NewsItem item) {
        // Unlike logCardClick, this attaches last_page for every card type whenever the tracer
        // value is non-empty.
        JsonUtil.putString(params, "docid", item.docId);
        JsonUtil.putString(params, "impid", item.impId);
        JsonUtil.putString(params, "page_id", item.pageId);
        JsonUtil.putString(params, "cType", item.cardType);
        JsonUtil.putString(params, "subType", "clickDoc");
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        String lastPage = ThemeActionTracer.getInstance().getSecondLastValue();
        if (!TextUtils.isEmpty(lastPage)) {
            JsonUtil.putString(params, "last_page", lastPage);
        }
    }

    public void logCardClickFromItem(NewsItem item) {
        // A null item writes nothing at all, so params keeps whatever keys it already had.
        if (item != null) {
            JsonUtil.putString(params, "id", item.docId);
            JsonUtil.putString(params, "impid", item.impId);
            JsonUtil.putString(params, "page_id", item.pageId);
            JsonUtil.putString(params, "cType", item.cardType);
            JsonUtil.putString(params, "subType", "clickCard");
            JsonUtil.putString(params, "display_scope", item.displayScope);
            JsonUtil.putString(params, "date", ClickThrottle.getDate());
            // last_page is added only when the item is a DocumentCard or an ArticleDetail.
            if (item instanceof DocumentCard || item instanceof ArticleDetail) {
                String lastPage = ThemeActionTracer.getInstance().getSecondLastValue();
                if (!TextUtils.isEmpty(lastPage)) {
                    JsonUtil.putString(params, "last_page", lastPage);
                }
            }
        }

    }

    public void logCardClickPics(String docId, String cType, int dtype, String impId, String page_id, String displayScope, String pics) {
        JsonUtil.putString(params, "id", docId);
        JsonUtil.putString(params, "impid", impId);
        JsonUtil.putString(params, "page_id", page_id);
        JsonUtil.putString(params, "cType", cType);
        JsonUtil.putString(params, "subType", "clickCard");
        // dtype is written here as its decimal string, e.g. 3 becomes "3", while
        // logCardClickWithTheme writes it as an int.
        JsonUtil.putString(params, "dtype", String.valueOf(dtype));
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        JsonUtil.putString(params, "display_scope", displayScope);
        if (!TextUtils.isEmpty(pics)) {
            JsonUtil.putString(params, "imageUrls", pics);
        }
        // picOpts records the current image-loading setting through getComments, so it reflects
        // the application state at the moment of logging.
        JsonUtil.putInt(params, "picOpts", getComments());
        String lastPage = ThemeActionTracer.getInstance().getSecondLastValue();
        if (!TextUtils.isEmpty(lastPage)) {
            JsonUtil.putString(params, "last_page", lastPage);
        }
    }

    /** A click on a card of a channel's list; pics are the urls of the pictures it showed, joined by commas. */
    public void setClickParams(String channelId, String fromId, String docId, String impId, String meta, String cType, String pics) {
        // Writes no last_page and no display_scope, unlike logCardClickPics, which writes the same
        // click keys.
        JsonUtil.putString(params, "srcChannelid", channelId);
        JsonUtil.putString(params, "from_id", fromId);
        JsonUtil.putString(params, "id", docId);
        JsonUtil.putString(params, "impid", impId);
        JsonUtil.putString(params, "meta", meta);
        JsonUtil.putString(params, "cType", cType);
        JsonUtil.putString(params, "subType", "clickCard");
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        if (!TextUtils.isEmpty(pics)) {
            JsonUtil.putString(params, "imageUrls", pics);
        }
    }

    // Maps the image loading setting to the value reported as "picOpts".
    private int getComments() {
        // The mapping is 2 to 4, 0 to 1 and 3 to 3. Every other value, for example 1, keeps the
        // initial result of 2.
        int code = HipuApplication.getInstance().mLoadingImage;
        int result = 2;
        switch (code) {
            case 2:
                result = 4;
                break;
            case 0:
                result = 1;
                break;
            case 3:
                result = 3;
                break;
            default:
                break;
        }
        return result;
    }

    public void logButtonClick(int btype, int pos) {
        // Adds only btype and pos. subType and date must come from another log method, or they are
        // not in the body.
        JsonUtil.putInt(params, "btype", btype);
        JsonUtil.putInt(params, "pos", pos);
    }

    public void logShareChannel(WebShareRequest shareRequest, int srcType, String action, String destination) {
        // The subType is set first, and fillShareCommon then adds the keys common to every share
        // event.
        JsonUtil.putString(params, "subType", "shareChannel");
        fillShareCommon(shareRequest, srcType, action, destination);

    }

    public void logShareInterest(WebShareRequest request, int srcType, String action, String destination) {
        JsonUtil.putString(params, "subType", "shareInterest");
        fillShareCommon(request, srcType, action, destination);

    }

    public void logShareDoc(WebShareRequest shareRequest, int srcType, String action, String destination) {
        // itemid duplicates docId. Both come from the share request, not from a separate argument.
        JsonUtil.putString(params, "docid", shareRequest.getDocId());
        JsonUtil.putString(params, "subType", "shareDoc");
        JsonUtil.putString(params, "itemid", shareRequest.getDocId());
        fillShareCommon(shareRequest, srcType, action, destination);
    }

    public void logShareDocWithSn(@NonNull WebShareRequest shareRequest, int srcType, String action, String destination, int sn) {
        JsonUtil.putString(params, "subType", "shareDoc");
        JsonUtil.putString(params, "docid", shareRequest.getDocId());
        // Same keys as logShareDoc, with title_sn added.
        JsonUtil.putInt(params, "title_sn", sn);
        JsonUtil.putString(params, "itemid", shareRequest.getDocId());

        fillShareCommon(shareRequest, srcType, action, destination);
    }

    /**
     * A document share logged with the document's content type (its "content_type" in the feed).
     */
    public void logShareDocWithSource(@NonNull WebShareRequest shareRequest, int srcType, String action, String destination, int contentType) {
        // content_type is put before logShareDoc runs. logShareDoc writes none of the same keys,
        // so this value survives.
        JsonUtil.putInt(params, "content_type", contentType);
        logShareDoc(shareRequest, srcType, action, destination);
    }

    /**
     * Reads every argument from shareRequest, which is dereferenced without a null check.
     */
    private void fillShareCommon(@NonNull WebShareRequest shareRequest, int srcType, String action, String destination) {
        JsonUtil.putString(params, "actionSrc", action);
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        JsonUtil.putInt(params, "srcType", srcType);

        JsonUtil.putString(params, "destination", destination);

        JsonUtil.putString(params, "srcChannelid", shareRequest.getChannelId());
        JsonUtil.putString(params, "meta", shareRequest.getMeta());
        JsonUtil.putString(params, "impid", shareRequest.getImpId());
        JsonUtil.putString(params, "pageid", String.valueOf(shareRequest.getPageId()));
        JsonUtil.putBoolean(params, "isFromPush", shareRequest.isFromPush());
        // is_share is added as a request parameter on apiRequest, separate from the JSON body that
        // writeBody sends.
        apiRequest.addParam("is_share", 1);
    }

    public void logViewComment(String docId, NewsItem item, String actionSrc) {
        JsonUtil.putString(params, "subType", "viewComment");
        JsonUtil.putString(params, "docid", docId);
        JsonUtil.putString(params, "actionSrc", actionSrc);
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        // The channel, meta, impid, itemid and pageid keys are written only when item is non-null.
        // docid is always written from the argument.
        if (item != null) {
            JsonUtil.putString(params, "srcChannelid", item.channelId);
            JsonUtil.putString(params, "meta", item.logMeta);
            JsonUtil.putString(params, "impid", item.impId);
            JsonUtil.putString(params, "itemid", docId);
            JsonUtil.putString(params, "pageid", item.pageId);
        }
    }

    public void logPushDoc(String docId, PushMeta pushMeta,
                           String displayType, String fromId, String srcDocId) {
        // Delegates to logPushEvent with subType "clickPushDoc".
        logPushEvent(docId, pushMeta, displayType, fromId, srcDocId, "clickPushDoc");
    }

    public void logPushDialog(String docId, PushMeta pushMeta,
                              String displayType, String fromId) {
        // Passes a null srcDocId, so srcDocId is written with whatever JsonUtil.putString does for
        // null.
        logPushEvent(docId, pushMeta, displayType, fromId, null, "clickPushDialog");
    }

    public void logPushEvent(String docId, PushMeta pushMeta,
                             String displayType, String fromId, String srcDocId, String type) {
        JsonUtil.putString(params, "subType", type);
        JsonUtil.putString(params, "docid", docId);
        JsonUtil.putString(params, "displayType", displayType);
        JsonUtil.putString(params, "from_id", fromId);
        JsonUtil.putString(params, "srcDocId", srcDocId);
        // pushMeta is dereferenced here, so this path needs it non-null, even though
        // fillPushCommon checks for null. rid is written again by fillPushCommon.
        JsonUtil.putString(params, "rid", pushMeta.rid);
        JsonUtil.putString(params, "actionSrc", "push");
        fillPushCommon(pushMeta);
    }

    public void logPushDialogComment(String docId, PushMeta pushMeta, String displayType,
                                     String commentId, String replyId) {
        // Shares subType "clickPushDialog" with logPushDialog but carries commentid and replyid
        // instead of from_id and srcDocId.
        JsonUtil.putString(params, "subType", "clickPushDialog");
        JsonUtil.putString(params, "docid", docId);
        JsonUtil.putString(params, "displayType", displayType);
        JsonUtil.putString(params, "commentid", commentId);
        JsonUtil.putString(params, "replyid", replyId);
        JsonUtil.putString(params, "rid", pushMeta.rid);
        JsonUtil.putString(params, "actionSrc", "push");
        fillPushCommon(pushMeta);
    }

    public void logPushChannel(String channelId, PushMeta pushMeta, String channelName) {
        // Unlike the other push loggers, this one writes no actionSrc and no docid. A null
        // pushMeta only skips the push keys inside fillPushCommon.
        JsonUtil.putString(params, "subType", "clickPushDialog");
        JsonUtil.putString(params, "channelid", channelId);
        JsonUtil.putString(params, "channelname", channelName);
        fillPushCommon(pushMeta);
    }

    /**
     * Adds the date, the current account's userid as a string, a fixed appid and the network type
     * name. The push metadata keys are added only when pushMeta is non-null.
     */
    private void fillPushCommon(PushMeta pushMeta) {
        JsonUtil.putString(params, "date", ClickThrottle.getDate());

        Account2 account = AccountManager.getInstance().getAccount();
        JsonUtil.putString(params, "userid", String.valueOf(account.userId));
        JsonUtil.putString(params, "appid", "zxpad");
        JsonUtil.putString(params, "net", NetworkUtils.getNetworkTypeName());

        if (pushMeta != null) {
            JsonUtil.putString(params, "PT", pushMeta.pt);
            JsonUtil.putString(params, "PID", pushMeta.pid);
            JsonUtil.putString(params, "log", pushMeta.log);
            JsonUtil.putString(params, "rstype", pushMeta.rstype);
            JsonUtil.putString(params, "push_log", pushMeta.pushLog);
            JsonUtil.putString(params, "rtype", pushMeta.rtype);
            JsonUtil.putString(params, "rid", pushMeta.rid);
        }
    }

    public void logHomepageEvent(NewsItem item, String docId, String subType, String fromId) {
        try {
            // Common fields are written first. Any exception, including one from a null item, is
            // caught and printed, and the keys already written stay in params.
            fillCommonParams();
            params.put("impid", item.impId);
            params.put("docid", docId);
            params.put("subType", subType);
            params.put("position", "homepage");
            params.put("ctype", item.cardType);
            // fromids is sent as a one-element JSON array, and only when fromId is non-empty.
            if (!TextUtils.isEmpty(fromId)) {
                JSONArray fromIdsArray = new JSONArray();
                fromIdsArray.put(fromId);
                params.put("fromids", fromIdsArray);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logBrowserChannel(String lastDocId, Set<String> viewIdsSet) {
        // A null docid, or a null or empty set, returns without touching params.
        if (lastDocId == null || viewIdsSet == null || viewIdsSet.isEmpty()) {
            return;
        }
        JsonUtil.putString(params, "subType", "browser_channel");
        JsonUtil.putString(params, "last_docid", lastDocId);

        // Copies the set into an array in the set's own iteration order, so the view_id order
        // follows the set implementation.
        String[] viewIds = new String[viewIdsSet.size()];
        int i = 0;
        for (String viewId : viewIdsSet) {
            viewIds[i] = viewId;
            i++;
        }
        JsonUtil.putStringArray(params, "view_id", viewIds);
    }

    public void startsWithDigit(String country) {
        // The country argument is stored under "apps". The installed app names, the current
        // account's uid and the device id are added alongside it.
        JsonUtil.putString(params, "subType", "appInfo");
        JsonUtil.putString(params, "apps", country);
        JsonUtil.putString(params, "appNames", AppInstallUtil.getAppNames());
        long uid = AccountManager.getInstance().getAccount().userId;
        JsonUtil.putLong(params, "uid", uid);
        JsonUtil.putString(params, "deviceid", DeviceUtil.getDeviceId());
    }

    public void logNewInstallApp(String packageName, long uid, String appName) {
        // The appInfo events differ only in which key holds packageName: newInstallApp here,
        // deleteApp or replaceApp in the methods below. appName is added only when non-empty.
        JsonUtil.putString(params, "subType", "appInfo");
        JsonUtil.putString(params, "newInstallApp", packageName);
        JsonUtil.putLong(params, "uid", uid);
        JsonUtil.putString(params, "deviceid", DeviceUtil.getDeviceId());
        if (!TextUtils.isEmpty(appName)) {
            JsonUtil.putString(params, "appName", appName);
        }
    }

    public void logDeleteApp(String packageName, long uid) {
        // Same key set as logNewInstallApp, with packageName stored under deleteApp.
        JsonUtil.putString(params, "subType", "appInfo");
        JsonUtil.putString(params, "deleteApp", packageName);
        JsonUtil.putLong(params, "uid", uid);
        JsonUtil.putString(params, "deviceid", DeviceUtil.getDeviceId());
    }

    public void logReplaceApp(String packageName, long uid) {
        // Same key set as logNewInstallApp, with packageName stored under replaceApp.
        JsonUtil.putString(params, "subType", "appInfo");
        JsonUtil.putString(params, "replaceApp", packageName);
        JsonUtil.putLong(params, "uid", uid);
        JsonUtil.putString(params, "deviceid", DeviceUtil.getDeviceId());
    }

    public void logViewDocClick(NewsItem docItem, String date, String impId, JSONArray docIds, String ctype, String actionSrc) {
        // mashType becomes "video-rel" only when ctype equals "video_live" exactly, case included.
        // Otherwise it is null and logViewDoc omits mashtype.
        logViewDoc(docItem, date, impId, docIds, ctype, actionSrc, "video_live".equals(ctype) ? "video-rel" : null);
    }

    public void logViewDoc(NewsItem docItem, String date, String impId, JSONArray docIds, String ctype, String actionSrc, String mashType) {
        // The date is the caller's argument, not ClickThrottle.getDate(). groupId and groupFromId
        // carry the ClientInfoManager session id and user token, not item fields.
        JsonUtil.putString(params, "date", date);
        JsonUtil.putString(params, "type", "click");
        JsonUtil.putString(params, "actionSrc", actionSrc);
        JsonUtil.putString(params, "subType", "viewDoc");
        JsonUtil.putString(params, "ctype", ctype);
        JsonUtil.putString(params, "groupId", ClientInfoManager.getInstance().sessionId);
        long uid = AccountManager.getInstance().getAccount().userId;
        JsonUtil.putString(params, "userid", uid + "");
        // docItem is dereferenced without a null check, so callers must pass a non-null item.
        JsonUtil.putString(params, "srcDocid", docItem.docId);
        JsonUtil.putString(params, "pageid", docItem.pageId);
        JsonUtil.putString(params, "groupFromId", ClientInfoManager.getInstance().userToken);
        JsonUtil.putString(params, "srcImpid", impId);
        JsonUtil.putJsonArray(params, "docids", docIds);
        if (!TextUtils.isEmpty(mashType)) {
            JsonUtil.putString(params, "mashtype", mashType);
        }
        JsonUtil.putString(params, "play_type", docItem.playType);
        JsonUtil.putString(params, "video_type", docItem.videoType);
    }

    /**
     * The server response is ignored. This request only delivers the log and reads nothing back.
     */
    @Override
    protected void handleResult(JSONObject result) {

    }

    /**
     * The body is "log=" followed by the JSON text of params, gzipped by writeGzipBody. Its return
     * value is passed on unchanged.
     */
    @Override
    protected int writeBody(OutputStream stream) {
        String s = "log=" + params.toString();
        if (logEnabled) {
            // Printing happens only when the class-level flag was on at load time and this
            // instance has not printed before.
            if (!logged) {
                Logger2.debug("YdLogRealtime", s);
                logged = true;
            }
        }
        return writeGzipBody(stream, s.getBytes());
    }

    public void logImpid(String impId) {
        // Overwrites any impid set by an earlier log call on this instance.
        JsonUtil.putString(params, "impid", impId);
    }

    public void logDocClickWithCount(String docId, NewsItem item, int srcType, String actionSrc, long timeElapsed, int viewedNum, int newsTotalNum) {
        // ctype is written in a separate block after the count keys. Order does not matter here,
        // since no key is written twice.
        JsonUtil.putString(params, "subType", "clickDoc");
        JsonUtil.putString(params, "docid", docId);

        JsonUtil.putString(params, "itemid", docId);
        JsonUtil.putString(params, "actionSrc", actionSrc);

        JsonUtil.putInt(params, "srcType", srcType);
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        // Seconds come from integer division of milliseconds, e.g. 61500 becomes 61.
        JsonUtil.putLong(params, "timeElapsed", timeElapsed / 1000);
        if (item != null) {
            JsonUtil.putString(params, "impid", item.impId);
            JsonUtil.putString(params, "pageid", item.pageId);
            JsonUtil.putString(params, "meta", item.logMeta);
            JsonUtil.putJsonObject(params, "trans_info", JsonUtil.toJsonObject(item.transInfo));
        }
        JsonUtil.putInt(params, "viewed_num", viewedNum);
        JsonUtil.putInt(params, "total_num", newsTotalNum);
        if (item != null) {
            JsonUtil.putString(params, "ctype", item.cardType);
        }
        // The viewed and total counts are repeated as complete_length and total_length. For
        // example, 3 viewed of 12 writes a complete_rate of 0.25. With a total of 0, the division
        // gives Infinity or NaN.
        JsonUtil.putInt(params, "total_length", newsTotalNum);
        JsonUtil.putInt(params, "complete_length", viewedNum);
        JsonUtil.putDouble(params, "complete_rate", 1.0 * viewedNum / newsTotalNum);

        JsonUtil.putString(params, "searchid", SearchTraceUtil.getInstance().getCurrentWord());
        JsonUtil.putString(params, "eventid", SearchTraceUtil.getInstance().getCurEventId());

    }

    public void logPicGalleryClick(String docId, String impId, String pageId, String meta, int srcType,
                                   String actionSrc, long timeElapsed, int viewedNum, int newsTotalNum) {
        // Mirrors logDocClickWithCount, but takes ids directly instead of from an item and fixes
        // ctype to "picture_gallery".
        JsonUtil.putString(params, "subType", "clickDoc");
        JsonUtil.putString(params, "docid", docId);

        JsonUtil.putString(params, "itemid", docId);
        JsonUtil.putString(params, "actionSrc", actionSrc);

        JsonUtil.putInt(params, "srcType", srcType);
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        JsonUtil.putLong(params, "timeElapsed", timeElapsed / 1000);
        JsonUtil.putString(params, "impid", impId);
        JsonUtil.putString(params, "pageid", pageId);
        JsonUtil.putString(params, "meta", meta);

        JsonUtil.putInt(params, "viewed_num", viewedNum);
        JsonUtil.putInt(params, "total_num", newsTotalNum);
        JsonUtil.putString(params, "ctype", "picture_gallery");
        JsonUtil.putInt(params, "total_length", newsTotalNum);
        JsonUtil.putInt(params, "complete_length", viewedNum);
        // Same unguarded rate as logDocClickWithCount. For example, 5 of 20 gives 0.25, and a
        // total of 0 gives Infinity or NaN.
        JsonUtil.putDouble(params, "complete_rate", 1.0 * viewedNum / newsTotalNum);

        JsonUtil.putString(params, "searchid", SearchTraceUtil.getInstance().getCurrentWord());
        JsonUtil.putString(params, "eventid", SearchTraceUtil.getInstance().getCurEventId());

    }

    public void logOpenDoc(NewsItem docItem, String docId, int srcType, String actionSrc, String sourceDocId, String sourceimpId, String factor) {
        JsonUtil.putString(params, "subType", "openDoc");
        JsonUtil.putString(params, "docid", docId);

        JsonUtil.putString(params, "itemid", docId);
        JsonUtil.putString(params, "actionSrc", actionSrc);

        JsonUtil.putInt(params, "srcType", srcType);
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        // An open event always reports timeElapsed as 0. trans_info is written only when docItem
        // is non-null.
        JsonUtil.putLong(params, "timeElapsed", 0L);
        JsonUtil.putString(params, "srcDocid", sourceDocId);
        JsonUtil.putString(params, "srcImpid", sourceimpId);
        JsonUtil.putString(params, "factor", factor);
        if (docItem != null) {
            JsonUtil.putJsonObject(params, "trans_info", JsonUtil.toJsonObject(docItem.transInfo));
        }
    }

    public void logViewDocList(ArrayList<DocumentCard.Item> subItems, NewsItem item, String actionSrc) {
        JSONArray docIds = new JSONArray();
        // srcImpid comes from the first sub-item only. Each entry becomes an object holding docid
        // and its zero-based pos. An empty list writes an empty docids array and no srcImpid.
        for (int i = 0; i < subItems.size(); i++) {
            if (i == 0) {
                JsonUtil.putString(params, "srcImpid", subItems.get(i).impId);
            }

            JSONObject obj = new JSONObject();
            JsonUtil.putString(obj, "docid", subItems.get(i).docId);
            JsonUtil.putInt(obj, "pos", i);

            try {
                // The entry is put at index i, which equals the array's current length, so entries
                // stay in list order.
                docIds.put(i, obj);
            } catch (JSONException ee) {
                ee.printStackTrace();
            }

        }
        JsonUtil.putString(params, "subType", "viewDoc");
        JsonUtil.putJsonArray(params, "docids", docIds);
        JsonUtil.putString(params, "actionSrc", actionSrc);
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        JsonUtil.putString(params, "srcDocid", item.docId);

        // This method writes the account id under "uid" with a different fixed appid, while other
        // methods use "userid" with "zxpad".
        long uid = AccountManager.getInstance().getAccount().userId;
        JsonUtil.putString(params, "uid", uid + "");
        JsonUtil.putString(params, "appid", "g181");
    }

    public void logClickDoc(String docId, NewsItem item, int srcType, String actionSrc, String ctype) {
        logClickDocWithType("clickDoc", docId, item, srcType, actionSrc, ctype);
    }

    public void logClickDocWithType(String subType, String docId, NewsItem item, int srcType, String actionSrc, String ctype) {
        JsonUtil.putString(params, "subType", subType);
        // srcDocid takes the docId argument, while docid and itemid take item.docId. With a null
        // item, only srcDocid identifies the document.
        JsonUtil.putString(params, "srcDocid", docId);

        JsonUtil.putString(params, "ctype", ctype);
        JsonUtil.putString(params, "actionSrc", actionSrc);

        JsonUtil.putInt(params, "srcType", srcType);
        JsonUtil.putString(params, "date", ClickThrottle.getDate());
        if (item != null) {
            JsonUtil.putString(params, "itemid", item.docId);
            JsonUtil.putString(params, "docid", item.docId);
            JsonUtil.putString(params, "srcImpid", item.impId);
            JsonUtil.putString(params, "page_id", item.pageId);
            JsonUtil.putString(params, "meta", item.logMeta);
            JsonUtil.putString(params, "factor", item.factor);
            JsonUtil.putJsonObject(params, "trans_info", JsonUtil.toJsonObject(item.transInfo));
            JsonUtil.putString(params, "display_scope", item.displayScope);
        }
        // mashtype "video-rel" is added only for an exact "video_live" match. last_page below is
        // added for "video" or "video_live" in any case.
        if ("video_live".equals(ctype)) {
            JsonUtil.putString(params, "mashtype", "video-rel");
        }
        if ("video".equalsIgnoreCase(ctype) || "video_live".equalsIgnoreCase(ctype)) {
            String lastPage = ThemeActionTracer.getInstance().getSecondLastValue();
            if (!TextUtils.isEmpty(lastPage)) {
                JsonUtil.putString(params, "last_page", lastPage);
            }
        }
    }

    public void openByDeepLink(JSONObject dataObj) {
        try {
            // Starts from an empty object, so the constructor's userid and bundle_version are
            // dropped and only bucket_id is put back. isNewUser is always true on this path.
            params = new JSONObject();
            params.put("deep_data", dataObj);
            params.put("bucket_id", ExperimentConfig.getInstance().getBucketId());
            params.put("isNewUser", true);
            params.put("subType", "OpenByDeepLink");
            params.put("deviceId", DeviceUtil.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openByApkMeta(String deferredParams) {
        try {
            // Replaces params with a fresh object, so none of the constructor's keys are sent.
            params = new JSONObject();

            Account2 account = AccountManager.getInstance().getAccount();
            // isNewUser is true only when an account exists and the current time in milliseconds
            // minus Account2.cachedUserId is at most 10000. For example, a difference of 9000
            // gives true and 12000 gives false.
            boolean isNewUer = account != null && (System.currentTimeMillis() - Account2.cachedUserId <= 10000L);

            params.put("deep_data", deferredParams);
            params.put("isNewUser", isNewUer);
            params.put("subType", "OpenByApkMeta");
            params.put("date", ClickThrottle.getDate());
            params.put("deviceId", DeviceUtil.getDeviceId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void logCreateWemediaChannel(String[] channelIds, String pageId, String impId, String docId) {
        try {
            // Each of the three wemedia loggers resets params before calling fillWemediaCommon, so
            // only wemedia keys and the common fields are sent.
            params = new JSONObject();
            fillWemediaCommon(pageId, impId, docId);
            params.put("subType", "createChannel_wemediaFeed");
            JSONArray channels = new JSONArray();
            // Every channel id goes into fromids in array order. A null array throws a
            // NullPointerException, which this try block does not catch.
            for (String channelId : channelIds) {
                channels.put(channelId);
            }
            params.put("fromids", channels);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void logClickWemediaChannel(String channelId, String pageId, String impId, String docId) {
        try {
            params = new JSONObject();
            fillWemediaCommon(pageId, impId, docId);
            params.put("subType", "clickChannel_wemediaFeed");
            JSONArray channels = new JSONArray();
            // A single channel is still sent as a one-element fromids array, the same shape as in
            // logCreateWemediaChannel.
            channels.put(channelId);
            params.put("fromids", channels);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void logClickWidgetWemedia(String pageId, String impId, String docId) {
        try {
            params = new JSONObject();
            fillWemediaCommon(pageId, impId, docId);
            // Carries only the common wemedia keys and the widget subType, with no fromids.
            params.put("subType", "ClickWidget_wemediaFeed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes ctype and position before the common date and account fields. The caller adds subType
     * afterwards, which keeps that key caller-specific.
     */
    private void fillWemediaCommon(String pageId, String impId, String docId) throws JSONException {
        params.put("ctype", "recommend_wemediachannellist");
        // position is "wemediaFeed" only when pageId equals "-994" as a string. Any other value,
        // including null, gives "homepage".
        String position = "-994".equals(pageId) ? "wemediaFeed" : "homepage";
        params.put("position", position);
        fillCommonParams();
        params.put("impid", impId);
        params.put("docid", docId);
    }

    public void logDocSubType(String docId, String subType) {
        try {
            // Adds to the existing params without resetting, so the constructor's seed keys are
            // still sent.
            fillCommonParams();
            params.put("docid", docId);
            params.put("subType", subType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void logDislike(String docId, String subType, String dislikeReason) {
        try {
            // Same as logDocSubType, plus dislike_reason.
            fillCommonParams();
            params.put("docid", docId);
            params.put("subType", subType);
            params.put("dislike_reason", dislikeReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void fillCommonParams() throws JSONException {
        params.put("date", ClickThrottle.getDate());
        Account2 account = AccountManager.getInstance().getAccount();
        // userid goes through String.valueOf, so it is always sent as a string. The account
        // returned by AccountManager is dereferenced without a null check.
        JsonUtil.putString(params, "userid", String.valueOf(account.userId));
        params.put("platform", "Android");
        params.put("appid", "zxpad");
    }

    public void send() {
        // send, flush, dispatch and report each call execute() and nothing else, so all four
        // behave identically.
        execute();
    }

    public void flush() {
        // Same single call to execute() as send.
        execute();
    }

    public void dispatch() {
        // Same single call to execute() as send.
        execute();
    }

    public void report() {
        // Same single call to execute() as send.
        execute();
    }
}
