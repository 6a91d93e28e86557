/*
 * View-holder form of the author card, built on NewsBaseViewHolder with the new-style layout and a
 * presenter as its action listener. The constructor finds the image and duration views once.
 * updateViews lets the base class update first, then adds the duration text, the first image and
 * the title color for read state. onAttached logs a view event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.Analytics;
import unnamed.AuthorCard;
import unnamed.CardContext;
import unnamed.FendaCardPresenter;
import unnamed.GlobalDataCache;

public class FendaViewHolder extends NewsBaseViewHolder<AuthorCard> {

    private YdRoundedImageView imageView;
    private YdTextView durationView;

    public FendaViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_fenda_ns, null);
        // The presenter gets the channel view, this holder's context, 0 and the card info, and
        // handles the holder's actions.
        actionListener = new FendaCardPresenter(context.channelView, getContext(), 0, context.cardInfo);

        imageView = (YdRoundedImageView) findView(R.id.fenda_image);
        durationView = (YdTextView) findView(R.id.fenda_duration);
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        // Same split as the card view: duration in seconds becomes minutes and seconds, e.g. 75
        // gives 1'15", while exactly 60 gives 60" because minute is forced to 0.
        int minute = card.duration / 60;
        if (card.duration == 60) {
            minute = 0;
        }
        int second = card.duration - minute * 60;
        String duration = "";
        if (minute != 0) {
            duration += String.valueOf(minute) + "'";
        }
        if (second != 0) {
            duration += String.valueOf(second) + "\"";
        }
        durationView.setText(duration);

        // Needs at least one image URL and shows the first.
        imageView.setImageUrl(card.imageUrls.get(0), 3, false, true);
        boolean isRead = GlobalDataCache.getInstance().isRead(card.docId);
        applyTextColor(titleView, isRead);
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        // Runs after the base attach handling, so each attach logs one view event.
        Analytics.trackAction(null, "fenda", "view");
    }
}
