package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the union of the paths of linked ContentItem2 children with one animated color and
 * opacity. The constructor registers both keyframe animations with the host and listens to them.
 * Each update invalidates the drawable so that draw runs again with the new values. Without a
 * color or an opacity there are no animations, and draw paints nothing.
 */
class FillContent implements KeyframeAnimation.Listener, CanvasDrawable {
  private final Path path = new Path();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final List<ContentItem2> contents = new ArrayList<>();
  private final String name;
  private final AnimationDrawable2 lottieDrawable;
  private final ExpandableGroupBase<Integer> colorAnimation;
  private final ExpandableGroupBase<Integer> alphaAnimation;

  FillContent(
      AnimationDrawable2 lottieDrawable, AnimationHost animationHost, FillData fillData) {
    name = fillData.getName();
    this.lottieDrawable = lottieDrawable;

    // Both animations stay null together, and in this case the path's fill type is never set.
    if (fillData.getColor() == null || fillData.getOpacity() == null) {
      colorAnimation = null;
      alphaAnimation = null;
      return;
    }

    path.setFillType(fillData.getFillType());

    colorAnimation = fillData.getColor().createAnimation();
    colorAnimation.addListener(this);
    animationHost.addAnimation(colorAnimation);

    alphaAnimation = fillData.getOpacity().createAnimation();
    alphaAnimation.addListener(this);
    animationHost.addAnimation(alphaAnimation);
  }

  @Override public void onUpdate() {
    lottieDrawable.invalidateSelf();
  }

  /**
   * Only newContents is scanned and entries that are not ContentItem2 are skipped. The list is
   * appended to, not replaced.
   */
  @Override public void link(List<NamedNode> oldContents, List<NamedNode> newContents) {
    for (int i = 0; i < newContents.size(); i++) {
      NamedNode content = newContents.get(i);
      if (content instanceof ContentItem2) {
        contents.add((ContentItem2) newContents.get(i));
      }
    }
  }

  @Override public String name() {
    return name;
  }

  @Override public void setColorFilter(@Nullable String layerName, @Nullable String name, @Nullable ColorFilter value) {
    paint.setColorFilter(value);
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (colorAnimation == null || alphaAnimation == null) {
      return;
    }
    paint.setColor(colorAnimation.getValue());
    // Opacity is a percentage scaled by the parent alpha. For example, opacity 50 with parentAlpha
    // 255 gives 50 * 1 / 100 * 255 = 127.5, truncated to 127.
    int alpha = (int) (
        alphaAnimation.getValue() * (parentAlpha / 255f) / 100f * 255f);
    paint.setAlpha(alpha);
    // One path is reused, so each draw resets it and rebuilds it from every child, each
    // transformed by parentMatrix.
    path.reset();

    for (int i = 0; i < contents.size(); i++) {
      path.addPath(contents.get(i).getPath(), parentMatrix);
    }

    canvas.drawPath(path, paint);
  }

  @Override public void drawBounds(RectF bounds, Matrix parentMatrix) {
    // Shares the drawing path and leaves it holding the bounds geometry. draw resets the path
    // before use, so the two calls can interleave.
    path.reset();
    for (int i = 0; i < contents.size(); i++) {
      path.addPath(contents.get(i).getPath(), parentMatrix);
    }
    path.computeBounds(bounds, false);
    // Grow the bounds by one pixel on every side.
    bounds.set(bounds.left - 1, bounds.top - 1, bounds.right + 1, bounds.bottom + 1);
  }
}
