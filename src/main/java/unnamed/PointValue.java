package unnamed;

/**
 * A scale pair made between two keyframes.
 */
class PointValue extends ShapeData {
  PointValue(float x, float y) {
    super(x, y);
  }
}
