/*
 * Builds square FrameLayout parameters whose width and height are both coverSize pixels.
 */
package unnamed;

import android.widget.FrameLayout;

public class SquareCoverView extends LazyParamsHolder {
  /**
   * Converted once when the class loads, so every instance shares this size.
   */
  public static final int coverSize = DensityHelper.dpToPx(256.0F);

  @Override
  protected Object createParams() {
    return createLayoutParams();
  }

  protected FrameLayout.LayoutParams createLayoutParams() {
    return new FrameLayout.LayoutParams(coverSize, coverSize);
  }
}
