package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.news.widget.JokeMultiPicContainer;

import unnamed.CardStyleManager;
import unnamed.NewsArticle;

/**
 * List-view form of JokeMultiPicCardViewHolder: a joke with a wall of up to nine pictures. The
 * style is inflated into this view and that holder looks up, binds and handles it.
 */
public class JokeMultiPicCardView extends AbstractJokeCardView<NewsArticle> implements CardStyleManager.StyleProvider {
    private final JokeMultiPicCardViewHolder holder;
    /**
     * The feed list never calls release, so there the card frees its pictures itself when it
     * leaves the window and shows them again when it comes back; the joke list calls release from
     * its adapter.
     */
    private final boolean releaseOnDetach;

    public JokeMultiPicCardView(Context context, boolean releaseOnDetach) {
        super("joke", context, null);
        this.releaseOnDetach = releaseOnDetach;
        initCommon();
        CardStyleManager.getInstance().inflateStyle(this);
        holder = new JokeMultiPicCardViewHolder(this);
        setHolder(holder);
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_joke_multi_pic_ns;
    }

    /**
     * Drops the picture wall's item views, which release their images.
     */
    public void release() {
        ((JokeMultiPicContainer) findViewById(R.id.joke_multi_pic_container)).setData(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (releaseOnDetach && item != null) {
            holder.inflateContent();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (releaseOnDetach) {
            release();
        }
    }
}
