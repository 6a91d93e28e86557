/*
 * Holds the picture, delete and cover-text views of one publish item and maps an upload status to
 * their visibility. Uploading shows the uploading text and hides delete, and success hides the
 * text and shows delete. Failure shows the failed text with delete visible, and undefined hides
 * both.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class PublishImageHolder extends ViewHolder {
    ImageView picView;
    ImageView deleteView;
    TextView coverText;

    public PublishImageHolder(View itemView) {
        super(itemView);
        picView = findChildView(R.id.img_item_jokepublish_pic);
        deleteView = findChildView(R.id.img_item_jokepublish_delete);
        coverText = findChildView(R.id.txt_item_jokepublish_imgcover);
    }

    /**
     * Each branch sets both visibilities, so a reused holder never keeps a previous item's
     * overlay.
     */
    public void showStatus(PublishImage.UploadStatus status) {
        switch (status) {
            case STATUS_UPLOADING:
                coverText.setVisibility(View.VISIBLE);
                coverText.setText(R.string.joke_publish_uploading);
                deleteView.setVisibility(View.GONE);
                break;

            case STATUS_UPLOAD_SUCC:
                coverText.setVisibility(View.GONE);
                deleteView.setVisibility(View.VISIBLE);
                break;

            case STATUS_UPLOAD_ERR:
                coverText.setVisibility(View.VISIBLE);
                coverText.setText(R.string.joke_publish_upload_failed);
                deleteView.setVisibility(View.VISIBLE);
                break;

            default:
                coverText.setVisibility(View.GONE);
                deleteView .setVisibility(View.GONE);
        }
    }
}
