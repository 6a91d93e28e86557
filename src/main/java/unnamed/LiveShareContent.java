/*
 * Builds share payloads for a live broadcast, either from a Bundle of arguments or from default
 * strings when no Bundle is given. The constructor fixes the title, content, image URL and share
 * URL, which every platform getter then reads, usually wrapping the URL with
 * ShareHelper.buildShareUrl for that platform. The image share fetches a bitmap from a plugin
 * through RePlugin and reflection, then compresses it before building the payload.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.ad.R;

import java.util.ArrayList;

public class LiveShareContent extends ShareContent2 {

    private String title;
    private String content;
    private String docId;
    private int titleSn;
    /**
     * Starts as "", which stays when the constructor takes no Bundle.
     */
    private String imageUrl = "";
    private String shareUrl;

    public LiveShareContent(Bundle args) {
        if(args != null){
            // Fields are filled only when title, content and docid are all non-empty. Otherwise
            // they keep their defaults: null strings, titleSn 0 and imageUrl "".
            if(!TextUtils.isEmpty(args.getString("title")) && !TextUtils.isEmpty(args.getString("content")) && !TextUtils.isEmpty(args.getString("docid"))){
                title = args.getString("title");
                content = args.getString("content");
                docId = args.getString("docid");
                // Bundle.getInt returns 0 when "title_sn" is absent.
                titleSn = args.getInt("title_sn");
                shareUrl = buildArticleUrl(docId,titleSn);
                imageUrl = args.getString("image");
            }
        }else {
            // With no Bundle at all, the localized default texts are used together with the base
            // article URL, which has no doc id.
            title = ResourceUtil.getString(R.string.zhibo_title);
            content = ResourceUtil.getString(R.string.zhibo_content);
            shareUrl = "https://www.news.example/article/";
        }
    }

    private String getShareUrl() {
        return shareUrl;
    }

    public static String buildArticleUrl(CharSequence docId, int titleSn) {
        if (TextUtils.isEmpty(docId)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("https://www.news.example").append("/article/").append(docId).append("?title_sn=").append(titleSn);
        return sb.toString();
    }

    @Override
    public ShareTextContent getTextContent() {
        String text = null;
        String shareUrl = getShareUrl();

        // With no share URL there is no text payload, and null is returned.
        if (TextUtils.isEmpty(shareUrl)) {
            return null;
        }

        // The title and the raw share URL are joined by one space; this URL is not wrapped for any
        // platform.
        text = title + " " + shareUrl;
        return new ShareTextContent.Builder(ShareMode.DEFAULT).setText(text).build();

    }

    @Override
    public ShareLinkParams getLinkContent() {
        // The DINGDING platform code is used for this URL whichever target consumes the link
        // payload.
        String link = ShareHelper.buildShareUrl(getShareUrl(), SharePlatform.DINGDING);
        return new ShareLinkParams.Builder(link).setTitle(title).setContent(content).setImageUrl(imageUrl).build();
    }

    @Override
    public MailParams getMailContent() {
        String extra = ShareHelper.buildShareUrl(getShareUrl(), SharePlatform.MAIL);
        // Null is passed for the two middle parts of the spanned body.
        CharSequence body = ShareHelper.buildSpannedShare(content, title, null, null, extra);
        return new MailParams.Builder(ShareMode.DEFAULT).setSubject(title).setBody(body == null ? "" : body.toString()).build();
    }

    @Override
    public QqParams getQqContent() {
        // QQ alone passes the image URL through ShareHelper.getImageUrl; the other getters use
        // imageUrl as stored.
        return new QqParams.Builder(ShareMode.DEFAULT).setUrl(ShareHelper.buildShareUrl(getShareUrl(), SharePlatform.QQ))
                .setTitle(title).setContent(content).setImageUrl(ShareHelper.getImageUrl(imageUrl)).build();
    }

    @Override
    public QzoneParams getQzoneContent() {
        ArrayList<String> list = new ArrayList<>();
        // QZone takes a list of images; this list holds exactly one, the stored imageUrl.
        list.add(imageUrl);
        return new QzoneParams.Builder(ShareMode.DEFAULT)
                .setUrl(ShareHelper.buildShareUrl(getShareUrl(), SharePlatform.QZONE)).setTitle(title).setContent(content)
                .setImageUrls(list).build();
    }

    @Override
    public ShareWeiboContent getWeiboContent() {
        StringBuilder sb = new StringBuilder();
        // The text is the title line, then the Weibo-wrapped share URL.
        sb.append(title).append('\n')
                .append(ShareHelper.buildShareUrl(getShareUrl(),SharePlatform.SINA_WEIBO));

        return new ShareWeiboContent.Builder(getShareContext(), ShareMode.DEFAULT)
                .setText(sb.toString()).setImageUrl(imageUrl).build();
    }

    @Override
    public ShareSmsContent getSmsContent() {
        String body = null;
        // Empty content yields no SMS payload, and null is returned.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(content).append('\n');
        sb.append(ShareHelper.buildShareUrl(getShareUrl(),SharePlatform.SMS)).append(' ');
        // The SMS ends with the zhibo_title string after the URL and a space.
        sb.append(ResourceUtil.getString(R.string.zhibo_title));
        body = sb.toString();

        return new ShareSmsContent.Builder(ShareMode.DEFAULT).setText(body).build();
    }

    @Override
    public ShareWeChatMomentsContent getWeChatMomentsContent() {
        // The description is the content immediately followed by the raw share URL, with no
        // separator.
        return new ShareWeChatMomentsContent.Builder(ShareMode.DEFAULT).setThumbnail(getThumbnail())
                .setTitle(title).setDescription(content+getShareUrl()).build();
    }

    @Override
    public ShareTencentWeiboContent getTencentWeiboContent() {
        StringBuilder sb = new StringBuilder();
        sb.append(title).append('\n')
                .append(ShareHelper.buildShareUrl(getShareUrl(),SharePlatform.TENCENT_WEIBO));

        return new ShareTencentWeiboContent.Builder(ShareMode.DEFAULT).setText(sb.toString())
                .setImageUrl(imageUrl).build();
    }

    @Override
    public ShareImageContent getImageContent(SharePlatform platform) {
        // The bitmap is null when the plugin class loader is unavailable or the reflective call
        // throws; that result is still passed to compressBitmap and the builder.
        Bitmap bitmap = loadShareImage(imageUrl);
        bitmap = ShareHelper.compressBitmap(bitmap);
        ShareImageContent.Builder builder = new ShareImageContent.Builder(ShareHelper.buildShareUrl(getShareUrl(),platform))
                .setTitle(title).setDescription(content).setImage(bitmap);
        return builder.build();
    }

    @Override
    public ShareYoudaoContent getYoudaoContent() {
        // Both Youdao getters wrap the URL with the YOUDAO platform code.
        String videoShareUrl = ShareHelper.buildShareUrl(getShareUrl(),SharePlatform.YOUDAO);

        // For example, title "Live" gives "【Live】\r\n" followed by the wrapped URL.
        String formatDescription = "【"+title+"】";
        String formatContent = formatDescription + "\r\n" + videoShareUrl;

        return new ShareYoudaoContent.Builder(ShareMode.DEFAULT)
                .setTitle(formatDescription).setContent(formatContent).setImageUrl(imageUrl).build();
    }

    @Override
    public ShareYoudaoNoteContent getYoudaoNoteContent() {
        String videoShareUrl = ShareHelper.buildShareUrl(getShareUrl(),SharePlatform.YOUDAO);

        String formatDescription = "【"+title+"】";
        String formatContent = formatDescription + "\r\n" + videoShareUrl;

        // The note uses the plain title, while getYoudaoContent uses the bracketed form as its
        // title.
        return new ShareYoudaoNoteContent.Builder(ShareMode.DEFAULT)
                .setTitle(title).setContent(formatContent).build();
    }

    @Override
    public int getShareType(){
        return  133;
    }

    /**
     * Looks up the class loader of the "zhiboplug" plugin, then calls getWeChatShareImg on the
     * Share class by reflection with the image URL. Any exception is printed and swallowed, so the
     * result is null instead of an error.
     */
    public static Bitmap loadShareImage(String imageUrl){
        ClassLoader cl = RePlugin.fetchClassLoader("zhiboplug");
        Bitmap bitmap = null;
        if (cl != null) {
            try {
                bitmap = (Bitmap) ReflectUtil.invoke(cl, "com.wellatro.news.zhiboplug.share.Share", "getWeChatShareImg", new Class[]{String.class}, imageUrl);
                TraceLogger.logInfo("tag", "111");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;

    }
}
