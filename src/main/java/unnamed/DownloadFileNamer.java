/*
 * Maps a download url to a file name relative to the cache directory. A url registered with a
 * folder and a file name gets folder/fileName, plus an optional valid-time suffix and an
 * extension. Any other url gets a hash of the url instead. appendValidTime stores an expiry as the
 * validTimeLocalUse query parameter, and buildFileNameByUrl reads it back as the suffix and strips
 * the query before hashing.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 缓存文件命名
 */
public class DownloadFileNamer implements FileNamer {
    private static final String TAG = DownloadFileNamer.class.getSimpleName();

    private DownloadRegistry cache = null;

    public DownloadFileNamer(DownloadRegistry cache) {
        this.cache = cache;
    }

    @Override
    public String nameFor(String url) {
        String filename = null;
        // Registry entries without a folder or file name, such as those created by
        // DownloadManager2.start, fall through to the url-based name with no valid-time suffix.
        if (cache != null && cache.infos.containsKey(url)) {
            DownloadInfo info = cache.infos.get(url);
            filename = buildFileName(info);
            if (!TextUtils.isEmpty(filename)) {
                return filename;
            }
            if (info != null) {
                info.getValidTime();
            }
        }

        return buildFileNameByUrl(url, 0);
    }


    public static String buildFileName(DownloadInfo info) {
        String fileName = null;
        if (info == null || TextUtils.isEmpty(info.getFolder()) || TextUtils.isEmpty(info.getFileName())) {
            return fileName;
        }
        String url = info.getUrl();
        // For example, folder a, file name b, valid time 5 and a url ending in v.mp4 give
        // a/b_5.mp4. The extension comes from the url, not from the stored file name.
        fileName = info.getFolder() + "/" + info.getFileName();
        String extension = extractExtension(url);

        long validTime = info.getValidTime();
        if (validTime > 0) {
            fileName += "_" + validTime;
        }
        if (!TextUtils.isEmpty(extension)) {
            fileName += "." + extension;
        }
        return fileName;
    }

    public static String buildFileNameByUrl(String url, long validTime) {
        Uri uri = Uri.parse(url);

        String extension;
        String suffixTime = "";
        if (validTime > 0) {
            suffixTime = "_" + validTime;
        }
        // When the url carries validTimeLocalUse, its value replaces any validTime suffix and
        // every query parameter is dropped. A url ending in v.mp4?validTimeLocalUse=99 is
        // therefore named as the hash of the query-free url plus _99.mp4.
        if (!uri.isOpaque() && uri.getQueryParameterNames().contains("validTimeLocalUse")) {
            suffixTime = "_" + uri.getQueryParameter("validTimeLocalUse");
            url = new Uri.Builder()
                    .scheme(uri.getScheme())
                    .authority(uri.getAuthority())
                    .path(uri.getPath())
                    .toString();
        }

        extension = extractExtension(url);
        String filename = HashUtils.md5(url) + suffixTime;
        if (!TextUtils.isEmpty(extension)) filename += "." + extension;
        return filename;
    }

    private static String extractExtension(String path) {
        String extension;
        int dot = path.lastIndexOf('.');
        int sep = path.lastIndexOf('/');

        // only an extension of at most four characters after the last dot counts
        if (dot != -1 && dot > sep && (dot + 2 + 4) > path.length()) {
            extension = path.substring(dot + 1, path.length());
        } else {
            extension = "";
        }
        return extension;
    }

    /**
     * @param orginalUrl 原始的url
     * @param validTime  url过期时间
     * @return 组合后的url
     */
    public static String appendValidTime(String orginalUrl, long validTime) {

        // The expiry is appended only while it is still in the future, with validTime compared as
        // epoch milliseconds. Opaque uris are returned unchanged.
        if (validTime < System.currentTimeMillis() || TextUtils.isEmpty(orginalUrl)) {
            return orginalUrl;
        }

        String url = orginalUrl;
        Uri uri = Uri.parse(orginalUrl);
        if (!uri.isOpaque()) {
            Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme())
                    .authority(uri.getAuthority())
                    .path(uri.getPath());
            for (String key : uri.getQueryParameterNames()) {
                builder.appendQueryParameter(key, uri.getQueryParameter(key));
            }

            builder.appendQueryParameter("validTimeLocalUse", validTime + "");
            url = builder.toString();
        }

        return url;
    }
}
