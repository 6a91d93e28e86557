package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.R;

import java.io.UnsupportedEncodingException;

/**
 * Maps the icon names and verification levels that items carry to drawable resources, and card
 * picture addresses to the image server's sized form.
 */
public final class IconResolver {
    private IconResolver() {
    }

    /** A drawable named by the item (e.g. a badge); the verified mark stands in for unknown names. */
    public static int getIconRes(String name) {
        Context context = AppContextHolder.getAppContext();
        int resId = 0;
        if (context != null && !TextUtils.isEmpty(name)) {
            resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return resId != 0 ? resId : R.drawable.comment_v_icon;
    }

    /** The badge a source type names; none (0) for a card without a source type. */
    public static int getSourceTypeIcon(String sourceType) {
        return TextUtils.isEmpty(sourceType) ? 0 : getIconRes(sourceType);
    }

    /** The V mark of a verified account; 0 (no image) for a level of 0 or below. */
    public static int getVerifiedIcon(int verifiedType) {
        return verifiedType > 0 ? R.drawable.comment_v_icon : 0;
    }

    public static int getVIconResource(int verifiedType) {
        return getVerifiedIcon(verifiedType);
    }

    public static int getSmallVIconResource(int verifiedType) {
        return getVerifiedIcon(verifiedType);
    }

    public static int getPlusIconRes(int plusVersion) {
        return getVerifiedIcon(plusVersion);
    }

    public static int getIconRes(int plusVersion) {
        return getVerifiedIcon(plusVersion);
    }

    public static int getVerifiedIconRes(int verifiedType) {
        return getVerifiedIcon(verifiedType);
    }

    public static int getVIconResId(int plusVersion) {
        return getVerifiedIcon(plusVersion);
    }

    public static int resolveIcon(int plusVersion) {
        return getVerifiedIcon(plusVersion);
    }

    public static int resolveResId(int plusVersion) {
        return getVerifiedIcon(plusVersion);
    }

    public static int resolveDrawable(int plusVersion) {
        return getVerifiedIcon(plusVersion);
    }

    /**
     * Whether an http picture address is fetched through the image server in the card's size:
     * pictures that are not on the news image hosts already.
     */
    public static boolean canResolve(String url) {
        return !TextUtils.isEmpty(url) && !FileCacheUtils.isNewsImageHost(url);
    }

    public static boolean isIconUrl(String url) {
        return canResolve(url);
    }

    public static boolean needsResolve(String url) {
        return canResolve(url);
    }

    public static String resolve(String url, boolean remote, ImageFormat format, int sizeType) {
        return resolve(url, remote, format, sizeType, null);
    }

    /**
     * The image server address of a picture in the given size type (see
     * ImageDownloadManager.buildImageUrl); a local path (remote false) stays as it is. Without a
     * format the picture is asked for as JPEG; an empty content type adds none. The address itself
     * is returned if it cannot be encoded.
     */
    public static String resolve(String url, boolean remote, ImageFormat format, int sizeType, String contentType) {
        try {
            return ImageDownloadManager.buildImageUrl(new ImageRequestParams().setUrl(url)
                    .setFormat(format != null ? format : ImageFormat.JPEG).setSizeType(sizeType)
                    .setLocal(!remote).setContentType(contentType));
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }
}
