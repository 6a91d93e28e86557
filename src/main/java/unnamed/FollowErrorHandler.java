/*
 * Shows one toast for each of the three follow exceptions ErrorMappingTransformer produces; any
 * other throwable shows nothing, so a cancel mapped elsewhere stays silent.
 */
package unnamed;

import com.wellatro.news.R;

public class FollowErrorHandler {
    public static void handleError(final Throwable error) {
        if (error instanceof FollowLimitException) {
            ToastUtils.showStringResToast(R.string.following_exceed_maximum_number, false);
        } else if (error instanceof FollowBlacklistException) {
            ToastUtils.showStringResToast(R.string.following_in_blacklist, false);
        } else if (error instanceof GenericFollowException) {
            ToastUtils.showTextToast("关注好友失败", false);
        }
    }
}
