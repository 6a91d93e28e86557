/*
 * Opens the user-generated content page and the joke publishing page from a card. Each entry point
 * first reports event 801 on page 17, with action 86 for UGC and action 85 for publishing. A guest
 * is sent to a light login screen after the card's source fromId is stored as the current channel
 * from-id. A logged-in user gets the target activity directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;

public class JokeEntryHelper {
    private Context context;
    private CardInfo2 cardInfo;

    public JokeEntryHelper(CardInfo2 cardInfo2, Context context2) {
        this.cardInfo = cardInfo2;
        this.context = context2;
    }

    public static JokeEntryHelper create(CardContext createParams) {
        return new JokeEntryHelper(createParams.cardInfo, createParams.context);
    }

    /**
     * The UGC page receives the card source's channel id and from-id as extras. This is done only
     * for a logged-in user.
     */
    public void openUgcPage() {
        new StatEvent.Builder(801).setPageEnumId(17).setActionId(86).report();
        if (AccountManager.getInstance().getAccount().isGuest()) {
            ChannelEnterManager.getInstance().setChannelFromId(this.cardInfo.source.fromId);
            // Guests have to log in first; only a notice is shown afterwards
            LightLoginActivity.launchActivityWithListener(this.context, new LoginListener() {
                @Override
                public void onLoginSuccess(Intent intent) {
                    ToastUtils.showStringResToast(R.string.joke_login_success_notice_view, true);
                }

                @Override
                public void onLoginCancel() {
                }
            }, 0, LoginSource.JOKE_VIEW);
        } else {
            Intent intent = new Intent(this.context, UGCActivity.class);
            intent.putExtra("channelid", this.cardInfo.source.channelId);
            intent.putExtra("from_id", this.cardInfo.source.fromId);
            this.context.startActivity(intent);
        }
    }

    /**
     * A logged-in user goes straight to the publish screen, and the channel from-id is not set on
     * this path.
     */
    public void openJokePublish() {
        new StatEvent.Builder(801).setPageEnumId(17).setActionId(85).report();
        if (AccountManager.getInstance().getAccount().isGuest()) {
            ChannelEnterManager.getInstance().setChannelFromId(this.cardInfo.source.fromId);
            // Opens the publish page once the guest has logged in
            LightLoginActivity.launchActivityWithListener(this.context, new LoginListener() {
                @Override
                public void onLoginSuccess(Intent intent) {
                    // The from-id is set again after the activity starts, because the stored value
                    // may have changed while the login screen was up.
                    if (JokeEntryHelper.this.context != null) {
                        JokeEntryHelper.this.context.startActivity(new Intent(JokeEntryHelper.this.context, JokePublishActivity.class));
                        ChannelEnterManager.getInstance().setChannelFromId(JokeEntryHelper.this.cardInfo.source.fromId);
                    }
                }

                @Override
                public void onLoginCancel() {
                }
            }, 0, LoginSource.JOKE_PUBLISH);
        } else {
            this.context.startActivity(new Intent(this.context, JokePublishActivity.class));
        }
    }
}
