package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;

/**
 * The "more related audios" row: a tap fetches the next page, with the row's progress shown
 * until the page arrives.
 */
public class AudioMoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public interface OnLoadListener {
        void onLoad();
    }

    private final View moreView;
    private final View progressView;
    private CommentListAdapter adapter;

    public AudioMoreHolder(View itemView) {
        super(itemView);
        moreView = itemView.findViewById(R.id.more_audio);
        progressView = itemView.findViewById(R.id.progress);
        itemView.setOnClickListener(this);
    }

    public void bind(CommentListAdapter adapter) {
        this.adapter = adapter;
        showLoading(false);
    }

    private void showLoading(boolean loading) {
        moreView.setVisibility(loading ? View.GONE : View.VISIBLE);
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (adapter == null || progressView.getVisibility() == View.VISIBLE) {
            return;
        }
        showLoading(true);
        adapter.loadAudioFromAdapter(new OnLoadListener() {
            @Override
            public void onLoad() {
                showLoading(false);
            }
        });
    }
}
