package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

/**
 * The row that leads to the we-media accounts the user follows.
 */
public class YidianhaoFollowViewHolder extends NewsListCardHolder {

    public YidianhaoFollowViewHolder(View itemView) {
        super(itemView);
        findView(R.id.follow_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (cardPresenter != null) {
                    cardPresenter.openFollowedPage();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
