/*
 * Static helpers that turn a shared item into the HTML, URLs and bitmaps a share channel needs.
 * buildShareHtml writes a fixed HTML page around title, source, date, content and link;
 * buildSpannedShare strips its img tags and converts it to Spanned. buildShareUrl tags a link with
 * the platform code from getPlatformCode, app, version and account parameters, then forces https.
 * loadShareBitmap finds a share image through getLocalImagePath (toImageUrl, a cache lookup, then
 * copyFile to a fixed share file) or the disk cache, shrinks it with compressBitmap, and falls
 * back to the app icon. State is shared only through files on disk and the AppConfigProvider
 * config.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

@NBSInstrumented
public class ShareHelper {

    /**
     * Returns null when content or title is null; otherwise always returns a page. A null source
     * is skipped, but an empty one still adds "&nbsp;". The date must match "yyyy-MM-dd HH:mm:ss"
     * and is re-rendered as "MM-dd HH:mm", so "2020-01-02 03:04:05" becomes "01-02 03:04". An
     * empty, null or malformed date throws inside the try, and the date is simply omitted.
     */
    @Nullable
    public static String buildShareHtml(String content, String title, String date, String source, String url) {
        if (content == null || title == null) {
            return null;
        }

        String mail_from = ResourceUtil.getString(R.string.share_mail_from);

        StringBuilder builder = new StringBuilder();

        builder.append("<html>");
        builder.append("(想看更多你关心的内容，马上下载「<a href=\"http://www.news.example/download\">示例新闻</a>」http://www.news.example/download)");

        builder.append("<p>");
        builder.append(title);
        builder.append("<br/>");

        if (source != null) {
            builder.append(source);
            builder.append("&nbsp;");
        }
        try {
            String format = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat format_s = new SimpleDateFormat(format);
            Date simDate = format_s.parse(date);

            SimpleDateFormat d = new SimpleDateFormat("MM-dd HH:mm");
            builder.append(d.format(simDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.append("<BR/>");
        builder.append("-----------------------------</p>");

        builder.append(content);

        builder.append("<p>");
        builder.append("原文链接：").append(url);
        builder.append("</p>");
        builder.append("<p>-----------------------------</p>");
        builder.append("<p>").append(mail_from).append("</p>");
        builder.append("<p>「示例新闻」是一款全球高品位高效能人士都在使用的个性化新闻应用，依照你的新闻口味、给你独家阅读体验！</p>");
        builder.append("点击下载<a href=\"http://www.news.example/download\">  示例新闻  </a>：http://www.news.example/download");
        builder.append("</body></html>");

        return builder.toString();
    }

    /**
     * 构建分享内容的 Spanned 文本
     */
    public static Spanned buildSpannedShare(String content, String title, String date, String source, String url) {
        Spanned spanned = null;
        // When title or content is missing, only the non-empty fields are listed, each followed by
        // a line break, without the surrounding page text. The full page is used only when both
        // are present.
        if (null == content || null == title) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(title)) {
                builder.append(title).append("<br/>");
            }
            if (!TextUtils.isEmpty(content)) {
                builder.append(content).append("<br/>");
            }
            if (!TextUtils.isEmpty(source)) {
                builder.append("来源：").append(source).append("<br/>");
            }
            if (!TextUtils.isEmpty(url)) {
                builder.append("原文链接：").append(url).append("<br/>");
            }
            spanned = Html.fromHtml(builder.toString());
        } else {
            String shareHtml = buildShareHtml(content, title, date, source, url);
            // Img tags are removed before Html.fromHtml, so the resulting Spanned text has no
            // image spans.
            spanned = shareHtml == null ? spanned : Html.fromHtml(removeImgTags(shareHtml));
        }
        return spanned;
    }

    /**
     * 删除掉html里面的img标签
     */
    private static String removeImgTags(String html) {
        // Each pass finds the first "<img", cuts up to its next ">", and removes every identical
        // copy of that tag text. The loop stops when no "<img" remains, or when one has no closing
        // ">", in which case the rest is returned unchanged.
        while (true) {
            int sIndex = html.indexOf("<img");
            if (sIndex != -1) {
                int eIndex = html.indexOf(">", sIndex);
                if (eIndex != -1) {
                    String res = html.substring(sIndex, eIndex + 1);
                    html = html.replace(res, "");
                } else {
                    return html;
                }
            } else {
                return html;
            }
        }
    }

    public static String buildAppShareUrl(String shareUrl) {
        if (!TextUtils.isEmpty(shareUrl)) {
            String encodeUrl = null;
            try {
                encodeUrl = URLEncoder.encode(shareUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (null != encodeUrl) {
                return AppConfigProvider.getInstance().getConfig().getAppShareUrlPrefix() + encodeUrl;
            }
        }
        return null;
    }


    /**
     * 构造分享url
     */
    public static String buildShareUrl(String url, SharePlatform platform) {
        // The short overloads default needHttps to true and pass null for the request and holder.
        return buildShareUrl(url, platform, true, null);
    }

    public static String buildShareUrl(String url, SharePlatform platform, WebShareRequest webShareRequest) {
        return buildShareUrl(url, platform, true, webShareRequest);
    }

    public static String buildShareUrl(String url, SharePlatform platform, WebShareRequest webShareRequest, ShareUrlHolder urlHolder) {
        return buildShareUrl(url, platform, true, webShareRequest, urlHolder);
    }

    public static String buildShareUrl(String url, SharePlatform platform, boolean needHttps, WebShareRequest webShareRequest) {
        return buildShareUrl(url, platform, needHttps, webShareRequest, null);
    }

    public static String buildShareUrl(String url, SharePlatform platform, boolean needHttps, WebShareRequest webShareRequest, ShareUrlHolder urlHolder) {
        if (TextUtils.isEmpty(url))
            return null;

        String code = getPlatformCode(platform);
        // URLs containing that fixed fragment carry the platform code under an alternate parameter
        // name instead of "s".
        String webLink = url.contains("diantai.ifeng") ? "wellatro_s" : "s";
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // Platforms without a code get "" from getPlatformCode, so no code parameter is added for
        // them.
        if (!TextUtils.isEmpty(code)) {
            builder.appendQueryParameter(webLink, code);
        }
        // Links whose host contains the fixed host string get no appid parameter. A URL without a
        // host still gets one.
        boolean isLiveUrl = !TextUtils.isEmpty(uri.getHost()) && uri.getHost().contains("open.weixin.qq.com");
        if (!isLiveUrl) {
            builder.appendQueryParameter("appid", AppConfigProvider.getInstance().getConfig().getAppId());
        }
        builder.appendQueryParameter("ver", AppChannel.getVersion());
        if (null != webShareRequest) {
            if (!TextUtils.isEmpty(webShareRequest.getImpId())) {
                builder.appendQueryParameter("impId", webShareRequest.getImpId());
            }
        }

        Account2 account = AccountManager.getInstance().getAccount();
        // The user token is added only when an account is signed in and it has a token.
        if (account != null && account.utk != null) {
            builder.appendQueryParameter("utk", account.utk);
        }

        if (null != urlHolder) {
            String style = urlHolder.url;
            if (!TextUtils.isEmpty(style)) {
                builder.appendQueryParameter("share_display_style", style);
            }
        }

        String newUrl = builder.toString();
        if (!TextUtils.isEmpty(newUrl) && needHttps && !newUrl.startsWith("https")) {
            if (newUrl.startsWith("http:")) {
                newUrl = "https" + newUrl.substring("http".length(), newUrl.length());
            } else {
                newUrl = "https://" + newUrl;
            }
        }
        return newUrl;
    }

    /**
     * 根据平台类型得到相应的code
     */
    @Nullable
    public static String getPlatformCode(SharePlatform platform) {
        // A null platform gives null; a platform not listed below gives "". Either way
        // buildShareUrl treats the result as empty and adds no code.
        if (platform == null) {
            return null;
        }
        int code;

        switch (platform) {
            case SINA_WEIBO: //新浪微博
                code = 1;
                break;
            case WEIXIN: //微信
                code = 3;
                break;
            case MAIL: //邮件
                code = 4;
                break;
            case TENCENT_WEIBO: //腾讯微博
                code = 5;
                break;
            case SMS: //短信
                code = 6;
                break;
            case PENGYOUQUAN: //朋友圈
                code = 8;
                break;
            case QQ: //QQ
                code = 9;
                break;
            case QZONE: //Qzone
                code = 10;
                break;
            case YOUDAO: //有道云笔记
                code = 12;
                break;
            case COPY_TO_CLIPBOARD: // 复制到剪贴板
                code = 13;
                break;
            default:
                return "";
        }
        return String.valueOf(code);
    }

    /**
     * 根据图片url 获取其缩略图
     */
    public static String getImageUrl(final String imageUrl) {
        String imgUrl;
        AppConfig appConfig = AppConfigProvider.getInstance().getConfig();
        if (TextUtils.isEmpty(imageUrl)) {
            imgUrl = appConfig.getDefaultImageUrl();
        } else {
            if (imageUrl.startsWith("http://static")
                    || imageUrl.startsWith("http://s")) {
                imgUrl = imageUrl;
            } else if (imageUrl.startsWith("http://i3")
                    || imageUrl.startsWith("http://i1")) {
                imgUrl = imageUrl + "&type=jpeg_180x120";
            } else if (imageUrl.startsWith("http://")) {
                imgUrl = imageUrl;
            } else {
                try {
                    imgUrl = ImageDownloadManager.buildSimpleImageUrl(imageUrl, ImageFormat.JPEG, 3, false, null);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    imgUrl = "";
                }
            }

            // A null result, or one equal to the placeholder URL ignoring case, is replaced by the
            // default image URL.
            boolean enableDefaultImg = imgUrl == null
                    || (!TextUtils.isEmpty(imageUrl) &&
                    appConfig.getPlaceholderImageUrl().equalsIgnoreCase(imgUrl));

            imgUrl = enableDefaultImg ? appConfig.getDefaultImageUrl()
                    : imgUrl;
        }

        return imgUrl;
    }

    /**
     * 根据url获取图片
     *
     * @param imageUrl 图片来源url
     * @return 返回图片
     */
    public static Bitmap loadShareBitmap(final String imageUrl, boolean loadThumnailIfNotExist) {
        // The placeholder URL is treated like an empty one and goes straight to the app icon.
        // Otherwise the local share copy is tried first, then the disk cache under three name
        // variants (3, 7, then 4), and the app icon is used whenever decoding gives nothing.
        Bitmap decodedBitmap = null;
        AppConfig appConfig = AppConfigProvider.getInstance().getConfig();
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.equals(appConfig.getPlaceholderImageUrl())) {
            String sharePath = getLocalImagePath(imageUrl, loadThumnailIfNotExist);
            if (sharePath == null) {
                String url = FileCacheUtils.buildImageFileName(imageUrl, 3, null);
                if (!DiskCacheUtils.exists(url)) {
                    url = FileCacheUtils.buildImageFileName(imageUrl, 7, null);
                }
                if (!DiskCacheUtils.exists(url)) {
                    url = FileCacheUtils.buildImageFileName(imageUrl, 4, null);
                }
                if (DiskCacheUtils.exists(url)) {
                    byte[] bytes = DiskCacheUtils.readBytes(url);
                    if (null != bytes) {
                        try {
                            // Decode failures, including running out of memory, are caught and
                            // leave decodedBitmap null, so the app icon is used below.
                            Bitmap tmpBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
                            decodedBitmap = compressBitmap(tmpBitmap);
                        } catch (Exception mayOOM) {
                            mayOOM.printStackTrace();
                        }
                    }
                }
            } else {
                Bitmap tmpBitmap = NBSBitmapFactoryInstrumentation.decodeFile(sharePath);
                decodedBitmap = tmpBitmap == null ? null : compressBitmap(tmpBitmap);
            }
            if (decodedBitmap == null) {
                decodedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources(), appConfig.getAppIconResId());
            }
        } else {
            decodedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources(), appConfig.getAppIconResId());
        }
        return decodedBitmap;
    }

    /* 先以85的质量压缩, 超过30K时再进行抽样 */
    public static Bitmap compressBitmap(final Bitmap bitmap) {
        // The bitmap is first cropped to width × min(width, height) from the top-left; a 100×300
        // image becomes 100×100, while a wide image keeps its full size. It is then JPEG-encoded
        // at quality 85. Null input gives null.
        if (bitmap == null) {
            return null;
        }

        int scaledSize = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), scaledSize);
        byte[] bytes;

        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
            bytes = os.toByteArray();
            // reset() empties the stream so the next toByteArray holds only the next encode.
            // close() on a ByteArrayOutputStream has no effect, so the stream stays usable in the
            // loop.
            os.reset();
            os.close();
            /* 超过30K时, 每次将抽样倍数翻倍 */
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            byte[] srcBytes = bytes;
            // Each pass decodes the first 85-quality JPEG again, with the sample size doubled (2,
            // 4, 8, …), until the re-encoded size is at most 30000 bytes. If anything throws, the
            // last bitmap produced is returned.
            while (bytes.length > 30000) {
                options.inSampleSize <<= 1; /* 2의 배수로 감소 2, 4, 8, 16... */
                newBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(srcBytes, 0, srcBytes.length, options);
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
                bytes = os.toByteArray();
                os.reset();
                os.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newBitmap;
    }


    public static String getLocalImagePath(@NonNull String url, boolean loadThumnailIfNotExist) {
        // Looks for the cached image under variant 3, then variant 0, for the URL from toImageUrl.
        // It returns the path of a fresh copy named app_image_share.jpg in the image dir, the
        // cache path itself if the copy failed, or null when neither cached file exists.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String originalImageUrl = toImageUrl(url, loadThumnailIfNotExist);
        if (TextUtils.isEmpty(originalImageUrl))
            return null;

        File imageFile;

        String thumbnailPath = FileCacheUtils.getImagePath(originalImageUrl, 3, null);
        imageFile = new File(thumbnailPath);

        if (!imageFile.exists()) {
            thumbnailPath = FileCacheUtils.getImagePath(originalImageUrl, 0, null);
            imageFile = new File(thumbnailPath);
        }

        // 拷贝到分享文件
        if (imageFile.exists()) {
            String shareImagePath = String.format("%s/app_image_share.jpg", FileCacheUtils.getImageDir());
            File shareFile = new File(shareImagePath);
            // The old share file has to be deleted first, because copyFile does nothing when its
            // target already exists, and a stale image from an earlier share would be returned.
            if (shareFile.exists()) {
                shareFile.delete();
            }

            copyFile(thumbnailPath, shareImagePath);

            shareFile = new File(shareImagePath);
            if (shareFile.exists()) {
                return shareImagePath;
            } else {
                return thumbnailPath;
            }
        }

        return null;
    }

    public static String toImageUrl(String url, boolean loadThumnailIfNotExist) {

        if (TextUtils.isEmpty(url))
            return "";

        if (FileCacheUtils.isNewsImageHost(url)) {
            return url;
        }

        if (loadThumnailIfNotExist) {
            return url;
        }

        if (url.startsWith("http")) {
            try {
                url = "http://i3.cdn.example/image/" + URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            url = "http://i3.cdn.example/image/" + url;
        }

        return url;
    }

    /* 目标文件已存在时不做拷贝 */
    private static void copyFile(String sourcePath, String newPath) {
        // createNewFile runs before the output stream opens. IO failures are only printed, so a
        // partial or empty target file may remain, and the caller checks whether the file exists.
        File newFile = new File(newPath);
        if (newFile.exists()) {
            return;
        }

        InputStream is = null;
        FileOutputStream fs = null;

        try {
            newFile.createNewFile();

            fs = new FileOutputStream(newPath);

            if (sourcePath.startsWith("file:///android_asset/")) {
                // 内部图片处理逻辑
                is = ResourceUtil.getResources().getAssets().open(
                        sourcePath.substring("file:///android_asset/".length()));
            } else {
                is = new FileInputStream(sourcePath);
            }
            if (null != is) {
                byte[] buffer = new byte[4960];
                int cnt;
                // Copies in chunks of up to 4960 bytes until read returns -1 at end of stream.
                while ((cnt = is.read(buffer)) > 0) {
                    fs.write(buffer, 0, cnt);
                }
                fs.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ZipUtils.closeQuietly(fs);
            ZipUtils.closeQuietly((Closeable) is);
        }
    }

    /**
     * 根据 url 返回相应的类型的绝对路径 url
     */
    public static String toAbsoluteUrl(String url) {
        // Empty input and the placeholder URL, matched ignoring case, both map to the default
        // image URL. URLs starting with "http" in any case are kept. Anything else is treated as
        // relative and appended to the config base URL.
        AppConfig appConfig = AppConfigProvider.getInstance().getConfig();
        String webUrl;
        if (TextUtils.isEmpty(url) || appConfig.getPlaceholderImageUrl().equalsIgnoreCase(url)) {
            webUrl = appConfig.getDefaultImageUrl();
        } else if (url.toLowerCase().startsWith("http")) {
            webUrl = url;
        } else {
            webUrl = appConfig.getBaseUrl() + url;
        }
        return webUrl;
    }

    /* 图片大于设定值时, 采用2的倍数进行缩放 */
    public static Bitmap decodeSampledBitmap(String imagePath) {
        // The first decode only reads the size. The estimate assumes 4 bytes per pixel and halves
        // both sides until it is at most 10,000,000 bytes. A 4000×3000 image (48,000,000) needs
        // two halvings, so sampleSize is 4 and the image decodes at about 1000×750.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);

        int height = options.outHeight;
        int width = options.outWidth;

        int sampleSize = 1;
        /* 图片的非圧縮サイズが 10M 以上の場合圧縮する */
        while ((height * width * 4) > 10000000) {
            height /= 2;
            width /= 2;
            sampleSize <<= 1;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);
    }

    /**
     * Each constant's code is what toString returns, and appendStyleParam uses it as the parameter
     * value.
     */
    public enum ShareStyle {
        SELECT_TEXT("st");

        private final String code;

        ShareStyle(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }

    public static String getArticleUrl(String url) {
        // Empty input gives null; otherwise the value is appended to the fixed article base URL.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return "https://www.news.example/article/" + url;
    }

    public static String getArticleUrl(CharSequence docId, int titleSn) {
        // Like the single-argument form, but the title number is added as a title_sn query
        // parameter.
        if (TextUtils.isEmpty(docId)) {
            return null;
        }

        return "https://www.news.example/article/" + docId +
                "?title_sn=" + titleSn;
    }

    public static String appendStyleParam(String url, ShareStyle style) {
        // Null is returned for an empty URL, a null style, or a style whose code is empty. The
        // parameter is added only if the URL does not already have one, so repeated calls never
        // duplicate it and never replace an existing value.
        if (TextUtils.isEmpty(url) || style == null) {
            return null;
        }
        if (TextUtils.isEmpty(style.toString())) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (!uri.getQueryParameterNames().contains("wellatro_stype")) {
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("wellatro_stype", style.toString());
            url = builder.toString();
        }
        return url;
    }

    /**
     * 将图片保存到外部存储的 cache.jpg
     */
    public static String saveBitmapToCache(Bitmap bitmap) {

        // Writes only when external storage is mounted. Each call overwrites the same cache.jpg at
        // the storage root, at JPEG quality 100. It returns that path, or null when storage is not
        // mounted or the file cannot be written; the error is logged.
        String path = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();
            String fileName = "cache.jpg";
            String file = sdCard + "/" + fileName;                      //文件总路径
            try {
                File f = new File(file);
                FileOutputStream fos = new FileOutputStream(f);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                path = file;
            } catch (FileNotFoundException e) {
                Logger2.log("Share","File not found: " + e.getMessage());
            } catch (IOException e) {
                Logger2.log("Share","Error accessing file: " + e.getMessage());
            }
        }
        return path;
    }
}
