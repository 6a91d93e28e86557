package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.annotation.Nullable;

/**
 * The running animations of a transform, and the matrix they make: translate to the position,
 * rotate, scale, then move the anchor point to the origin.
 */
class TransformAnimation {
  private final Matrix matrix = new Matrix();
  @Nullable private final KeyframeAnimation<?, PointF> anchorPoint;
  @Nullable private final KeyframeAnimation<?, PointF> position;
  private final KeyframeAnimation<?, ShapeData> scale;
  private final KeyframeAnimation<?, Float> rotation;
  private final KeyframeAnimation<?, Integer> opacity;

  TransformAnimation(ShapeTransformHolder transform) {
    anchorPoint = transform.getAnchorPoint() == null
        ? null : transform.getAnchorPoint().createAnimation();
    position = transform.getPosition() == null ? null : transform.getPosition().createAnimation();
    scale = transform.getScale().createAnimation();
    rotation = transform.getRotation().createAnimatable();
    opacity = transform.getOpacity().getAnimation();
  }

  void addAnimationsTo(AnimationHost layer) {
    if (anchorPoint != null) {
      layer.addAnimation(anchorPoint);
    }
    if (position != null) {
      layer.addAnimation(position);
    }
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(opacity);
  }

  void addListener(KeyframeAnimation.Listener listener) {
    if (anchorPoint != null) {
      anchorPoint.addListener(listener);
    }
    if (position != null) {
      position.addListener(listener);
    }
    scale.addListener(listener);
    rotation.addListener(listener);
    opacity.addListener(listener);
  }

  /** Opacity in percent, 0 to 100. */
  KeyframeAnimation<?, Integer> getOpacity() {
    return opacity;
  }

  /** The same Matrix is returned and rebuilt on every call. */
  Matrix getMatrix() {
    matrix.reset();
    if (position != null) {
      PointF positionValue = position.getValue();
      if (positionValue.x != 0 || positionValue.y != 0) {
        matrix.preTranslate(positionValue.x, positionValue.y);
      }
    }

    float rotationValue = rotation.getValue();
    if (rotationValue != 0f) {
      matrix.preRotate(rotationValue);
    }

    ShapeData scaleValue = scale.getValue();
    if (scaleValue.getX() != 1f || scaleValue.getY() != 1f) {
      matrix.preScale(scaleValue.getX(), scaleValue.getY());
    }

    if (anchorPoint != null) {
      PointF anchorPointValue = anchorPoint.getValue();
      if (anchorPointValue.x != 0 || anchorPointValue.y != 0) {
        matrix.preTranslate(-anchorPointValue.x, -anchorPointValue.y);
      }
    }
    return matrix;
  }
}
