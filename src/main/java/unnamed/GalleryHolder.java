/*
 * Holds the views of one gallery cell and renders its selection state. updateNumber takes the
 * item's state: -1 hides the cover overlay, uses the unselected badge and clears the text. Any
 * other value shows the overlay and the selected badge with a 1-based number, e.g. state 0 shows
 * "1".
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class GalleryHolder extends ViewHolder {
    public TextView numberText;
    public ImageView picView;
    public View coverView, checkArea;

    public GalleryHolder(View itemView) {
        super(itemView);
        numberText = findChildView(R.id.txt_item_gallerywall_check);
        picView = findChildView(R.id.img_item_gallerywall_pic);
        coverView = findChildView(R.id.view_item_gallerywall_cover);
        checkArea = findChildView(R.id.fl_item_gallerywall_check);
    }

    public void updateNumber(int number) {
        if (number == -1) {
            coverView.setVisibility(View.GONE);
            numberText.setBackgroundResource(R.drawable.gallerywall_number_bg_unselected);
            numberText.setText("");
        } else {
            coverView.setVisibility(View.VISIBLE);
            numberText.setBackgroundResource(R.drawable.gallerywall_number_bg_selected);
            numberText.setText(String.valueOf(number + 1));
        }
    }
}
