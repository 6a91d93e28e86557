/*
 * Turns an article's title, content and document id into the per-platform payloads a share sheet
 * asks for. The constructor fixes the article URL once, either from a built-in default or by
 * building it from the bundle's document id and title_sn, and every get*Content method reads that
 * stored URL through getArticleUrl. Most methods pass the URL through ShareHelper.buildShareUrl
 * with their own SharePlatform and pair it with the title, the content and the logo URL taken from
 * resources.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.util.ArrayList;
import java.util.Collection;

@NBSInstrumented
public class ArticleShareData extends ShareContent2 {

    /**
     * All four stay null when a bundle is given but lacks a non-empty title, content or docid, so
     * the URL is null and getTextContent returns null.
     */
    private String title, content, docId, articleUrl;
    private String logoUrl = ResourceUtil.getString(R.string.tuwen_share_logo_addr);
    private int titleSn;

    /**
     * A null bundle selects resource defaults and the base article URL with no document id; a
     * bundle is used only when title, content and docid are all non-empty, and title_sn reads as 0
     * when absent.
     */
    public ArticleShareData(Bundle b) {
        super();
        if (b == null) {
            title = ResourceUtil.getString(R.string.tuwen_title);
            content = ResourceUtil.getString(R.string.tuwen_content);
            articleUrl = "https://www.news.example/article/";
        } else if (!TextUtils.isEmpty(b.getString("title")) &&
                !TextUtils.isEmpty(b.getString("content")) &&
                !TextUtils.isEmpty(b.getString("docid"))) {
            title = b.getString("title");
            content = b.getString("content");
            docId = b.getString("docid");
            titleSn = b.getInt("title_sn");
            articleUrl = buildArticleUrl(docId, titleSn);
        }
    }

    @Override
    public int getShareType() {
        return 133;
    }

    private String getArticleUrl() {
        return articleUrl;
    }

    /**
     * Returns null for a null or empty id, otherwise the base path plus the id and a title_sn
     * query; for example id "d1" with 5 ends in "d1?title_sn=5".
     */
    public static String buildArticleUrl(CharSequence docId, int titleSn) {
        return TextUtils.isEmpty(docId) ? null : "https://www.news.example/article/" + docId + "?title_sn=" + titleSn;
    }

    @Override
    public ShareTextContent getTextContent() {
        String url = getArticleUrl();
        // Without a URL there is nothing to share as text, so callers get null instead of a title
        // followed by a space.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String text = this.title + " " + url;
        return new ShareTextContent.Builder(ShareMode.DEFAULT).setText(text).build();
    }

    @Override
    public ShareLinkParams getLinkContent() {
        String url = getArticleUrl();
        // Builds the link card from the DINGDING-tagged URL, the title, the content and the logo.
        return new ShareLinkParams.Builder(ShareHelper.buildShareUrl(url, SharePlatform.DINGDING))
                .setTitle(this.title).setContent(this.content).setImageUrl(logoUrl).build();
    }

    @Override
    public MailParams getMailContent() {
        String url = getArticleUrl();
        String outlink = ShareHelper.buildShareUrl(url, SharePlatform.MAIL);
        CharSequence text = ShareHelper.buildSpannedShare(content, title, null, null, outlink);
        // buildSpannedShare may return null; the body then falls back to an empty string so
        // toString() below always has a value.
        if (text == null) {
            text = "";
        }
        return new MailParams.Builder(ShareMode.DEFAULT).setSubject(title).setBody(text.toString()).build();
    }

    @Override
    public QqParams getQqContent() {
        String url = getArticleUrl();
        return new QqParams.Builder(ShareMode.DEFAULT)
                .setUrl(ShareHelper.buildShareUrl(url, SharePlatform.QQ))
                .setTitle(title)
                .setContent(content)
                .setImageUrl(ShareHelper.getImageUrl(logoUrl))
                .build();
    }

    @Override
    public QzoneParams getQzoneContent() {
        String url = getArticleUrl();
        Collection<String> urls = new ArrayList<>();
        // The logo is the only image sent to Qzone.
        urls.add(logoUrl);
        return new QzoneParams.Builder(ShareMode.DEFAULT).setUrl(ShareHelper.buildShareUrl(url, SharePlatform.QZONE))
                .setTitle(title)
                .setContent(content)
                .setImageUrls(urls)
                .build();
    }

    @Override
    public ShareWeiboContent getWeiboContent() {
        String url = getArticleUrl();
        return new ShareWeiboContent.Builder(getShareContext(), ShareMode.DEFAULT)
                .setText(this.title + "\n" + ShareHelper.buildShareUrl(url, SharePlatform.SINA_WEIBO)).setImageUrl(logoUrl).build();
    }

    @Override
    public ShareSmsContent getSmsContent() {
        String url = getArticleUrl();
        // Without content the SMS payload is skipped and null is returned, even when a URL exists.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // The message becomes content, a newline, the SMS-tagged URL, a space and the default
        // article title from resources, not this article's title.
        String outlink = ShareHelper.buildShareUrl(url, SharePlatform.SMS) + " " + ResourceUtil.getString(R.string.tuwen_title);
        return new ShareSmsContent.Builder(ShareMode.DEFAULT).setText(content + "\n" + outlink).build();
    }


    @Override
    public ShareWeChatMomentsContent getWeChatMomentsContent() {
        // Here the description joins content and the raw article URL directly, with no separator
        // and without buildShareUrl; the thumbnail comes from the superclass's getThumbnail.
        return new ShareWeChatMomentsContent.Builder(ShareMode.DEFAULT).setThumbnail(getThumbnail()).setTitle(title).setDescription(content + getArticleUrl()).build();
    }

    @Override
    public ShareTencentWeiboContent getTencentWeiboContent() {
        String url = getArticleUrl();
        return new ShareTencentWeiboContent.Builder(ShareMode.DEFAULT)
                .setText(this.title + "\n" + ShareHelper.buildShareUrl(url, SharePlatform.TENCENT_WEIBO))
                .setImageUrl(logoUrl).build();
    }

    @Override
    public ShareImageContent getImageContent(SharePlatform type) {
        String url = getArticleUrl();
        // The image is decoded from a bundled drawable on every call, and the platform used to tag
        // the URL is supplied by the caller.
        return new ShareImageContent.Builder(ShareHelper.buildShareUrl(url, type)).setTitle(title)
                .setDescription(content).setImage(NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources(), R.drawable.tuwen_zhibo)).build();
    }

    @Override
    public ShareYoudaoContent getYoudaoContent() {
        String url = getArticleUrl();
        String outlink = ShareHelper.buildShareUrl(url, SharePlatform.YOUDAO);

        // With title "T" the tag is "【T】" and the content is that tag, a CRLF and the
        // YOUDAO-tagged URL.
        String yTag = "【" + title + "】";
        String text = yTag + "\r\n" + outlink;

        return new ShareYoudaoContent.Builder(ShareMode.DEFAULT).setTitle(yTag).setContent(text).setImageUrl(logoUrl).build();
    }

    @Override
    public ShareYoudaoNoteContent getYoudaoNoteContent() {
        String url = getArticleUrl();
        String outlink = ShareHelper.buildShareUrl(url, SharePlatform.YOUDAO);

        String yTag = "【" + title + "】";
        String text = yTag + "\r\n" + outlink;

        // Uses the same text and the same YOUDAO platform tag as getYoudaoContent, but the plain
        // title and no image.
        return new ShareYoudaoNoteContent.Builder(ShareMode.DEFAULT).setTitle(title).setContent(text).build();
    }
}
