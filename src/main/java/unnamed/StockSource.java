package unnamed;

import android.content.Context;

/**
 * The stock channel's list adapter: the recycler card adapter over a NewsListAdapter of its own.
 * It takes no presenter; the fragment hands it to the channel presenter as that one's adapter.
 */
public class StockSource extends RecyclerCardAdapter {

    public StockSource(Context context, CardInfo2 cardInfo) {
        super(new NewsListAdapter(context, cardInfo), cardInfo);
    }
}
