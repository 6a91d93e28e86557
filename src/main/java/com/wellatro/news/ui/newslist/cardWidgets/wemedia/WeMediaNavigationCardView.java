/*
 * Shows a navigation card with three tappable entries, which open the discover, ranking and
 * followed pages through the card presenter. The constructors inflate the styled layout and wire
 * the three click listeners. setItemData accepts only TopicCard items, forwards them to the
 * presenter and sets the top divider's visibility from the next item's kind. setPresenter must be
 * called before any setItemData or click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.R;

import unnamed.CardContract;
import unnamed.CardStyleManager;
import unnamed.NewsItem;
import unnamed.TopicCard;

public class WeMediaNavigationCardView extends LinearLayout
        implements View.OnClickListener, CardStyleManager.StyleableGroup, CardContract.CardView {
    protected CardContract.CardPresenter presenter;

    private View bookMoreLayout;
    private View myBookedLayout;
    private View rankingLayout;

    protected View middleDivider = null;

    public WeMediaNavigationCardView(Context context) {
        super(context);
        initViews();
    }

    public WeMediaNavigationCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WeMediaNavigationCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The findViewById calls below search the children that inflateStyle adds, so this call
        // has to come first.
        CardStyleManager.getInstance().inflateStyle(this);
        bookMoreLayout  = findViewById(R.id.book_more_wemedia_layout);
        myBookedLayout  = findViewById(R.id.my_booked_wemedia_layout);
        middleDivider = findViewById(R.id.middleDivider_Top);
        rankingLayout = findViewById(R.id.wemedia_ranking_layout);
        // The three entries share one listener, and onClick tells them apart by view id.
        myBookedLayout.setOnClickListener(this);
        bookMoreLayout.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
    }

    /**
     * Any data that is not a TopicCard is ignored. When nextOneIsTable is true the divider becomes
     * INVISIBLE, which hides it but keeps its space in the layout.
     */
    public void setItemData(NewsItem data, int position, boolean nextOneIsTable) {
        if (data instanceof TopicCard) {
            presenter.setData(data);
            if (nextOneIsTable ) {
                middleDivider.setVisibility(INVISIBLE);
            } else {
                middleDivider.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.yidianhao_attention_card_view;
    }

    @Override
    public void onClick(View v) {
        // An id that matches no entry falls through to the empty default, so nothing happens.
        switch (v.getId()) {
            case R.id.book_more_wemedia_layout:
                presenter.openDiscoverPage();
                break;

            case R.id.wemedia_ranking_layout:
                presenter.openRankPage();
                break;

            case R.id.my_booked_wemedia_layout:
                presenter.openFollowedPage();
                break;
            default:

        }
    }

    @Override
    public void setPresenter(CardContract.CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public void refreshView() {
        // do nothing now.
    }

    @Override
    public void bindViews() {
        // do nothing
    }
}
