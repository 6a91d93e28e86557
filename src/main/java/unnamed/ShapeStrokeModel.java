package unnamed;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * A solid-color stroke of a shape group.
 */
class ShapeStrokeModel {
  private final String name;
  private final ColorKeyframes color;
  private final IntegerAnimatableValue opacity;
  private final FloatKeyframe width;
  private final List<FloatKeyframe> lineDashPattern;
  @Nullable private final FloatKeyframe dashOffset;
  private final LineStyle.CapType capType;
  private final LineStyle.JoinType joinType;

  ShapeStrokeModel(String name, ColorKeyframes color, IntegerAnimatableValue opacity,
      FloatKeyframe width, List<FloatKeyframe> lineDashPattern, @Nullable FloatKeyframe dashOffset,
      LineStyle.CapType capType, LineStyle.JoinType joinType) {
    this.name = name;
    this.color = color;
    this.opacity = opacity;
    this.width = width;
    this.lineDashPattern = lineDashPattern;
    this.dashOffset = dashOffset;
    this.capType = capType;
    this.joinType = joinType;
  }

  String getName() {
    return name;
  }

  ColorKeyframes getColor() {
    return color;
  }

  IntegerAnimatableValue getOpacity() {
    return opacity;
  }

  FloatKeyframe getWidth() {
    return width;
  }

  List<FloatKeyframe> getLineDashPattern() {
    return lineDashPattern;
  }

  @Nullable FloatKeyframe getDashOffset() {
    return dashOffset;
  }

  LineStyle.CapType getCapType() {
    return capType;
  }

  LineStyle.JoinType getJoinType() {
    return joinType;
  }
}
