package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

/**
 * The row of we-media entrances: find more accounts, the accounts followed, and the ranking.
 */
public class YidianhaoAttentionViewHolder extends NewsListCardHolder implements View.OnClickListener {

    public YidianhaoAttentionViewHolder(View itemView) {
        super(itemView);
        findView(R.id.book_more_wemedia_layout).setOnClickListener(this);
        findView(R.id.my_booked_wemedia_layout).setOnClickListener(this);
        findView(R.id.wemedia_ranking_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (cardPresenter != null) {
            int id = v.getId();
            if (id == R.id.book_more_wemedia_layout) {
                cardPresenter.openDiscoverPage();
            } else if (id == R.id.my_booked_wemedia_layout) {
                cardPresenter.openFollowedPage();
            } else if (id == R.id.wemedia_ranking_layout) {
                cardPresenter.openRankPage();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
