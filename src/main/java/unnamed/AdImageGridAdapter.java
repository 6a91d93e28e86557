/*
 * Feeds a RecyclerView one image cell per image URL of a single ad. Every cell is sized to the
 * width and height given at construction and wired to the same listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;

public class AdImageGridAdapter extends RecyclerView.Adapter {
    private AdItemListener listener;
    private AdvertisementCard ad;
    private int cellWidth;
    private int cellHeight;

    public AdImageGridAdapter(AdItemListener listener,
                              AdvertisementCard ad,
                              int cellWidth,
                              int cellHeight) {
        this.listener = listener;
        this.ad = ad;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    /**
     * The view type is ignored, so every cell inflates the template 39 item layout.
     */
    public AdImageGridHolder createItemHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ad_news_list_template_39_item, parent, false);
        return new AdImageGridHolder(view);
    }

    public void bindItemHolder(AdImageGridHolder holder, int position) {
        // Position doubles as the index into the ad's image URL and click URL arrays.
        holder.bind(listener, ad, position, cellWidth, cellHeight);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((AdImageGridHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Cell count equals the length of imageUrls; for example, four URLs give four cells.
        return ad.imageUrls.length;
    }
}
