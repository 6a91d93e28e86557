package unnamed;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

/**
 * The "read up to here" row; a tap refreshes the list.
 */
public class LastReadPositionViewHolder extends NewsListCardHolder {

    private final TextView textView;

    public LastReadPositionViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) findView(R.id.text);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (cardPresenter instanceof WeMediaCardPresenter) {
                    ((WeMediaCardPresenter) cardPresenter).refreshPanel();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void refreshView() {
        NewsItem news = getNews();
        if (news != null && news.title != null) {
            textView.setText(news.title);
        }
    }
}
