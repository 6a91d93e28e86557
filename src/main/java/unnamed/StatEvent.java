package unnamed;

import android.content.ContentValues;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One usage-statistics event: an action id and the fields that the setters add, recorded when a
 * builder is sent. No statistics service is part of this build, so events go to the app's log under
 * the tag "StatEvent".
 */
public class StatEvent {
    private static final String TAG = "StatEvent";

    public static class Builder extends StatEventBuilder {
        public Builder(int actionId) {
            super(actionId);
        }
    }

    public static class EventBuilder extends StatEventBuilder {
        public EventBuilder(int actionId) {
            super(actionId);
        }
    }

    /**
     * Collects the fields of one event. Each setter stores its value under the setter's name without
     * its set/with prefix; sending again records the event again with all fields added so far.
     */
    public static class StatEventBuilder {
        private final int actionId;
        private final Map<String, Object> fields = new LinkedHashMap<>();

        public StatEventBuilder(int actionId) {
            this.actionId = actionId;
        }

        private StatEventBuilder store(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        private StatEventBuilder storeAll(ContentValues values) {
            if (values != null) {
                for (Map.Entry<String, Object> entry : values.valueSet()) {
                    fields.put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public void send(boolean immediate) {
            Logger.info(TAG, actionId + (immediate ? " (immediate) " : " ") + fields);
        }

        public void send() {
            send(false);
        }

        public void submit(boolean immediate) {
            send(immediate);
        }

        public void submit() {
            send(false);
        }

        public void build() {
            send(false);
        }

        public void report() {
            send(false);
        }

        public void log() {
            send(false);
        }

        public void setImmediate(boolean immediate) {
            send(immediate);
        }

        public StatEventBuilder setCounts(Object width, Object height, Object ratio) {
            return store("width", width).store("height", height).store("ratio", ratio);
        }

        public StatEventBuilder page(Object value) {
            return store("page", value);
        }

        public StatEventBuilder addParam(String key, Object value) {
            return store(key, value);
        }

        public StatEventBuilder docId(Object value) {
            return store("docId", value);
        }

        public StatEventBuilder setDocId(Object value) {
            return store("docId", value);
        }

        public StatEventBuilder setPage(Object value) {
            return store("page", value);
        }

        public StatEventBuilder setChannelId(Object value) {
            return store("channelId", value);
        }

        public StatEventBuilder channelId(Object value) {
            return store("channelId", value);
        }

        public StatEventBuilder impId(Object value) {
            return store("impId", value);
        }

        public StatEventBuilder card(Object value) {
            return store("card", value);
        }

        public StatEventBuilder fromId(Object value) {
            return store("fromId", value);
        }

        public StatEventBuilder setFromId(Object value) {
            return store("fromId", value);
        }

        public StatEventBuilder setAction(Object value) {
            return store("action", value);
        }

        public StatEventBuilder setPageEnumId(Object value) {
            return store("pageEnumId", value);
        }

        public StatEventBuilder setSourceId(Object value) {
            return store("sourceId", value);
        }

        public StatEventBuilder setImpId(Object value) {
            return store("impId", value);
        }

        public StatEventBuilder setRecommendId(Object value) {
            return store("recommendId", value);
        }

        public StatEventBuilder setSubType(Object value) {
            return store("subType", value);
        }

        public StatEventBuilder setPosition(Object value) {
            return store("position", value);
        }

        public StatEventBuilder setSource(Object value) {
            return store("source", value);
        }

        public StatEventBuilder cardType(Object value) {
            return store("cardType", value);
        }

        public StatEventBuilder setPageId(Object value) {
            return store("pageId", value);
        }

        public StatEventBuilder channelName(Object value) {
            return store("channelName", value);
        }

        public StatEventBuilder setItemId(Object value) {
            return store("itemId", value);
        }

        public StatEventBuilder setType(Object value) {
            return store("type", value);
        }

        public StatEventBuilder setChannelName(Object value) {
            return store("channelName", value);
        }

        public StatEventBuilder setActionId(Object value) {
            return store("actionId", value);
        }

        public StatEventBuilder sourceType(Object value) {
            return store("sourceType", value);
        }

        public StatEventBuilder action(Object value) {
            return store("action", value);
        }

        public StatEventBuilder actionSrc(Object value) {
            return store("actionSrc", value);
        }

        public StatEventBuilder setPageType(Object value) {
            return store("pageType", value);
        }

        public StatEventBuilder setUrl(Object value) {
            return store("url", value);
        }

        public StatEventBuilder sessionId(Object value) {
            return store("sessionId", value);
        }

        public StatEventBuilder setSessionId(Object value) {
            return store("sessionId", value);
        }

        public StatEventBuilder cardId(Object value) {
            return store("cardId", value);
        }

        public StatEventBuilder extras(ContentValues values) {
            return storeAll(values);
        }

        public StatEventBuilder setTitle(Object value) {
            return store("title", value);
        }

        public StatEventBuilder setActionMethod(Object value) {
            return store("actionMethod", value);
        }

        public StatEventBuilder label(Object value) {
            return store("label", value);
        }

        public StatEventBuilder put(String key, Object value) {
            return store(key, value);
        }

        public StatEventBuilder userToken(Object value) {
            return store("userToken", value);
        }

        public StatEventBuilder setValues(ContentValues values) {
            return storeAll(values);
        }

        public StatEventBuilder groupId(Object value) {
            return store("groupId", value);
        }

        public StatEventBuilder pageId(Object value) {
            return store("pageId", value);
        }

        public StatEventBuilder itemId(Object value) {
            return store("itemId", value);
        }

        public StatEventBuilder setLogMeta(Object value) {
            return store("logMeta", value);
        }

        public StatEventBuilder setCategory(Object value) {
            return store("category", value);
        }

        public StatEventBuilder setExtra(Object value) {
            return store("extra", value);
        }

        public StatEventBuilder logMeta(Object value) {
            return store("logMeta", value);
        }

        public StatEventBuilder setCard(Object value) {
            return store("card", value);
        }

        public StatEventBuilder position(Object value) {
            return store("position", value);
        }

        public StatEventBuilder source(Object value) {
            return store("source", value);
        }

        public StatEventBuilder setExtras(ContentValues values) {
            return storeAll(values);
        }

        public StatEventBuilder withPage(Object value) {
            return store("page", value);
        }

        public StatEventBuilder withAction(Object value) {
            return store("action", value);
        }

        public StatEventBuilder channelFromId(Object value) {
            return store("channelFromId", value);
        }

        public StatEventBuilder setSubtype(Object value) {
            return store("subtype", value);
        }

        public StatEventBuilder setUserToken(Object value) {
            return store("userToken", value);
        }

        public StatEventBuilder setActionType(Object value) {
            return store("actionType", value);
        }

        public StatEventBuilder setImpressionId(Object value) {
            return store("impressionId", value);
        }

        public StatEventBuilder setEventId(Object value) {
            return store("eventId", value);
        }

        public StatEventBuilder setGroupId(Object value) {
            return store("groupId", value);
        }

        public StatEventBuilder setSection(Object value) {
            return store("section", value);
        }

        public StatEventBuilder withImpId(Object value) {
            return store("impId", value);
        }

        public StatEventBuilder url(Object value) {
            return store("url", value);
        }

        public StatEventBuilder setCardId(Object value) {
            return store("cardId", value);
        }

        public StatEventBuilder actionSource(Object value) {
            return store("actionSource", value);
        }

        public StatEventBuilder setChannelFromId(Object value) {
            return store("channelFromId", value);
        }

        public StatEventBuilder groupFromId(Object value) {
            return store("groupFromId", value);
        }

        public StatEventBuilder setThemeId(Object value) {
            return store("themeId", value);
        }

        public StatEventBuilder setTopicId(Object value) {
            return store("topicId", value);
        }

        /** How far a play got: the position and the duration, and the share of it played. */
        public StatEventBuilder setProgress(int position, int duration, double progress) {
            return store("position", position).store("duration", duration).store("progress", progress);
        }

        public StatEventBuilder setCardType(Object value) {
            return store("cardType", value);
        }

        public StatEventBuilder setShareType(Object value) {
            return store("shareType", value);
        }

        public StatEventBuilder cardPosition(Object value) {
            return store("cardPosition", value);
        }

        public StatEventBuilder withValues(ContentValues values) {
            return storeAll(values);
        }

        public StatEventBuilder actionValue(Object value) {
            return store("actionValue", value);
        }

        public StatEventBuilder themeName(Object value) {
            return store("themeName", value);
        }

        public StatEventBuilder setSourceTag(Object value) {
            return store("sourceTag", value);
        }

        public StatEventBuilder setStatId(Object value) {
            return store("statId", value);
        }

        public StatEventBuilder extra(Object value) {
            return store("extra", value);
        }

        public StatEventBuilder extra(String key, Object value) {
            return store(key, value);
        }

        public StatEventBuilder pageType(Object value) {
            return store("pageType", value);
        }

        public StatEventBuilder setModule(Object value) {
            return store("module", value);
        }

        public StatEventBuilder withChannelId(Object value) {
            return store("channelId", value);
        }

        public StatEventBuilder withFromId(Object value) {
            return store("fromId", value);
        }

        public StatEventBuilder withChannelName(Object value) {
            return store("channelName", value);
        }

        public StatEventBuilder contentType(Object value) {
            return store("contentType", value);
        }

        public StatEventBuilder setContentId(Object value) {
            return store("contentId", value);
        }

        public StatEventBuilder setEventCode(Object value) {
            return store("eventCode", value);
        }

        public StatEventBuilder setReason(Object value) {
            return store("reason", value);
        }

        public StatEventBuilder setSummary(Object value) {
            return store("summary", value);
        }

        public StatEventBuilder addFlag(String key, Object value) {
            return store(key, value);
        }

        public StatEventBuilder pageEnumId(Object value) {
            return store("pageEnumId", value);
        }

        public StatEventBuilder referrerId(Object value) {
            return store("referrerId", value);
        }

        public StatEventBuilder referrer(Object value) {
            return store("referrer", value);
        }

        public StatEventBuilder withBookId(Object value) {
            return store("bookId", value);
        }

        public StatEventBuilder statMeta(Object value) {
            return store("statMeta", value);
        }

        public StatEventBuilder statId(Object value) {
            return store("statId", value);
        }

        public StatEventBuilder subType(Object value) {
            return store("subType", value);
        }

        public StatEventBuilder setContentType(Object value) {
            return store("contentType", value);
        }

        public StatEventBuilder setLocation(Object value) {
            return store("location", value);
        }

        public StatEventBuilder setValue(Object value) {
            return store("value", value);
        }

        public StatEventBuilder setTypeId(Object value) {
            return store("typeId", value);
        }

        public StatEventBuilder setTagId(Object value) {
            return store("tagId", value);
        }

        public StatEventBuilder addExtra(String key, Object value) {
            return store(key, value);
        }

        public StatEventBuilder setCid(Object value) {
            return store("cid", value);
        }

        public StatEventBuilder param(String key, Object value) {
            return store(key, value);
        }

        public StatEventBuilder setActionSource(Object value) {
            return store("actionSource", value);
        }

        public StatEventBuilder columnId(Object value) {
            return store("columnId", value);
        }

        public StatEventBuilder putParam(String key, Object value) {
            return store(key, value);
        }

        public StatEventBuilder setFromGroupId(Object value) {
            return store("fromGroupId", value);
        }

        public StatEventBuilder setEventType(Object value) {
            return store("eventType", value);
        }

        public StatEventBuilder srcPage(Object value) {
            return store("srcPage", value);
        }

        public StatEventBuilder logTag(Object value) {
            return store("logTag", value);
        }

        public StatEventBuilder logSource(Object value) {
            return store("logSource", value);
        }

        public StatEventBuilder pageName(Object value) {
            return store("pageName", value);
        }

        public StatEventBuilder setDocTitle(Object value) {
            return store("docTitle", value);
        }

        public StatEventBuilder setImpid(Object value) {
            return store("impid", value);
        }

        public StatEventBuilder actionId(Object value) {
            return store("actionId", value);
        }

        public StatEventBuilder categoryId(Object value) {
            return store("categoryId", value);
        }

        public StatEventBuilder categoryName(Object value) {
            return store("categoryName", value);
        }

        public StatEventBuilder itemType(Object value) {
            return store("itemType", value);
        }

        public StatEventBuilder element(Object value) {
            return store("element", value);
        }

        public StatEventBuilder itemSubtype(Object value) {
            return store("itemSubtype", value);
        }

        public StatEventBuilder pageTitle(Object value) {
            return store("pageTitle", value);
        }

        public StatEventBuilder setPageName(Object value) {
            return store("pageName", value);
        }

        public StatEventBuilder putExtra(String key, Object value) {
            return store(key, value);
        }

        public StatEventBuilder setTag(Object value) {
            return store("tag", value);
        }

        public StatEventBuilder searchType(Object value) {
            return store("searchType", value);
        }

        public StatEventBuilder withSessionId(Object value) {
            return store("sessionId", value);
        }

        public StatEventBuilder withUserToken(Object value) {
            return store("userToken", value);
        }

        public StatEventBuilder withExtra(Object value) {
            return store("extra", value);
        }

        public StatEventBuilder setSubId(Object value) {
            return store("subId", value);
        }

        public StatEventBuilder setEntrance(Object value) {
            return store("entrance", value);
        }

        public StatEventBuilder setCommand(Object value) {
            return store("command", value);
        }

        public StatEventBuilder cType(Object value) {
            return store("cType", value);
        }

        public StatEventBuilder setCardSubType(Object value) {
            return store("cardSubType", value);
        }

        public StatEventBuilder sourceId(Object value) {
            return store("sourceId", value);
        }

        public StatEventBuilder actionMethod(Object value) {
            return store("actionMethod", value);
        }

        public StatEventBuilder keyword(Object value) {
            return store("keyword", value);
        }

        public StatEventBuilder sourceTitle(Object value) {
            return store("sourceTitle", value);
        }

        public StatEventBuilder title(Object value) {
            return store("title", value);
        }

        public StatEventBuilder setPref(Object value) {
            return store("pref", value);
        }

        public StatEventBuilder setChannelFrom(Object value) {
            return store("channelFrom", value);
        }

        public StatEventBuilder setArea(Object value) {
            return store("area", value);
        }

        public StatEventBuilder setEmulator(Object value) {
            return store("emulator", value);
        }

        public StatEventBuilder setExistXposed(Object value) {
            return store("existXposed", value);
        }

        public StatEventBuilder setRoot(Object value) {
            return store("root", value);
        }

        public StatEventBuilder setCpuArchitecture(Object value) {
            return store("cpuArchitecture", value);
        }

        public StatEventBuilder setMacId(Object value) {
            return store("macId", value);
        }

        public StatEventBuilder setImei(Object value) {
            return store("imei", value);
        }

        public StatEventBuilder setAndroidId(Object value) {
            return store("androidId", value);
        }

        public StatEventBuilder setDid(Object value) {
            return store("did", value);
        }

        public StatEventBuilder setSourceDocId(Object value) {
            return store("sourceDocId", value);
        }

        public StatEventBuilder setEnvChannelId(Object value) {
            return store("envChannelId", value);
        }

        public StatEventBuilder setGroupFromId(Object value) {
            return store("groupFromId", value);
        }

        public StatEventBuilder setCtype(Object value) {
            return store("ctype", value);
        }

        public StatEventBuilder setMtype(Object value) {
            return store("mtype", value);
        }

        public StatEventBuilder setImageId(Object value) {
            return store("imageId", value);
        }

        public StatEventBuilder setWord(Object value) {
            return store("word", value);
        }

        public StatEventBuilder setInterestId(Object value) {
            return store("interestId", value);
        }

        public StatEventBuilder setSourceType(Object value) {
            return store("sourceType", value);
        }

        public StatEventBuilder setStatus(Object value) {
            return store("status", value);
        }

        public StatEventBuilder setRawJson(Object value) {
            return store("rawJson", value);
        }

        public StatEventBuilder setTargetType(Object value) {
            return store("targetType", value);
        }

        public StatEventBuilder setEntityType(Object value) {
            return store("entityType", value);
        }

        public StatEventBuilder setLoginWay(Object value) {
            return store("loginWay", value);
        }

        public StatEventBuilder setActionDurationMs(Object value) {
            return store("actionDurationMs", value);
        }

        public StatEventBuilder setMeta(Object value) {
            return store("meta", value);
        }

        public StatEventBuilder setReferSocial(Object value) {
            return store("referSocial", value);
        }

        public StatEventBuilder withSource(Object value) {
            return store("source", value);
        }

        public StatEventBuilder setTimeout(Object value) {
            return store("timeout", value);
        }

        public StatEventBuilder setDocType(Object value) {
            return store("docType", value);
        }

        public StatEventBuilder setTrackingTag(Object value) {
            return store("trackingTag", value);
        }

        public StatEventBuilder setLabel(Object value) {
            return store("label", value);
        }

        public StatEventBuilder clickType(Object value) {
            return store("clickType", value);
        }

        public StatEventBuilder setParam(Object value) {
            return store("param", value);
        }

        public StatEventBuilder setExtraField1(Object value) {
            return store("extraField1", value);
        }

        public StatEventBuilder setExtraField2(Object value) {
            return store("extraField2", value);
        }

        public StatEventBuilder setChannel(Object value) {
            return store("channel", value);
        }

        public StatEventBuilder putExtras(ContentValues values) {
            return storeAll(values);
        }

        public StatEventBuilder setPayload(Object value) {
            return store("payload", value);
        }

        public StatEventBuilder setStrId(Object value) {
            return store("strId", value);
        }

        public StatEventBuilder withDocId(Object value) {
            return store("docId", value);
        }

        public StatEventBuilder withPageEnum(Object value) {
            return store("pageEnum", value);
        }

        public StatEventBuilder withPageGroup(Object value) {
            return store("pageGroup", value);
        }

        public StatEventBuilder withPageTag(Object value) {
            return store("pageTag", value);
        }

        public StatEventBuilder withSearchWord(Object value) {
            return store("searchWord", value);
        }

        public StatEventBuilder pageEnum(Object value) {
            return store("pageEnum", value);
        }

        public StatEventBuilder entry(Object value) {
            return store("entry", value);
        }

        public StatEventBuilder addValues(Object value) {
            return store("addValues", value);
        }

        public StatEventBuilder setName(Object value) {
            return store("name", value);
        }

        public StatEventBuilder setEventName(Object value) {
            return store("eventName", value);
        }

        public StatEventBuilder setFromName(Object value) {
            return store("fromName", value);
        }

        public StatEventBuilder setScope(Object value) {
            return store("scope", value);
        }

        public StatEventBuilder setButton(Object value) {
            return store("button", value);
        }
    }
}
