/*
 * Parses a JSON array of channel groups into a list for ChannelStore. Empty groups are skipped,
 * and each group of kind "group" is also attached, as a ChannelGroup, to the "g181" group if that
 * group appeared earlier in the array.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

@NBSInstrumented
public class ChannelJsonParser implements ChannelStore.ChannelLoader {
    private static final String TAG = ChannelJsonParser.class.getSimpleName();

    @Nullable
    @Override
    public LinkedList<ChannelGroup2> parseChannels(String data) {
        // Null or empty text returns null, which ChannelStore treats as a failed load.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LinkedList<ChannelGroup2> channels = null;
        try {
            final JSONArray jsonArray = NBSJSONArrayInstrumentation.init(data);
            final int count = jsonArray.length();
            channels = new LinkedList<>();
            ChannelGroup2 other = null;
            for (int i = 0; i < count; i++) {
                ChannelGroup2 channel = ChannelGroup2.parse(jsonArray.getJSONObject(i));
                if (channel != null) {
                    if ("g181".equals(channel.code)) {
                        other = channel;
                    }
                    // Groups of type "group" with no items are dropped, except the "g181" one,
                    // which is kept even when empty.
                    if ("group".equalsIgnoreCase(channel.type) && channel.items.isEmpty() && !"g181".equals(channel.code)) {
                        continue;
                    }
                    if ("group".equalsIgnoreCase(channel.kind)) {
                        ChannelGroup item = ChannelGroup.parseGroup(jsonArray.getJSONObject(i));
                        item.subChannels = channel.items;
                        // Attaching depends on array order: a "group"-kind entry that appears
                        // before "g181" stays in the list but is never attached.
                        if (other != null) {
                            other.addChannelGroup(item);
                        }
                    }
                    channels.add(channel);
                }
            }
        } catch (JSONException e) {
            // Any malformed element discards the whole result, so callers get null rather than a
            // partial list.
            e.printStackTrace();
            Logger2.w(TAG, "parse user channels failed");
            channels = null;
        }
        return channels;
    }
}
