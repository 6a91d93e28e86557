/*
 * Validates a favorite's text length before posting it, and reports a failed post through the
 * error helper.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class FavoriteManager {
    private Context context;
    private TagsListener listener;

    public interface TagsListener {
        void addTagsAsync(String itemId, ObservableApiTask task);
    }

    public FavoriteManager(Context context, TagsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The click is reported before validation, so rejected attempts are counted too. Empty or null
     * text, or text over 300 characters, only shows a toast: 300 characters are posted and 301 are
     * refused. A successful post triggers nothing here.
     */
    public void addFavorite(final FavoriteParams params) {
        StatsReporter2.reportFavoriteClick();
        if (TextUtils.isEmpty(params.content)) {
            ToastUtils.showToast("收藏失败", true);
        } else if (params.content.length() > 300) {
            ToastUtils.showToast("收藏失败, 字数太多了~", true);
        } else {
            AccountApi.postFavorite(params, this.listener, new AccountApi.ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, JSONObject jo) {
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    FavoriteErrorHelper.showFavoriteError(FavoriteManager.this.context, statusCode);
                }
            });
        }
    }
}
