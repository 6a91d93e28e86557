/*
 * Image-grid container that the base class fills by creating one item view per cell, binding each
 * cell to the image at its index and releasing the view afterwards. A lone image is sized by its
 * display mode or its score flag. bindItem also reads the base class's extra-info bundle so that
 * it can label the third cell with the total picture count.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.jike.JikePicItemView;

import java.util.List;

import unnamed.ImageScore;

public class JikePicContainer extends YdPicContainer<JikePicItemView, ImageScore> {
  public JikePicContainer(Context context) {
    super(context);
  }

  public JikePicContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected JikePicItemView createItemView(Context context) {
    return new JikePicItemView(context);
  }

  /**
   * Binds the image at the given position to the item view.
   *
   * @param newImgs The image list of the data.
   */
  @Override
  protected void bindItem(Context context, JikePicItemView imageAreaView, int i, List<ImageScore> newImgs) {
    // The index check guards against a cell past the end of the list; null pictures and empty keys
    // leave the view unbound.
    if (newImgs != null && i <= newImgs.size() - 1 && imageAreaView != null) {
      ImageScore newPicture = newImgs.get(i);
      if (null == newPicture) {
        return;
      }

      String picUrl = newPicture.key;
      if (TextUtils.isEmpty(picUrl)) {
        return;
      }

      // The first match decides a single image's target size. displayMode 1 uses the picture's own
      // width and height with the last argument true. Otherwise flag 1 gives 640x480, flag 2 gives
      // 480x480 and flag 3 gives 480x640. Any other flag lets the view choose.
      if (newImgs.size() == 1 && i == 0) {
        int score = newImgs.get(i).flag;
        if (newPicture.displayMode == 1) {
          imageAreaView.setItemImageData(picUrl, newPicture.size.width, newPicture.size.height, true);
        } else if (score == 1) {
          imageAreaView.setItemImageData(picUrl, 640, 480, false);
        } else if (score == 2) {
          imageAreaView.setItemImageData(picUrl, 480, 480, false);
        } else if (score == 3) {
          imageAreaView.setItemImageData(picUrl, 480, 640, false);
        } else {
          imageAreaView.setItemImageData(picUrl, false);
        }

      } else if (newPicture.displayMode == 1) {
        imageAreaView.setItemImageData(picUrl, newPicture.size.width, newPicture.size.height, false);
      } else {
        imageAreaView.setItemImageData(picUrl, false);
      }

      Bundle b = getExtraInfo();
      // Only the cell at index 2 shows a count label, and only for totals from 4 to 9: PIC_COUNT 7
      // shows "7" followed by a fixed suffix character, while 3 or 12 clears the label. Every
      // other cell whose picture has a size gets an icon chosen by its display mode.
      if (b != null && i == 2) {
        int tmp = b.getInt("PIC_COUNT");
        if (tmp > 3 && tmp <= 9) {
          imageAreaView.setCornerIcon(tmp + "图");
        } else {
          imageAreaView.setCornerIcon("");
        }
      } else if (newPicture.size != null) {
        imageAreaView.setCornerIcon(newPicture.displayMode);
      }
    }
  }

  @Override
  public void releaseItemView(JikePicItemView viewHolder) {
    if (viewHolder != null) {
        viewHolder.release();
    }
  }
}
