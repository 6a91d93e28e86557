/*
 * Handles actions on comment cards that come from outside media sources: opening the source app or
 * its download page, opening a media channel, a profile or a theme landing page, and sending a
 * click stat. The position set through setPosition serves only as the page value of that stat.
 * Screens that need an Activity are skipped when the context is not one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;

public class MediaActionHandler implements CommentActionListener {
    private Context context;
    /**
     * Read by trackKuaishouClick as the stat page; it stays 0 until setPosition is called.
     */
    private int position;

    public MediaActionHandler(Context context) {
        this.context = context;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void jumpToThirdPartyApp(CommentCard commentCard) {
        // Source app names match case-insensitively. A value that matches none of the three
        // branches does nothing.
        if ("kuaishou".equalsIgnoreCase(commentCard.sourceApp)) {
            // If the app's package is installed, its deep link opens with the card's sourceWorkId
            // in the path. Otherwise its download page opens in the in-app web view.
            boolean isInstalled = AppInstallUtil.isInstalled("com.smile.gifmaker");
            if (isInstalled) {
                Uri uri = Uri.parse(String.format("kwai://work/%s?openFrom=newsapp_cc", commentCard.sourceWorkId));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else {
                openWebPage(R.string.jump_kuaishou_title, "https://apissl.ksapisrv.com/rest/n/promotion/p?adid=100");
            }
        } else if ("meipai".equalsIgnoreCase(commentCard.sourceApp)) {
            openWebPage(R.string.jump_meipai_title, "https://h5.meipai.com/activity/guide_download_out?myPlatform=newsapp");
        } else if ("immomo".equalsIgnoreCase(commentCard.sourceApp)) {
            openWebPage(R.string.jump_momo_title, "https://m.immomo.com/inc/tools/download/index?id=YOUR_PROMOTION_ID&ad=");
        }
    }

    /**
     * Opens the url in the in-app web view, with the resource string as the title. Does nothing
     * when the context is not an Activity.
     */
    private void openWebPage(@StringRes int title, String url) {
        if (context instanceof Activity) {
            YdWebViewActivity.launchActivity((Activity) context, ResourceUtil.getString(title), true, url);
        }
    }

    private void openMediaSearch(CommentCard commentCard) {
        // The display name prefers mediaName, then sourceName, and stays empty when both are
        // empty.
        String kuaishouName = "";
        if (!TextUtils.isEmpty(commentCard.mediaName)) {
            kuaishouName = commentCard.mediaName;
        } else if (!TextUtils.isEmpty(commentCard.sourceName)) {
            kuaishouName = commentCard.sourceName;
        }
        Channel channel = new Channel();
        channel.name = kuaishouName;
        channel.image = commentCard.mediaImage;
        channel.channelId = commentCard.mediaChannelId;
        channel.fromId = commentCard.mediaFromId;
        // The numeric media type is stored in string form; for example, 3 becomes "3".
        channel.type = String.valueOf(commentCard.mediaType);
        channel.summary = commentCard.mediaSummary;

        // The search trace is prepared before navigation, so it is set even when the context is
        // not an Activity and nothing opens.
        SearchTraceUtil.getInstance().createPendingEventId();
        SearchTraceUtil.getInstance().setCurSearchEntry("search_video_media");
        if (context instanceof Activity) {
            ArticleNavigator.openWebChannel((Activity) context, channel);
        }
    }

    public void trackKuaishouClick(CommentCard commentCard) {
        if ("kuaishou".equalsIgnoreCase(commentCard.sourceApp)) {
            // Uses the same install check as jumpToThirdPartyApp, so the stat records whether the
            // click opened the app or a download page.
            boolean isInstalled = AppInstallUtil.isInstalled("com.smile.gifmaker");
            new StatEvent.StatEventBuilder(601)
                    .page(position)
                    .docId(commentCard.docId)
                    .extra("from", "kuaishou")
                    .actionSource(isInstalled ? "OpenApp" : "DownLoad")
                    .send();
        }
    }

    @Override
    public void onCommentLike(CommentCard value) {
        // A comment like here opens the media channel built from the card rather than sending a
        // like action.
        openMediaSearch(value);
    }

    @Override
    public void onCommentReply(CommentCard item) {
        // The profile opens only when the card has an author, and is keyed by the author's utk.
        if (item.getAuthor() != null) {
            ProfileFeedActivity.launchActivity(context, item.getAuthor().utk);
        }
    }

    public void openKuaishouTheme(CommentCard item) {
        if (item.themeInfo == null) {
            return;
        }
        Channel channel = new Channel();
        // The theme's fromId serves as both the fromId and the channelId of the channel passed to
        // the landing page.
        channel.fromId = channel.channelId = item.themeInfo.fromId;
        channel.name = item.themeInfo.title;
        if (context instanceof Activity) {
            KuaishouThemeLandingPageActivity.launch((Activity) context, channel);
        }
    }
}
