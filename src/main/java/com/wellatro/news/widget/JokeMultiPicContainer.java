/*
 * Image-wall container that the shared base class fills by creating one item view per image,
 * binding each view by position and recycling its image on release.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicItemView;

import java.util.List;

import unnamed.ImageScoreItem;

/**
 *
 * A special widget container that controls the display of
 * Joke item image wall.<br/>
 * 糗事 item图片墙控制器
 *
 */
public class JokeMultiPicContainer extends YdPicContainer<JokeMultiPicItemView, ImageScoreItem> {

  public JokeMultiPicContainer(Context context) {
    super(context);
  }

  public JokeMultiPicContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected JokeMultiPicItemView createItemView(Context context) {
    return new JokeMultiPicItemView(context);
  }

  @Override
  protected void bindItem(Context context, JokeMultiPicItemView itemView, int position, List<ImageScoreItem> items) {
    // Positions past the end of the list and entries with an empty key are skipped and leave the
    // view as it was. Otherwise the key is loaded, and the long-image marker follows the item's
    // isWide flag.
    if (items != null && position <= items.size() - 1 && itemView != null) {
      String key = items.get(position).key;
      if(TextUtils.isEmpty(key)){
        return;
      }
      itemView.setItemImageData(key);
      itemView.setLongImageVisible(items.get(position).isWide);
    }
  }

  @Override
  public void releaseItemView(JokeMultiPicItemView itemView) {
    if (itemView != null) {
      itemView.recycleImage();
    }
  }
}
