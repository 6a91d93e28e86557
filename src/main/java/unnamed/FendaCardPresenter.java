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
        // A null card or an empty fendaUrl does nothing, not even the analytics.
        if (cardData == null || TextUtils2.isEmpty(cardData.fendaUrl)) {
            return;
        }
        Analytics.logClick(null, "fenda", "click");
        // Ad cards are tracked by their ad doc id, other cards by docId, before the web page
        // opens.
        if (cardData != null && cardData.isAdCard()) {
            FendaTracker.getInstance().track(cardData.getAdDocId(), null);
        } else {
            FendaTracker.getInstance().track(cardData.docId, null);
        }
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        String title = context.getResources().getString(R.string.fenda_title);
        intent.putExtra("card", cardData);
        intent.putExtra("url", cardData.fendaUrl);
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
