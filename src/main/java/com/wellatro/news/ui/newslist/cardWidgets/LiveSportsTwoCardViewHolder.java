/*
 * A list-item holder version of the two-match sports card. The constructor looks up both match
 * containers once, and bind shows the card only when the MatchListCard has at least two matches.
 * Unlike the custom-view version, a failed bind hides only that one container.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.CardContext;
import unnamed.ItemViewHolder3;
import unnamed.MatchListCard;
import unnamed.SportsMatchViewHolder;

public class LiveSportsTwoCardViewHolder extends ItemViewHolder3<MatchListCard> {

    public int cardType = 44;
    private YdLinearLayout matchView1;
    private YdLinearLayout matchView2;

    private MatchListCard data;

    public LiveSportsTwoCardViewHolder(ViewGroup parent, CardContext context){
        super(parent,R.layout.card_live_sports_with_two_parts);
        matchView1 = (YdLinearLayout) findView(R.id.lst_match1);
        matchView2 = (YdLinearLayout) findView(R.id.lst_match2);
    }

    @Override
    public void bind(MatchListCard card) {
        data = card;
        // Any list of two or more matches is shown. With three matches, only the first two are
        // bound.
        if(data.getItems() != null && data.getItems().size() >= 2){
            itemView.setVisibility(View.VISIBLE);
            bindMatch(matchView1, 0);
            bindMatch(matchView2, 1);
        }else{
            // With fewer than two matches, the whole item view is collapsed with GONE.
            itemView.setVisibility(itemView.GONE);
        }
    }

    private void bindMatch(View matchView, int index) {
        if (null == matchView) {
            return;
        }

        // The SportsMatchViewHolder is cached in the container's tag, so a recycled item reuses
        // it.
        SportsMatchViewHolder holder = (SportsMatchViewHolder) matchView.getTag();
        if (null == holder) {
            holder = new SportsMatchViewHolder(matchView);
            matchView.setTag(holder);
        }
        try {
            holder.bind(data.getItems().get(index), data);
            // Visibility is set again after each successful bind, so a container hidden by an
            // earlier failure reappears when the item is reused.
            matchView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            matchView.setVisibility(View.GONE);
        }
    }
}
