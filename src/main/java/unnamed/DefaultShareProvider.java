/*
 * Builds the share payloads for sharing the app itself, one getter per target channel. The
 * constructor reads four strings once: title and message from string resources, and the share URL
 * and default image URL from the app config singleton. Each getter then puts some of these into
 * that channel's params builder, usually in ShareMode.DEFAULT. The mail and note getters get their
 * body from ShareHelper's HTML builders. Two getters return null instead of a payload.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.util.ArrayList;
import java.util.Collection;

@NBSInstrumented
public class DefaultShareProvider extends ShareContent2 {
    /**
     * Set only in the constructor, so the payloads use the resource and config values as they were
     * when the provider was created.
     */
    private final String title;
    private final String message;
    private final String shareUrl;
    private final String defaultImageUrl;

    public DefaultShareProvider() {
        title = ResourceUtil.getString(R.string.share_title);
        message = ResourceUtil.getString(R.string.share_app_message);
        // Either config value may be empty; getTextContent is the only getter that checks the
        // share URL before using it.
        shareUrl = AppConfigProvider.getInstance().getConfig().getAppShareUrl();
        defaultImageUrl = AppConfigProvider.getInstance().getConfig().getDefaultImageUrl();
    }

    @Override
    public ShareTextContent getTextContent() {
        // Returns null unless both message and URL are present. Otherwise, with message "M", URL
        // "U" and title "T", the text is "M\nU T".
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(shareUrl)) {
            return null;
        }
        return new ShareTextContent.Builder(ShareMode.DEFAULT)
                .setText(message + '\n' + shareUrl + ' ' + ResourceUtil.getString(R.string.share_title))
                .build();
    }

    @Override
    public ShareLinkParams getLinkContent() {
        return new ShareLinkParams.Builder(shareUrl)
                .setTitle(title)
                .setContent(message)
                .setImageUrl(defaultImageUrl)
                .build();
    }

    @Override
    public MailParams getMailContent() {
        // Empty date and source strings are passed. Title and message are both non-null, so
        // buildSpannedShare takes its full-HTML path; the empty date fails to parse there and is
        // silently left out. The Spanned result is flattened to plain text for the mail body.
        CharSequence content = ShareHelper.buildSpannedShare(message, title, "", "",
                shareUrl);
        return new MailParams.Builder(ShareMode.DEFAULT)
                .setSubject(title)
                .setBody(content == null ? "" : content.toString())
                .build();
    }

    @Override
    public QqParams getQqContent() {
        return new QqParams.Builder(ShareMode.DEFAULT)
                .setUrl(shareUrl)
                .setTitle(title)
                .setContent(message)
                .setImageUrl(defaultImageUrl)
                .build();
    }

    @Override
    public QzoneParams getQzoneContent() {
        // The Qzone builder takes a collection, so the single default image URL is wrapped in a
        // one-element list, even when that URL is null.
        Collection<String> defaultImageUrls = new ArrayList<>();
        defaultImageUrls.add(defaultImageUrl);

        return new QzoneParams.Builder(ShareMode.DEFAULT)
                .setTitle(title)
                .setContent(message)
                .setUrl(shareUrl)
                .setImageUrls(defaultImageUrls)
                .build();
    }

    @Override
    public ShareWeiboContent getWeiboContent() {
        // Title and message are joined with no separator, then a newline and the URL, for example
        // "TM\nU".
        return new ShareWeiboContent.Builder(getShareContext(), ShareMode.DEFAULT)
                .setText((title + message) + '\n' + shareUrl)
                .setImageUrl(defaultImageUrl)
                .build();
    }

    @Override
    public ShareSmsContent getSmsContent() {
        // Unlike getTextContent, an empty message still yields an SMS payload, with null text. The
        // share URL is not checked here.
        String fullText = null;
        if (!TextUtils.isEmpty(message)) {
            fullText = message + '\n' + shareUrl + ' ' + ResourceUtil.getString(R.string.share_title);
        }

        return new ShareSmsContent.Builder(ShareMode.DEFAULT)
                .setText(fullText)
                .build();
    }

    @Override
    public ShareWeChatMomentsContent getWeChatMomentsContent() {
        // No Moments payload is built; callers get null, as they do from getYoudaoContent.
        return null;
    }

    @Override
    public ShareTencentWeiboContent getTencentWeiboContent() {
        return new ShareTencentWeiboContent.Builder(ShareMode.DEFAULT)
                .setText(title + message + '\n' + shareUrl)
                .setImageUrl(defaultImageUrl)
                .build();
    }

    @Override
    public ShareImageContent getImageContent(SharePlatform platform) {
        // The app icon is decoded from resources again on every call. It is paired with the share
        // URL, title and message.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources(),
                        AppConfigProvider.getInstance().getConfig().getAppIconResId());

        return new ShareImageContent.Builder(shareUrl)
                .setTitle(title)
                .setDescription(message)
                .setImage(bitmap)
                .build();
    }

    @Override
    public ShareYoudaoContent getYoudaoContent() {
        return null;
    }

    @Override
    public ShareYoudaoNoteContent getYoudaoNoteContent() {
        // The note body is the full HTML page from buildShareHtml, with empty date and source. It
        // is null only if title or message is null.
        return new ShareYoudaoNoteContent.Builder(ShareMode.DEFAULT)
                .setTitle(title)
                .setContent(ShareHelper.buildShareHtml(message, title, "", "",
                        shareUrl))
                .build();
    }
}
