package unnamed;

import android.graphics.Path;
import android.support.annotation.Nullable;

/**
 * A solid fill of a shape group: its color, opacity in percent and fill rule.
 */
class FillData {
  private final String name;
  private final Path.FillType fillType;
  @Nullable private final ColorKeyframes color;
  @Nullable private final AnimatedInteger opacity;

  FillData(String name, Path.FillType fillType, @Nullable ColorKeyframes color,
      @Nullable AnimatedInteger opacity) {
    this.name = name;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
  }

  String getName() {
    return name;
  }

  Path.FillType getFillType() {
    return fillType;
  }

  @Nullable ColorKeyframes getColor() {
    return color;
  }

  @Nullable AnimatedInteger getOpacity() {
    return opacity;
  }
}
