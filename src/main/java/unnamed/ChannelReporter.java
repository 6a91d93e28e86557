/*
 * Collects the channels seen on one page and reports them as a single stat event: one top channel
 * plus a deduplicated, ordered list of bottom channels. setPageId starts a fresh page and discards
 * anything collected so far. reportChannels sends the event and then resets through
 * setPageId(null), so calls run in the order setPageId, addChannel, reportChannels.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelReporter {
    private String pageId;
    private String topChannel;
    private List<String> bottomChannels;

    private ChannelReporter() {
        bottomChannels = new ArrayList<>();
    }

    /**
     * Double-checked lazy creation. It relies on the volatile field declared below to publish the
     * instance to other threads.
     */
    public static ChannelReporter getInstance() {
        if (instance == null) {
            synchronized (ChannelReporter.class) {
                if (instance == null) {
                    instance = new ChannelReporter();
                }
            }
        }
        return instance;
    }

    private static volatile ChannelReporter instance;

    public void setPageId(String pageId) {
        this.pageId = pageId;
        bottomChannels.clear();
        topChannel = null;
    }

    /**
     * A later top channel replaces the earlier one. Bottom channels keep first-seen order: adding
     * b, a, b gives [b, a].
     */
    public void addChannel(String channel, boolean top) {
        if (top) {
            topChannel = channel;
        } else {
            if (!bottomChannels.contains(channel)) {
                bottomChannels.add(channel);
            }
        }
    }

    public void reportChannels() {
        // Nothing is sent without a page id, or when neither a top channel nor any bottom channel
        // was added.
        if (TextUtils.isEmpty(pageId) ||
                (TextUtils.isEmpty(topChannel) && (bottomChannels == null || bottomChannels.size() == 0))) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        if (bottomChannels != null && bottomChannels.size() != 0) {
            // Bottom channels are sent as one bracketed, comma-joined string, so a and b become
            // "[a,b]".
            contentValues.put("bottomChannel", "[" + TextUtils.join(",", bottomChannels) + "]");
        }
        new StatEvent.StatEventBuilder(3002)
                .setChannel(topChannel).putExtras(contentValues).setPageId(pageId).send();

        // Resetting also clears the page id, so a second report without a new setPageId sends
        // nothing.
        setPageId(null);
    }
}
