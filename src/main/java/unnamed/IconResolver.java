package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.R;

/**
 * Maps the icon names and verification levels that items carry to drawable resources.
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
}
