/*
 * View-holder form of the theme list card. The constructor inflates the same layout as
 * ThemeItemListCardView and caches the header, the four cells and the two rows. bind fills up to
 * four themes in two rows and then sets the header. Dislike choices from the header toggle go to
 * the inherited actionListener along with the toggle view, not to a helper along with the card
 * view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newthememode.cardview.ThemeSepcialHeaderView;

import java.util.ArrayList;

import unnamed.CardContext;
import unnamed.DislikePopup;
import unnamed.SimpleCardPresenter;
import unnamed.ThemeListCard2;

public class ThemeItemListViewHolder extends NewsBaseViewHolder<ThemeListCard2> {

    private ThemeSepcialHeaderView headerView;

    /**
     * Kept so that the dislike popup and its callback refer to the card from the latest bind.
     */
    ThemeListCard2 itemData;

    private ThemeItemListCardItemView[] itemViews = new ThemeItemListCardItemView[4];
    private ViewGroup[] lineViews = new ViewGroup[2];

    public ThemeItemListViewHolder(ViewGroup root, CardContext cardContext) {
        super(root, R.layout.card_theme_item_list,
                SimpleCardPresenter.create(cardContext));

        headerView = (ThemeSepcialHeaderView) findView(R.id.header);

        itemViews[0] = (ThemeItemListCardItemView) findView(R.id.one);
        itemViews[1] = (ThemeItemListCardItemView) findView(R.id.two);
        itemViews[2] = (ThemeItemListCardItemView) findView(R.id.three);
        itemViews[3] = (ThemeItemListCardItemView) findView(R.id.four);

        lineViews[0] = (ViewGroup) findView(R.id.one_line);
        lineViews[1] = (ViewGroup) findView(R.id.two_line);
    }

    @Override
    public void bind(ThemeListCard2 data) {
        itemData = data;
        ArrayList<ThemeListCard2.Theme> items = data.themes;
        // An empty list skips the cells and rows and leaves what the previous bind showed, but the
        // header is still updated.
        if (!items.isEmpty()) {
            int dataLength = Math.min(items.size(), 4);
            // Same sizing as the card view: 1 theme shows one row with the second cell INVISIBLE,
            // and 4 or more themes fill both rows.
            int lineCount = dataLength / 2 + ((dataLength % 2 == 0) ? 0 : 1);
            for (int i = 0; i < lineViews.length; i++) {
                if (i <lineCount) {
                    lineViews[i].setVisibility(View.VISIBLE);
                } else {
                    lineViews[i].setVisibility(View.GONE);
                }
            }
            int viewCount = lineCount * 2;
            for (int i = 0; i < viewCount; i++) {
                if (itemViews[i] != null) {
                    if (i < dataLength) {
                        itemViews[i].setVisibility(View.VISIBLE);
                        itemViews[i].setData(items.get(i));
                    } else {
                        itemViews[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // headerClickListener is initialized with the fields before the constructor body runs, so
        // it is already set when bind runs after construction.
        headerView.setTitle(data.displayInfo.title, false)
                .setIconImage(data.displayInfo.icon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setToggle(!data.hideToggle, headerClickListener, data);
    }

    public ThemeSepcialHeaderView.OnToggleListener headerClickListener = new ThemeSepcialHeaderView.OnToggleListener() {
        @Override
        public void onToggle(final View v) {
            showDislikeMenu(v);
        }
    };

    /**
     * The final parameter lets the callback pass the same toggle view to handleFeedback. Nothing
     * is reported when actionListener is null.
     */
    public void showDislikeMenu(final View v) {
        if (v != null) {
            DislikePopup popup = new DislikePopup(getContext(), itemData);
            popup.setListener(new DislikePopup.DislikeListener() {
                @Override
                public void onDislike(DislikePopup.DislikeReason reason) {
                    if (actionListener != null) {
                        actionListener.handleFeedback(v, itemData, reason);
                    }
                }
            });
            popup.show(v.getRootView(), v);
        }
    }
}
