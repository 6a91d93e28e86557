package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Posts the text of the share through the Tencent Weibo app.
 */
class TencentWeiboShareHandler extends BaseShareHandler {

    private static final String TENCENT_WEIBO_PACKAGE = "com.tencent.WBlog";

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        ShareTencentWeiboContent content = ((ShareContent2) shareData).getTencentWeiboContent();
        if (content == null) {
            notifyFail("no Tencent Weibo post");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(TENCENT_WEIBO_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, content.text);
        startShare(activity, intent);
    }

    @Override
    protected boolean checkShareData(ShareData shareData) {
        return shareData instanceof ShareContent2;
    }
}
