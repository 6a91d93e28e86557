/*
 * Holds the cover, name, count and check views of one folder row, each looked up once by id in the
 * constructor. setCount shows the image count as text. setChecked swaps the check icon between the
 * skin's selected icon and a plain check drawable.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class FolderHolder extends ViewHolder {
    public ImageView coverImage;
    public TextView folderNameText;
    private TextView folderCountText;
    private ImageView checkIcon;

    public FolderHolder(View itemView) {
        super(itemView);
        coverImage = findChildView(R.id.img_item_gallerywall_popup_pic);
        folderNameText = findChildView(R.id.txt_item_gallerywall_popup_foldername);
        folderCountText = findChildView(R.id.txt_item_gallerywall_popup_foldercount);
        checkIcon = findChildView(R.id.img_item_gallerywall_popup_check);
    }

    public void setCount(int count) {
        folderCountText.setText(String.valueOf(count));
    }

    public void setChecked(boolean flag) {
        checkIcon.setImageResource(flag ? SkinResources.getInstance().getSelectedCheckIcon() : R.drawable.check);
    }
}
