/*
 * Holds a bookshelf cell's cover, name and check image. setCheckedState takes the checked icon
 * from the skin and uses a fixed drawable for unchecked.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class BookShelfViewHolder extends ViewHolder {
    public YdNetworkImageView coverImage;
    public TextView nameView;
    private ImageView checkImage;


    public BookShelfViewHolder(View view) {
        super(view);
        coverImage = (YdNetworkImageView) findChildView(R.id.img_item_bookshelf_pic);
        checkImage = (ImageView) findChildView(R.id.img_item_bookshelf_check);
        nameView = (TextView) findChildView(R.id.txt_item_bookshelf_name);

    }

    public void setCheckVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden check takes no layout space.
        checkImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void setCheckedState(boolean checked) {
        checkImage.setImageResource(checked ? SkinResources.getInstance().getSelectedCheckIcon(): R.drawable.bookshelf_unchecked);
    }
}
