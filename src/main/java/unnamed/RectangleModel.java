package unnamed;

import android.graphics.PointF;

/**
 * A rectangle with square corners, centred on its position.
 */
class RectangleModel {
  private final String name;
  private final ValueProvider<PointF> position;
  private final PointKeyframes size;

  RectangleModel(String name, ValueProvider<PointF> position, PointKeyframes size) {
    this.name = name;
    this.position = position;
    this.size = size;
  }

  String getName() {
    return name;
  }

  ValueProvider<PointF> getPosition() {
    return position;
  }

  PointKeyframes getSize() {
    return size;
  }
}
