package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

/**
 * A we-media banner: its image; a tap opens the banner's link.
 */
public class YidianhaoBannerViewHolder extends NewsListCardHolder {

    private final YdRatioImageView imageView;

    public YidianhaoBannerViewHolder(View itemView) {
        super(itemView);
        imageView = (YdRatioImageView) findView(R.id.image);
        findView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (cardPresenter != null) {
                    cardPresenter.handleClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void refreshView() {
        NewsItem news = getNews();
        setImageOrHide(imageView, news != null ? news.imageUrl : null, 0);
    }
}
