package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * Presenter for AuthorCard cards. Both click overrides cast their input to AuthorCard.
 */
public class FendaCardPresenter extends CardClickHandler {

    public FendaCardPresenter(ChannelView adapter, Context context, int type, CardInfo2 clientData) {
        super(adapter, context, type, clientData);
    }

    @Override
    public void onCardClick(NewsItem data) {
        showFendaCard((AuthorCard) data);
    }

    @Override
    public void openSpecialCard(NewsItem data) {
        openFendaPage((AuthorCard) data);
    }

    public void openFendaPage(AuthorCard cardData) {
        // A null card or an empty url does nothing, not even the analytics.
        if (cardData == null || TextUtils2.isEmpty(cardData.url)) {
            return;
        }
        Analytics.logClick(null, "fenda", "click");
        // The card is marked read under its original doc id when it has one, else under docId,
        // before the web page opens.
        if (cardData != null && cardData.hasOriginalDocId()) {
            ReadStatusManager.getInstance().markRead(cardData.getOriginalDocId());
        } else {
            ReadStatusManager.getInstance().markRead(cardData.docId);
        }
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        String title = context.getResources().getString(R.string.fenda_title);
        intent.putExtra("card", cardData);
        intent.putExtra("url", cardData.url);
        intent.putExtra("webview_toolbar_type", "top");
        intent.putExtra("impid", cardData.impId);
        intent.putExtra("title", title);
        intent.putExtra("logmeta", cardData.logMeta);
        context.startActivity(intent);
    }

    public void showFendaCard(AuthorCard cardData) {
        // A plain card click falls back to the default CardClickHandler behaviour.
        super.onCardClick(cardData);
    }

}
