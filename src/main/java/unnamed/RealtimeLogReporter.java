/*
 * Builds OnlineLog messages and sends each at once through the log storage's sendRealtime, not
 * through the LogUploader file queue. LogBuilder starts from a factory-made log with the given
 * action and gathers context fields, entities, key-value trans info and a user action report; send
 * copies the gathered lists into arrays, wraps the log in a reporter and reports it. EntityBuilder
 * assembles each OnlineEntity the same way, turning its ancestor and extra-id lists into arrays in
 * build, and UserActionBuilder fills an OnlineUserActionReport.
 */
package unnamed;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

import wellatro.data.rawlog.online.nano.OnlineCardMeta;
import wellatro.data.rawlog.online.nano.OnlineCompleteRate;
import wellatro.data.rawlog.online.nano.OnlineContext;
import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlineEntityId;
import wellatro.data.rawlog.online.nano.OnlineLog;
import wellatro.data.rawlog.online.nano.OnlinePosition;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;
import wellatro.data.rawlog.online.nano.OnlineVideoInfo;

public final class RealtimeLogReporter {

    /**
     * Null makes report do nothing.
     */
    private final OnlineLog mLog;

    private RealtimeLogReporter(OnlineLog log) {
        mLog = log;
    }

    /**
     * Serializes with ProtoHelper and hands the bytes over first; the trace print comes after, and
     * any error in it is only printed.
     */
    public void report() {
        if (mLog != null) {
        	byte[] buf = ProtoHelper.toByteArray(mLog);
        	ReportManager.getInstance().getLogStorage().sendRealtime(buf);
            if (TraceLogger.isLoggable()) {
                try {
                    TraceLogger.logVerbose("YdLogRealtime2", ProtoPrinter.print(mLog));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static class LogBuilder {
        protected OnlineLog mLog;
        private final OnlineContext mContext;
        /**
         * Collected in call order and turned into arrays only in send, while the simple setters
         * write straight into mLog.
         */
        private final List<OnlineEntity> mEntities = new LinkedList<>();
        private final List<OnlineLog.TransInfoEntry> mTransInfo = new LinkedList<>();
        private OnlineUserActionReport mUserActionReport;

        public LogBuilder(int action) {
            mLog = OnlineLogFactory.getInstance().createLog();
            mLog.action = action;

            mContext = new OnlineContext();
        }

        /**
         * The context is always attached, even when empty, since the constructor always creates
         * it; empty lists leave the log's array fields as the factory set them. Calling send again
         * reports the same log again, and errors while reporting are only printed.
         */
        public void send() {
            if (mContext != null) {
                mLog.context = mContext;
            }
            if (!mEntities.isEmpty()) {
                mLog.entities = mEntities.toArray(new OnlineEntity[mEntities.size()]);
            }
            if (!mTransInfo.isEmpty()) {
                mLog.transInfo = mTransInfo.toArray(new OnlineLog.TransInfoEntry[mTransInfo.size()]);
            }
            if (mUserActionReport != null) {
                mLog.userActionReport = mUserActionReport;
            }
            try {
                new RealtimeLogReporter(mLog).report();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public LogBuilder addEntity(OnlineEntity entity) {
            mEntities.add(entity);
            return this;
        }

        public LogBuilder entity(OnlineEntity entity) {
            return addEntity(entity);
        }

        public LogBuilder mode(int mode) {
            mLog.mode = mode;
            return this;
        }

        /**
         * source, channelId, impId and the parent setters turn null into an empty string;
         * setPageId, setImpid and the plain entity setters store null as given.
         */
        public LogBuilder source(String source) {
            mLog.source = source == null ? "" : source;
            return this;
        }

        public LogBuilder channelId(String channelId) {
            mLog.channelId = channelId == null ? "" : channelId;
            return this;
        }

        /**
         * Alias for addTransInfo: entries with an empty or null key or value are dropped, and
         * repeated keys are kept as separate entries.
         */
        public LogBuilder addParam(String key, String value) {
            return addTransInfo(key, value);
        }

        /**
         * Appends in list order; a null list throws NullPointerException.
         */
        public LogBuilder addEntities(List<OnlineEntity> list) {
            mEntities.addAll(list);
            return this;
        }

        /**
         * Stores the reference, so later changes made through its builder still show up in send.
         */
        public LogBuilder setUserActionReport(OnlineUserActionReport userActionReport) {
            mUserActionReport = userActionReport;
            return this;
        }

        /**
         * Sets the context's actionSrc, not the log action given to the constructor.
         */
        public LogBuilder setAction(int src) {
            mContext.actionSrc = src;
            return this;
        }

        @Deprecated
        public LogBuilder setPageId(String pageId) {
            mContext.pageId = pageId;
            return this;
        }

        @Deprecated
        public LogBuilder setImpid(String impid) {
            mLog.impid = impid;
            return this;
        }

        @Deprecated
        public LogBuilder addTransInfo(String key, String value) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                OnlineLog.TransInfoEntry transInfoEntry = new OnlineLog.TransInfoEntry();
                transInfoEntry.key = key;
                transInfoEntry.value = value;
                mTransInfo.add(transInfoEntry);
            }
            return this;
        }
    }

    public static class EntityBuilder {
        private final OnlineEntity mEntity;
        private final List<OnlineEntityId> mAncestors = new LinkedList<>();
        private final List<OnlineEntityId> mExtraIds = new LinkedList<>();
        private OnlineCardMeta mCardMeta;
        private OnlineVideoInfo mVideoInfo;
        private OnlineCompleteRate mCompleteRate;

        public EntityBuilder() {
            mEntity = new OnlineEntity();
        }

        /**
         * Returns the same entity on every call, rebuilding the arrays from the lists each time;
         * optional parts are attached only when set.
         */
        public OnlineEntity build() {
            if (!mAncestors.isEmpty()) {
                mEntity.ancestor = mAncestors.toArray(new OnlineEntityId[mAncestors.size()]);
            }
            if (!mExtraIds.isEmpty()) {
                mEntity.extraIds = mExtraIds.toArray(new OnlineEntityId[mExtraIds.size()]);
            }
            if (mCardMeta != null) {
                mEntity.cardMeta = mCardMeta;
            }
            if (mVideoInfo != null) {
                mEntity.videoInfo = mVideoInfo;
            }
            if (mCompleteRate != null) {
                mEntity.completeRate = mCompleteRate;
            }
            return mEntity;
        }

        /**
         * Replaces any earlier id; doc is an alias for this.
         */
        public EntityBuilder setId(int type, String id) {
            OnlineEntityId entityId = new OnlineEntityId();
            entityId.id = id;
            entityId.type = type;
            mEntity.id = entityId;
            return this;
        }

        public EntityBuilder doc(int type, String id) {
            return setId(type, id);
        }

        public EntityBuilder position(int pos, int posX, int posY) {
            return setPosition(pos, posX, posY);
        }

        public EntityBuilder title(String title) {
            return setTitle(title);
        }

        public EntityBuilder cardType(String cardType) {
            return setCardType(cardType);
        }

        public EntityBuilder impId(String impId) {
            mEntity.impid = impId == null ? "" : impId;
            return this;
        }

        /**
         * Appends an id of the given type that the entity also carries, such as its theme.
         */
        public EntityBuilder extraId(int type, String id) {
            OnlineEntityId entityId = new OnlineEntityId();
            entityId.id = id;
            entityId.type = type;
            mExtraIds.add(entityId);
            return this;
        }

        public EntityBuilder parentDocId(String docId) {
            mEntity.parentDocId = docId == null ? "" : docId;
            return this;
        }

        public EntityBuilder parentCardType(String cardType) {
            mEntity.parentCardType = cardType == null ? "" : cardType;
            return this;
        }

        public EntityBuilder parentImpId(String impId) {
            mEntity.parentImpid = impId == null ? "" : impId;
            return this;
        }

        public EntityBuilder setPosition(int pos, int posX, int posY) {
            OnlinePosition onlinePos = new OnlinePosition();
            onlinePos.pos = pos;
            onlinePos.posX = posX;
            onlinePos.posY = posY;
            mEntity.position = onlinePos;
            return this;
        }

        /**
         * Ancestors keep their call order in the array made by build.
         */
        public EntityBuilder addAncestor(int type, String id) {
            OnlineEntityId entityId = new OnlineEntityId();
            entityId.id = id;
            entityId.type = type;
            mAncestors.add(entityId);
            return this;
        }

        public EntityBuilder setCtype(String ctype) {
            mEntity.ctype = ctype;
            return this;
        }

        public EntityBuilder setDtype(String dtype) {
            mEntity.dtype = dtype;
            return this;
        }

        public EntityBuilder setTitle(String title) {
            mEntity.title = title;
            return this;
        }

        /**
         * The three card-meta setters share one lazily created OnlineCardMeta, so only the fields
         * set on it are filled.
         */
        public EntityBuilder setCardId(String cardId) {
            if (mCardMeta == null) {
                mCardMeta = new OnlineCardMeta();
            }
            mCardMeta.cardId = cardId;
            return this;
        }

        public EntityBuilder setCardSubType(String cardSubType) {
            if (mCardMeta == null) {
                mCardMeta = new OnlineCardMeta();
            }
            mCardMeta.cardSubType = cardSubType;
            return this;
        }

        /**
         * cardType and setCardType write the card meta, while setCtype writes the entity's own
         * ctype field.
         */
        public EntityBuilder setCardType(String cardType) {
            if (mCardMeta == null) {
                mCardMeta = new OnlineCardMeta();
            }
            mCardMeta.cardType = cardType;
            return this;
        }
    }

    /**
     * build returns the same report each time, so setters called afterwards still change what was
     * handed out.
     */
    public static class UserActionBuilder {
        private final OnlineUserActionReport mReport;

        public UserActionBuilder() {
            mReport = new OnlineUserActionReport();
        }

        public UserActionBuilder setAction(int action) {
            mReport.action = action;
            return this;
        }

        public UserActionBuilder setType(int type) {
            mReport.type = type;
            return this;
        }

        public UserActionBuilder setWidgetName(String widgetName) {
            mReport.widgetName = widgetName;
            return this;
        }

        public UserActionBuilder setWidgetChoose(String widgetChoose) {
            mReport.widgetChoose = widgetChoose;
            return this;
        }

        public OnlineUserActionReport build() {
            return mReport;
        }
    }
}
