/*
 * Opens a screen for a channel chosen by its content type string. It returns whether any screen
 * was launched.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

public class ContentTypeLauncher {
    public boolean openByContentType(@NonNull Activity activity, Channel channel) {
        // The guard also keeps a null context string out of the string switch, which would
        // otherwise throw.
        if (channel == null || TextUtils.isEmpty(channel.fromId) || TextUtils.isEmpty(channel.context)) {
            return false;
        }
        // The tracer event is pushed before the type is matched, so it is recorded even when the
        // method then returns false.
        ThemeActionTracer.getInstance().pushEvent(null, ThemeActionTracer.SEARCH_SUG_CHANNEL);
        boolean z = true;
        switch (channel.context) {
            case "shortvideo":
                // Short video opens with the channel's channelId, not the fromId the guard
                // checked.
                new VineActivityBuilder(activity, 2).withFromId(channel.channelId).fromHome().launch(activity);
                return z;
            case "all":
            case "shorttext":
                SimpleThemeChannelActivity.launch(activity, channel, 0);
                return z;
            case "video":
                VideoImmerseActivity.launchDefaultConfigActivity(activity, channel, 2, false, null);
                return z;
            default:
                z = false;
                return z;
        }
    }
}
