/*
 * Holds a private copy of ChannelGroup2 share data and a share URL fixed at construction, and
 * builds one parameter object per platform from them. Later changes to the passed-in object do not
 * reach this instance, but setTitle and setSourceIfEmpty update the copy. Most builders fall back
 * to the share_title resource for an empty title. They also pass the URL through
 * ShareHelper.buildShareUrl with the target platform, while the Youdao getters return null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.ad.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Share content built from a copy of the given share data.
 */
public class ShareContent3 extends ShareContent2 {

    /**
     * Only the title, doc id, source id, key and tag are copied from the input; description and
     * imageUrl are set from a string resource and the config instead.
     */
    private final ChannelGroup2 shareData;
    private final String shareUrl;

    private boolean ready;

    public ShareContent3(ChannelGroup2 shareData) {
        AppConfig appConfig = AppConfigProvider.getInstance().getConfig();
        this.shareData = new ChannelGroup2();
        this.shareData.title = shareData.title;
        this.shareData.docId = shareData.docId;
        // The description is always the share_mail_from resource, whatever the input held.
        this.shareData.description = ResourceUtil.getString(R.string.share_mail_from);
        this.shareData.imageUrl = appConfig.getDefaultShareImageUrl();
        this.shareData.sourceId = shareData.sourceId;
        this.shareData.shareKey = shareData.shareKey;
        this.shareData.shareTag = shareData.shareTag;

        // The URL is the config share prefix followed by docId; with docId "42" it is that prefix
        // plus "42". An empty docId uses the config default share URL.
        if (!TextUtils.isEmpty(this.shareData.docId)) {
            this.shareUrl = appConfig.getShareUrlPrefix() + this.shareData.docId;
        } else {
            this.shareUrl = appConfig.getDefaultShareUrl();
        }
    }

    public void setSourceIfEmpty(String source) {
        // imageUrl starts as the config default share image URL, so source is used only when that
        // default is empty and never replaces a non-empty value.
        if (TextUtils.isEmpty(shareData.imageUrl) && !TextUtils.isEmpty(source)) {
            shareData.imageUrl = source;
        }
    }

    public void setTitle(String title) {
        // A new title affects every content built after this call but not shareUrl, which stays
        // derived from docId.
        shareData.title=title;
    }

    public void setNightMode(boolean nightMode) {
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public ShareTextContent getTextContent() {
        ShareTextContent shareTextContent = null;
        // Null is returned unless both the URL and the title are non-empty.
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareData.title)) {
            StringBuilder sb = new StringBuilder();
            sb.append(shareData.title).append(' ');
            // The text is the title, a space, the link tracked for COPY_TO_CLIPBOARD, a space and
            // the share_title resource.
            sb.append(ShareHelper.buildShareUrl(shareUrl, SharePlatform.COPY_TO_CLIPBOARD, this));
            sb.append(' ').append(ResourceUtil.getString(R.string.share_title));
            shareTextContent = new ShareTextContent.Builder(ShareMode.DEFAULT)
                    .setText(sb.toString()).build();
        }
        return shareTextContent;
    }

    @Override
    public ShareLinkParams getLinkContent() {
        String title = shareData.title;
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(R.string.share_title);
        }
        // The link is tracked for SharePlatform.DINGDING, and imageUrl is passed through
        // ShareHelper.getImageUrl first.
        return new ShareLinkParams.Builder(ShareHelper.buildShareUrl(shareUrl, SharePlatform.DINGDING, this))
                .setTitle(title).setContent(shareData.description)
                .setImageUrl(ShareHelper.getImageUrl(shareData.imageUrl)).build();
    }

    @Override
    public MailParams getMailContent() {
        String subject;
        if (TextUtils.isEmpty(shareData.title)) {
            subject = ResourceUtil.getString(R.string.share_title);
        } else {
            // The subject is share_title alone or share_title, a space and the title.
            subject = ResourceUtil.getString(R.string.share_title) + ' ' + shareData.title;
        }

        String link = ShareHelper.buildShareUrl(shareUrl, SharePlatform.MAIL, this);
        // A null spanned body becomes an empty string, so the mail body is never null.
        CharSequence body = ShareHelper.buildSpannedShare(shareData.description, subject, "", "", link);

        return new MailParams.Builder(ShareMode.DEFAULT).setSubject(subject)
                .setBody(body == null ? "" : body.toString()).build();
    }

    @Override
    public QqParams getQqContent() {
        String title = shareData.title;
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(R.string.share_title);
        }
        return new QqParams.Builder(ShareMode.DEFAULT)
                .setUrl(ShareHelper.buildShareUrl(shareUrl, SharePlatform.QQ, this)).setTitle(title)
                .setContent(shareData.description).setImageUrl(ShareHelper.getImageUrl(shareData.imageUrl)).build();
    }

    @Override
    public QzoneParams getQzoneContent() {
        String title = shareData.title;
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(R.string.share_title);
        }
        Collection<String> list = new ArrayList<>(1);
        // The Qzone builder takes a collection, so the single image URL is wrapped in a
        // one-element list.
        list.add(ShareHelper.getImageUrl(shareData.imageUrl));
        return new QzoneParams.Builder(ShareMode.DEFAULT)
                .setUrl(ShareHelper.buildShareUrl(shareUrl, SharePlatform.QZONE, this)).setTitle(title)
                .setContent(shareData.description).setImageUrls(list).build();
    }

    @Override
    public ShareWeiboContent getWeiboContent() {
        String content = null;
        if (!TextUtils.isEmpty(shareData.title)) {
            // With an empty title the text stays null; the title and link are joined with no
            // separator.
            content = shareData.title + ShareHelper.buildShareUrl(shareUrl, SharePlatform.SINA_WEIBO, this);
        }
        return new ShareWeiboContent.Builder(getShareContext(), ShareMode.DEFAULT)
                .setText(content).setImageUrl(ShareHelper.toAbsoluteUrl(shareData.imageUrl)).build();
    }

    @Override
    public ShareSmsContent getSmsContent() {
        ShareSmsContent shareSmsContent = null;
        // SMS text is built only when both description and title are non-empty; otherwise null is
        // returned.
        if (!TextUtils.isEmpty(shareData.description) && !TextUtils.isEmpty(shareData.title)) {
            StringBuilder sb = new StringBuilder();
            sb.append(shareData.title).append(' ');
            sb.append(ShareHelper.buildShareUrl(shareUrl, SharePlatform.SMS, this));
            sb.append(' ').append(ResourceUtil.getString(R.string.share_title));
            shareSmsContent = new ShareSmsContent.Builder(ShareMode.DEFAULT)
                    .setText(sb.toString()).build();
        }
        return shareSmsContent;
    }

    @Override
    public ShareWeChatMomentsContent getWeChatMomentsContent() {
        String title;
        if (TextUtils.isEmpty(shareData.title)) {
            title = ResourceUtil.getString(R.string.share_title);
        } else {
            title = ResourceUtil.getString(R.string.share_title) + ' ' + shareData.title;
        }
        String link = null;
        if (shareData.description != null) {
            // The moments description joins description, the raw shareUrl without buildShareUrl,
            // and share_title with no separators; a null description leaves it null.
            link = shareData.description + shareUrl + ResourceUtil.getString(R.string.share_title);
        }
        return new ShareWeChatMomentsContent.Builder(ShareMode.DEFAULT)
            .setThumbnail(getThumbnail()).setTitle(title).setDescription(link).build();
    }

    @Override
    public ShareTencentWeiboContent getTencentWeiboContent() {
        String content = null;
        if (!TextUtils.isEmpty(shareData.title)) {
            content = shareData.title + ShareHelper.buildShareUrl(shareUrl, SharePlatform.SINA_WEIBO, this);
        }
        return new ShareTencentWeiboContent.Builder(ShareMode.DEFAULT)
                .setText(content).setImageUrl(ShareHelper.toAbsoluteUrl(shareData.imageUrl)).build();
    }

    @Override
    public ShareImageContent getImageContent(SharePlatform sharePlatform) {
        // The link is tracked for whichever platform the caller passes, and the bitmap is loaded
        // from imageUrl through ShareHelper.loadShareBitmap.
        return new ShareImageContent.Builder(ShareHelper.buildShareUrl(shareUrl, sharePlatform, this))
                .setTitle(shareData.title).setDescription(shareData.description)
                .setImage(ShareHelper.loadShareBitmap(shareData.imageUrl, false)).build();
    }

    @Override
    public ShareYoudaoContent getYoudaoContent() {
        return null;
    }

    @Override
    public ShareYoudaoNoteContent getYoudaoNoteContent() {
        return null;
    }

    @Nullable
    @Override
    public String getShareKey() {
        // The key, tag and source id come straight from the copied share data and may be null.
        return shareData.shareKey;
    }

    @Nullable
    @Override
    public String getShareTag() {
        return shareData.shareTag;
    }

    @Nullable
    @Override
    public String getSourceId() {
        return shareData.sourceId;
    }
}
