/*
 * Keeps, as a lazily created singleton, the default channel id and the channel id to return to,
 * and tells registered listeners when the channel should be reset. getDefaultChannelId picks the
 * default from a group found by title. It is rerun with force whenever the group manager reports a
 * group change. setChannelFromId marks the target explicit so that notifyListenersChanged keeps
 * it, while setChannelFromIdSilently leaves it to be cleared. resetChannel asks every listener
 * whether to reset and clears the stored id when any one says yes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ChannelEnterManager {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile ChannelEnterManager instance = null;
    /**
     * HashSet holds each listener once, and notification order is undefined.
     */
    private Set<ChannelEnterManager.ChannelResetListener> listeners;
    private String defaultChannelId;
    private String channelFromId;
    private boolean fromIdExplicit = false;
    private boolean resetBlocked = false;
    private boolean dirty = false;
    /** The experiment bucket that the video tab puts its users in. */
    private String experimentBucket;

    private ChannelEnterManager() {
        this.channelFromId = "";
        // Registered once, in the constructor. Each group change unblocks resets and recomputes
        // the default with force, which can also move channelFromId.
        ChannelGroupManager.getInstance().addChangeListener(new ChannelGroupManager.GroupChangeListener() {
            @Override
            public void onGroupChanged(int changeType, ChannelGroup2 group) {
                ChannelEnterManager.this.resetBlocked = false;
                ChannelEnterManager.this.getDefaultChannelId(true);
            }
        });
        this.listeners = new HashSet();
    }

    public static ChannelEnterManager getInstance() {
        if(instance == null) {
            synchronized(ChannelEnterManager.class) {
                // The second null check, made under the class lock, stops two threads that both
                // saw null from each creating an instance.
                if(instance == null) {
                    instance = new ChannelEnterManager();
                }
            }
        }

        return instance;
    }

    public void addListener(ChannelEnterManager.ChannelResetListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(ChannelEnterManager.ChannelResetListener listener) {
        this.listeners.remove(listener);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setExperimentBucket(String experimentBucket) {
        this.experimentBucket = experimentBucket;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * Without force, an id that is already set is returned as it is; with force, or on the first
     * call, it is recomputed. A forced run that finds nothing keeps the old id. The result is
     * never null, because a fixed fallback is stored when nothing has been found yet.
     */
    public String getDefaultChannelId(boolean force) {
        if(this.defaultChannelId == null || force) {
            ChannelGroup2 group = DataCenter.getInstance().getChannelStore().findChannelByTitle("一点资讯");
            String channelsId = group != null ? group.key : null;
            // A missing group or an empty key falls back to a fixed group key.
            if(TextUtils.isEmpty(channelsId)) {
                channelsId = "g181";
            }

            List channels = ChannelGroupManager.getInstance().getGroupChannels(channelsId);
            // When getGroupChannels has no list for the key, getChannelsOf is tried.
            if(channels == null) {
                channels = ChannelGroupManager.getInstance().getChannelsOf(channelsId);
            }

            // the first channel of the group that is not a super-display one becomes the default
            String resetChannelFromId = "";
            if(channels != null && !channels.isEmpty()) {
                Iterator resetChannel = channels.iterator();

                while(resetChannel.hasNext()) {
                    Channel channel = (Channel)resetChannel.next();
                    if(!channel.isSuperDisplay()) {
                        resetChannelFromId = channel.fromId;
                        break;
                    }
                }
            }

            // The ids change only when a non-empty id that differs from the current default is
            // found. channelFromId follows it when channelFromId is empty or a default already
            // existed. Example: default null, channelFromId 'x', found 'a' gives default 'a' and
            // keeps 'x'. A later forced run that finds 'b' sets both ids to 'b'.
            if(!TextUtils.equals(resetChannelFromId, this.defaultChannelId) && !TextUtils.isEmpty(resetChannelFromId)) {
                if(TextUtils.isEmpty(this.channelFromId) || !TextUtils.isEmpty(this.defaultChannelId)) {
                    this.channelFromId = resetChannelFromId;
                }

                this.defaultChannelId = resetChannelFromId;
            }

            if(this.defaultChannelId == null) {
                this.defaultChannelId = "-999";
            }
        }

        TraceLogger.logDebug("ChannelEnterManager", "getDefaultChannelId reset ：" + this.defaultChannelId + "， mChannelId : " + this.channelFromId);
        return this.defaultChannelId;
    }

    public void notifyListenersChanged() {
        // An explicitly set target survives a change notification. A silently set or unset target
        // is cleared to empty, and resets are unblocked.
        if(!this.fromIdExplicit) {
            this.resetBlocked = false;
            this.channelFromId = "";
        }

        Iterator listenerIterator = this.listeners.iterator();

        while(listenerIterator.hasNext()) {
            ChannelEnterManager.ChannelResetListener l = (ChannelEnterManager.ChannelResetListener)listenerIterator.next();
            if(l != null) {
                l.onChannelReset();
            }
        }

    }

    public void resetChannel() {
        if(!this.resetBlocked) {
            TraceLogger.logDebug("ChannelEnterManager", "resetChannel mChannelFromId : " + this.channelFromId);
            boolean isFirstChannelVisible = false;

            Iterator listenerIterator = this.listeners.iterator();

            while(listenerIterator.hasNext()) {
                ChannelEnterManager.ChannelResetListener l = (ChannelEnterManager.ChannelResetListener)listenerIterator.next();
                if(l != null) {
                    // With |= every listener is still called after one returns true, so each one
                    // sees the current id.
                    isFirstChannelVisible |= l.shouldResetChannel(this.channelFromId);
                }
            }

            if(isFirstChannelVisible) {
                // Cleared to null here, not to empty; the TextUtils checks in getDefaultChannelId
                // treat both the same.
                this.channelFromId = null;
            }
        }

    }

    public void setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
        // Marks the target explicit so that notifyListenersChanged does not clear it.
        this.fromIdExplicit = true;
    }

    public void setChannelFromIdSilently(String channelFromId) {
        this.channelFromId = channelFromId;
        this.fromIdExplicit = false;
    }

    public interface ChannelResetListener {
        boolean shouldResetChannel(String channelFromId);

        void onChannelReset();
    }
}
