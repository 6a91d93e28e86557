package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * A we-media joke or picture row: its text and picture. A tap on the picture opens it large, a
 * tap elsewhere opens the news.
 */
public class JokeCardViewHolder extends NewsListCardHolder {

    private final YdNetworkImageView imageView;

    public JokeCardViewHolder(View itemView) {
        super(itemView);
        imageView = (YdNetworkImageView) findView(R.id.joke_img_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (cardPresenter != null) {
                    cardPresenter.openImage();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        openDetailOnClick(itemView);
    }

    @Override
    public void refreshView() {
        bindTitle();
        NewsItem news = getNews();
        setImageOrHide(imageView, news != null ? news.imageUrl : null, 0);
    }
}
