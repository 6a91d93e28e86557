package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * A row of the we-media news list (NewsListAdapter2). The adapter gives every holder its own card
 * presenter, which opens pages and follows accounts for the row's news; binding hands the news to
 * that presenter. A row of a type with no holder of its own (separator, footer) binds nothing.
 */
public class NewsListCardHolder extends RecyclerView.ViewHolder implements CardContract.CardView {

    protected CardContract.CardPresenter cardPresenter;
    protected ListItem2 listItem;

    public NewsListCardHolder(View itemView) {
        super(itemView);
    }

    public void setCardPresenter(CardContract.CardPresenter presenter) {
        this.cardPresenter = presenter;
    }

    @Override
    public void setPresenter(CardContract.CardPresenter presenter) {
        setCardPresenter(presenter);
    }

    public void bind(ListItem2 item) {
        this.listItem = item;
        if (cardPresenter != null && item != null && item.news != null) {
            cardPresenter.setCard(item.news);
        }
        refreshView();
    }

    @Override
    public boolean isAlive() {
        return itemView.getContext() != null && itemView.getWindowToken() != null;
    }

    /** Redraws the row from the news it holds; subclasses fill their views. */
    @Override
    public void refreshView() {
    }

    protected NewsItem getNews() {
        return listItem != null ? listItem.news : null;
    }

    protected View findView(int id) {
        return itemView.findViewById(id);
    }

    /** Sets the text, hiding the view when there is none. */
    protected static void setTextOrHide(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /** Loads the image, hiding the view when there is no url. */
    protected static void setImageOrHide(YdNetworkImageView view, String url, int sizeType) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageUrl(url, sizeType, false);
        }
    }

    /** A click on the view opens the row's news. */
    protected void openDetailOnClick(View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (cardPresenter != null) {
                    cardPresenter.openDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /** The title of a news row, in news_title. */
    protected void bindTitle() {
        NewsItem news = getNews();
        TextView titleView = (TextView) findView(R.id.news_title);
        if (titleView != null && news != null) {
            titleView.setText(news.title);
        }
    }
}
