/*
 * Opens a live room for a news item through a plugin framework, downloading the plugin first when
 * it is not installed. getSourceTitle marks the item read and sends a stat event. It then either
 * opens the room at once or leaves that to the download callback. startLiveRoom builds the intent
 * that both paths share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;

public class LiveRoomPresenter extends CardClickHandler<NewsItem> {

    public LiveRoomPresenter(ChannelView channelView, Context context, int pageId, CardInfo2 sourceInfo) {
        super(channelView, context, pageId, sourceInfo);
    }

    public static LiveRoomPresenter create(CardContext constructorParam) {
        return new LiveRoomPresenter(constructorParam.channelView, constructorParam.context,
                0, constructorParam.cardInfo);
    }

    /**
     * Needs a non-null item and an Activity context. If the plugin is missing, a download starts
     * and the room is opened once the download finishes successfully.
     */
    public void getSourceTitle(final NewsItem item) {
        if (item != null && (context instanceof Activity)) {
            // Captured once, so the same answer decides both whether to download and whether to
            // open the room directly at the end.
            final boolean needDownload = !RePlugin.isPluginInstalled("zhiboplug");
            if (needDownload) {
                PluginDownloader.downloadPlugin((Activity) context, "zhiboplug", new PluginDownloader.DownloadCallback() {
                    @Override
                    public void onProgressReady(boolean downloadPlugin) {
                    }

                    @Override
                    public void onFinish(boolean isPluginOK) {
                        // Runs after the download. The room opens only when the download succeeded
                        // and the item still has a doc id.
                        if (isPluginOK && !TextUtils.isEmpty(item.docId)) {
                            startLiveRoom(item.docId);
                        }
                    }
                });
            }
            // An empty doc id stops here and skips read marking and stats. A download already
            // started still runs, and its callback also refuses to open the room.
            String docid = item.docId;
            if (TextUtils.isEmpty(docid)) {
                return;
            }
            // When the item has an original doc id, that id is the one marked read.
            if (item != null && item.hasOriginalDocId()) {
                ReadStatusManager.getInstance().markRead(item.getOriginalDocId());
            } else {
                ReadStatusManager.getInstance().markRead(item.docId);
            }
            new StatEvent.StatEventBuilder(2502)
                    .card(1050)
                    .page(17)
                    .docId(docid)
                    .send();

            // When a download was started, opening is left to onFinish, so this path does not open
            // the room as well.
            if (!needDownload) {
                startLiveRoom(docid);
            }
        }
    }

    /**
     * Launches the plugin's live display activity in a new task, with source type 11 and the doc
     * id as extras.
     */
    private void startLiveRoom(String docid) {
        final String PACKAGE_NAME = "com.wellatro.news.zhiboplug";
        final String ACTIVITY_NAME = "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity";
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source_type", 11);
        intent.putExtra("docid", docid);
        intent.setClassName(PACKAGE_NAME, ACTIVITY_NAME);
        RePlugin.startActivity(context, intent, "zhiboplug", ACTIVITY_NAME);
    }
}
