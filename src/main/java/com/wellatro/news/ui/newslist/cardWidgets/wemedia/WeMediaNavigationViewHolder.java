/*
 * Shows the navigation card as a list view holder typed to TopicCard. Its three entries open the
 * discover, ranking and followed pages through a WeMediaCardPresenter that the constructor builds
 * from the card context. bind leaves the views and the presenter unchanged, so what is shown comes
 * from the layout.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import unnamed.CardContext;
import unnamed.CardContract;
import unnamed.ItemViewHolder3;
import unnamed.Presenter;
import unnamed.TopicCard;
import unnamed.WeMediaCardPresenter;

public class WeMediaNavigationViewHolder extends ItemViewHolder3<TopicCard> implements View.OnClickListener,
    CardContract.CardView {
    protected CardContract.CardPresenter presenter;

    private View bookMoreLayout;
    private View myBookedLayout;
    private View rankingLayout;

    protected View middleDivider = null;

    @Override
    public void setPresenter(Presenter presenter) {
        // The cast requires a CardContract.CardPresenter; any other Presenter fails with
        // ClassCastException.
        bindPresenter((CardContract.CardPresenter) presenter);
    }

    public WeMediaNavigationViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.yidianhao_attention_card_view);
        // The presenter exists from construction onward, so clicks can use it without a null
        // check.
        presenter = new WeMediaCardPresenter(this, cardContext.channelView, cardContext.cardInfo);
        initViews();
    }

    private void initViews() {
        bookMoreLayout  = findView(R.id.book_more_wemedia_layout);
        myBookedLayout  = findView(R.id.my_booked_wemedia_layout);
        middleDivider = findView(R.id.middleDivider_Top);
        rankingLayout = findView(R.id.wemedia_ranking_layout);
        myBookedLayout.setOnClickListener(this);
        bookMoreLayout.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
    }

    @Override
    public void bind(TopicCard data) {
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, and any other id does nothing.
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

    public void bindPresenter(CardContract.CardPresenter presenter) {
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
}
