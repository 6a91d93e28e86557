package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import unnamed.CardContext;
import unnamed.CardContract;
import unnamed.CardInfo2;
import unnamed.NewsItem;
import unnamed.TopicCard2;
import unnamed.ViewTracker;

/**
 * List-view form of WeMediaBannerViewHolder: the banner cover image; a tap is logged and handed
 * to the presenter. The holder's view sits in this one and the holder shows the card.
 */
public class WeMediaBannerCardView extends LinearLayout implements ViewTracker.ExposureTrackable,
        CardContract.CardView {
    private final WeMediaBannerViewHolder holder;

    public WeMediaBannerCardView(Context context) {
        this(context, null);
    }

    /**
     * There is no default presenter (the holder's own is for an empty card), so setPresenter must
     * be called before setItemData or a click.
     */
    public WeMediaBannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = new WeMediaBannerViewHolder(this, new CardContext(CardInfo2.empty(), context));
        addView(holder.itemView);
    }

    /**
     * Items that are not a TopicCard2 are ignored and the previous card stays bound.
     */
    public void setItemData(NewsItem data, int position, boolean marked) {
        if (data instanceof TopicCard2) {
            holder.bind((TopicCard2) data);
        }
    }

    @Override
    public void setPresenter(CardContract.CardPresenter presenter) {
        holder.attachPresenter(presenter);
    }

    @Override
    public boolean isAlive() {
        return holder.isAlive();
    }

    @Override
    public List<String> getDisplayesImages() {
        return holder.getDisplayesImages();
    }

    @Override
    public void refreshView() {
    }
}
