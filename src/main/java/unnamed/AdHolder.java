package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.ad.R;

/**
 * A row of the comment page that shows an ad: bound with the ad and the id of the article it
 * sits under, with dividers the list turns on and off around it.
 */
public abstract class AdHolder extends RecyclerView.ViewHolder {

    public AdHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(AdvertisementCard ad, String docId);

    public void showTopDivider(boolean show) {
        showView(R.id.divider_top, show);
    }

    public void showBottomDivider(boolean show) {
        showView(R.id.bottom_divider, show);
    }

    private void showView(int id, boolean show) {
        View view = itemView.findViewById(id);
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
