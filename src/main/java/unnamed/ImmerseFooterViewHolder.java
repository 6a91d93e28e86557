/*
 * Footer row for the immersive video list. It shows one of three load states as centered text and,
 * depending on the state, retries or continues paging through the presenter given by setPresenter.
 * The item view must itself be a TextView, because the constructor casts it. Without a presenter,
 * bind still updates the text and height but starts no load.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

public class ImmerseFooterViewHolder extends CardViewHolder2<Integer> {
    public static final int NET_ERROR = 0;
    public static final int NO_MORE = 1;
    public static final int LOAD_MORE = 2;

    /**
     * Both heights are converted from dp once, when the class loads: 100dp for the loading footer
     * and 300dp for the error and end-of-list footers.
     */
    private static final int defaultHeight = DensityHelper.dp2px(100.0f);
    private static final int expandedHeight = DensityHelper.dp2px(300.0f);

    private int itemHeight = defaultHeight;

    private TextView textView;

    public ImmerseFooterViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        textView.setTextColor(textView.getResources().getColor(R.color.reply_text));
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * For LOAD_MORE, the next page is requested as soon as the footer is bound. For an unknown
     * state, resId stays -1 and the text is left as it was, but the last stored height is still
     * applied to the layout params.
     */
    public void bind(Integer state, final int position) {
        int resId = -1;
        switch (state) {
            case NET_ERROR:
                itemHeight = expandedHeight;
                resId = R.string.immerse_video_net_error;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (presenter != null) {
                            // position - 1 is the row just above the footer, so a footer at
                            // position 5 looks up item 4. If the presenter returns an item there,
                            // loadNextPage is called; if it returns null, loadMore is called
                            // instead.
                            if (presenter.getItem(position  - 1) != null) {
                                presenter.loadNextPage();
                            } else {
                                presenter.loadMore();
                            }
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case NO_MORE:
                itemHeight = expandedHeight;
                resId = R.string.immerse_video_no_more;
                // Clearing the listener matters because holders are reused. Without it, a footer
                // that once showed the error state would still retry on tap.
                itemView.setOnClickListener(null);
                break;
            case LOAD_MORE:
                itemHeight = defaultHeight;
                resId = R.string.immerse_video_load_more;
                itemView.setOnClickListener(null);
                if (presenter != null) {
                    presenter.loadNextPage();
                }
                break;
        }
        if (resId != -1) {
            textView.setText(resId);
        }
        textView.getLayoutParams().height = itemHeight;
        textView.requestLayout();
    }

    private VideoImmerseContract.Presenter presenter;
    public void setPresenter(VideoImmerseContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
