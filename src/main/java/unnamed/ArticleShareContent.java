/*
 * Builds the payload for each share platform from an article's title, content, URL and either an
 * image path or a drawable resource, all fixed at construction. Each getter turns these fields
 * into the builder type its platform expects. Several of them pass the URL through
 * ShareHelper.buildShareUrl, and whether an ad card is attached decides if the URL is rebuilt or
 * kept as is. The first constructor starts caching the image file at once, while the second uses a
 * resource and can add a state parameter to the WeChat image shares. ShareStatReporter reads the
 * card and URL back through getArticle and getUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Implementation of {@link ShareContent2} for article share.
 *
 */
@NBSInstrumented
public class ArticleShareContent extends ShareContent2 {

    /**
     * -1 means "no resource"; getImageContent checks for it to choose between decoding this
     * resource and loading imagePath.
     */
    private final @DrawableRes int imageResId;
    /**
     * Not final, because the first constructor may rewrite it after hasSpecialTitle checks it.
     */
    private String title;
    private final String content;
    private final String url;
    private final String imagePath;
    private final AdvertisementCard article;
    /**
     * Only the resource constructor sets these two fields; with the image-path constructor they
     * stay false and "", so getImageContent never appends a state there.
     */
    private boolean stateEnabled = false;
    private String stateParam = "";

    /**
     * Creates a ArticleShareContent instance with parameters.
     *
     * @param title        Title of this sharing.
     * @param content      Content of this sharing.
     * @param url          Url of the article.
     * @param imagePath    Image path of the image to be shared.
     * @param article      the ad card of the article, or null.
     */
    public ArticleShareContent(String title, String content, String url, String imagePath,
                               AdvertisementCard article) {
        super(702);
        this.title = title;
        // hasSpecialTitle reads this.title, so the title must be assigned before this check. The
        // substring is replaced only when the title contains the marker that the check looks for.
        if (hasSpecialTitle()) {
            this.title = this.title.replace("订阅", "关注");
        }
        this.content = content;
        this.url = url;
        this.imagePath = imagePath;
        // The sentinel makes getImageContent load the bitmap from imagePath.
        this.imageResId = -1;
        // Caching starts here with the raw imagePath, before article is assigned.
        cacheImage(imagePath);
        this.article = article;
    }

    /**
     * Cache the image for share if it's not cached.
     */
    private static void cacheImage(String imagePath) {
        // The local cache path comes from FileCacheUtils for this image path. A download to that
        // path starts only when no file exists there, so an image that is already cached is
        // reused.
        String filePath = FileCacheUtils.getImagePath(imagePath, 3, null);
        File file = new File(filePath);
        if (!file.exists()) {
            new ImageDownloader().download(imagePath, filePath, false);
        }
    }

    /**
     * Creates a ArticleShareContent instance with parameters. Using default image resource as preview image
     *
     * @param title        Title of this sharing.
     * @param content      Content of this sharing.
     * @param url          Url of the article.
     * @param imageResId   Resource id of image.
     * @param article      the ad card of the article, or null.
     */
    public ArticleShareContent(String title, String content, String url,
                               @DrawableRes int imageResId, AdvertisementCard article,
                               boolean enabled, String param) {
        super(702);
        this.title = title;
        this.content = content;
        this.url = url;
        // With a resource image there is no path, so the link, QQ and Weibo payloads receive an
        // empty image URL.
        this.imagePath = "";
        this.imageResId = imageResId;
        this.stateEnabled = enabled;
        // A null or empty param keeps the "" default, so getImageContent never appends the text
        // "null".
        if (!TextUtils.isEmpty(param)) {
            this.stateParam = param;
        }
        this.article = article;
    }

    /**
     * Returns the url unchanged when an ad card is attached.
     */
    private String buildShareUrl(String url, SharePlatform platform) {
        // With no ad card the URL is rebuilt for the platform. For example, article == null with
        // SINA_WEIBO goes to ShareHelper, but a non-null article returns url itself.
        return article == null ? ShareHelper.buildShareUrl(url, platform, this) : url;
    }

    public AdvertisementCard getArticle() {
        return article;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean hasSpecialTitle() {
        // This check is null-safe: a null or empty title is never special.
        return !TextUtils.isEmpty(title) && title.contains("一点号");
    }

    @Override
    public ShareTextContent getTextContent() {
        // The text stays null, and the method returns null, when url is empty or when both title
        // and content are empty.
        String text = null;
        if (!TextUtils.isEmpty(url)) {
            // The title is preferred, with content as the fallback. For example, title "A" and url
            // "u" give "A\nu " followed by the share_title string.
            String linkContent = !TextUtils.isEmpty(title) ? title : (!TextUtils.isEmpty(content) ? content : null);
            if (linkContent != null) {
                text = linkContent + "\n" + url + " " + ResourceUtil.getString(R.string.share_title);
            }
        }
        return text != null ? new ShareTextContent.Builder(ShareMode.DEFAULT).setText(text).build() : null;
    }

    @Override
    public ShareLinkParams getLinkContent() {
        return new ShareLinkParams.Builder(url).setTitle(title).setContent(content).setImageUrl(imagePath).build();
    }

    @Override
    public MailParams getMailContent() {
        String subject;
        // The subject is the share_title string alone, or that string, a space and the title.
        if (TextUtils.isEmpty(title)) {
            subject = ResourceUtil.getString(R.string.share_title);
        } else {
            subject = ResourceUtil.getString(R.string.share_title) + " " + title;
        }
        // The flag passed is true only without an ad card. This uses the same
        // no-card-means-rebuild rule as buildShareUrl, through the four-argument form.
        String mailUrl = ShareHelper.buildShareUrl(url, SharePlatform.MAIL, article == null, this);
        CharSequence body = ShareHelper.buildSpannedShare(content, subject, "", "", mailUrl);
        // A null body from buildSpannedShare becomes "" so the mail builder always gets a string.
        return new MailParams.Builder(ShareMode.DEFAULT).setSubject(subject).setBody(body == null ? "" : body.toString()).build();
    }

    @Override
    public QqParams getQqContent() {
        return new QqParams.Builder(ShareMode.DEFAULT).setUrl(url).setTitle(title).setContent(content)
                .setImageUrl(imagePath).build();
    }

    @Override
    public QzoneParams getQzoneContent() {
        ArrayList<String> list = new ArrayList<>();
        // QZone takes a list of images; here it holds exactly one, the absolute form of imagePath.
        list.add(ShareHelper.toAbsoluteUrl(imagePath));
        // The title and the share_title string are joined with no separator, unlike the mail and
        // Moments titles.
        return new QzoneParams.Builder(ShareMode.DEFAULT).setUrl(ShareHelper.buildShareUrl(url, SharePlatform.QZONE,
                article == null, this)).setTitle(title + ResourceUtil.getString(R.string.share_title))
                .setContent(content).setImageUrls(list).build();
    }

    @Override
    public ShareWeiboContent getWeiboContent() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append(title);
        }
        // The newline is appended even when the title is empty, so the text then starts with '\n'.
        sb.append('\n').append(buildShareUrl(url,SharePlatform.SINA_WEIBO));

        return new ShareWeiboContent.Builder(getShareContext(), ShareMode.DEFAULT)
                .setText(sb.toString()).setImageUrl(ShareHelper.toAbsoluteUrl(imagePath))
                .build();
    }

    @Override
    public ShareSmsContent getSmsContent() {
        String body;
        // With no content the SMS body is only the share_suffix string, without any URL.
        if (TextUtils.isEmpty(content)) {
            body = ResourceUtil.getString(R.string.share_suffix);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(content).append('\n');
            sb.append(ShareHelper.buildShareUrl(url, SharePlatform.SMS, article == null, this)).append(' ');
            sb.append(ResourceUtil.getString(R.string.share_title));
            body = sb.toString();
        }

        return new ShareSmsContent.Builder(ShareMode.DEFAULT).setText(body).build();
    }

    @Override
    public ShareWeChatMomentsContent getWeChatMomentsContent() {
        // This local variable shadows the field, so the field is read explicitly as this.title.
        String title = null;
        if (TextUtils.isEmpty(this.title)) {
            title = ResourceUtil.getString(R.string.share_title);
        } else {
            title = ResourceUtil.getString(R.string.share_title) + " " + this.title;
        }
        String description = null;
        // The description is set only for non-null content. Content, raw url and the share_title
        // string are joined with no separators.
        if (content != null) {
            description = content + url + ResourceUtil.getString(R.string.share_title);
        }
        return new ShareWeChatMomentsContent.Builder(ShareMode.DEFAULT).setThumbnail(getThumbnail())
                .setTitle(title).setDescription(description).build();
    }

    @Override
    public ShareTencentWeiboContent getTencentWeiboContent() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append(title);
        }
        sb.append('\n').append(buildShareUrl(url, SharePlatform.TENCENT_WEIBO));

        return new ShareTencentWeiboContent.Builder(ShareMode.DEFAULT).setText(sb.toString())
                .setImageUrl(ShareHelper.toAbsoluteUrl(imagePath)).build();
    }

    @Override
    public ShareImageContent getImageContent(SharePlatform platform) {
        String contentUrl = url;
        if (stateEnabled) {
            if (platform == SharePlatform.WEIXIN) {
                contentUrl = contentUrl + "&state=1" + stateParam;
            } else if (platform == SharePlatform.PENGYOUQUAN) {
                contentUrl = contentUrl + "&state=9" + stateParam;
            }
        }

        // The state parameters are appended before buildShareUrl runs, so the rebuilt URL still
        // carries them.
        ShareImageContent.Builder builder = new ShareImageContent.Builder(buildShareUrl(contentUrl, platform))
                .setTitle(title).setDescription(content);
        if (imageResId != -1) {
            // The resource is decoded through the instrumented BitmapFactory wrapper.
            builder.setImage(NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources(), imageResId));
        } else {
            // The second argument is true exactly when an ad card is attached.
            Bitmap picture = ShareHelper.loadShareBitmap(imagePath, article != null);
            builder.setImage(picture);
        }

        return builder.build();
    }

    @Override
    public ShareYoudaoContent getYoudaoContent() {
        // This content type offers no Youdao payload and always returns null.
        return null;
    }

    @Override
    public ShareYoudaoNoteContent getYoudaoNoteContent() {
        String videoShareUrl = ShareHelper.buildShareUrl(url, SharePlatform.YOUDAO, article == null,
                this);

        String strContent = content;
        // Non-empty content is rendered as HTML by buildShareHtml. Otherwise the note is plain
        // text: "【title】", CRLF, the URL, CRLF, then the share_suffix string, with the bracket
        // part omitted when the title is empty.
        String formatContent = !TextUtils.isEmpty(strContent) ? ShareHelper.buildShareHtml(strContent, title, "", "", videoShareUrl)
                : ((TextUtils.isEmpty(title)?"":"【"+title+"】")+
                "\r\n" + videoShareUrl+ "\r\n"+ResourceUtil.getString(R.string.share_suffix));

        // The note title is the share_title string, a space and the raw title, whether or not the
        // title is empty.
        return new ShareYoudaoNoteContent.Builder(ShareMode.DEFAULT)
                .setTitle(ResourceUtil.getString(R.string.share_title) + " " + title)
                .setContent(formatContent).build();
    }
}
