package unnamed;

import org.json.JSONArray;

/**
 * A scale on x and y; 1 is the natural size.
 */
class ShapeData {
  private final float x;
  private final float y;

  ShapeData(float x, float y) {
    this.x = x;
    this.y = y;
  }

  ShapeData() {
    this(1f, 1f);
  }

  float getX() {
    return x;
  }

  float getY() {
    return y;
  }

  @Override public String toString() {
    return getX() + "x" + getY();
  }

  /**
   * Reads [x, y] given in percent, so [50, 200] is half as wide and twice as tall.
   */
  static class Factory implements ValueProvider.ValueCreator<ShapeData> {
    static final Factory INSTANCE = new Factory();

    private Factory() {
    }

    @Override public ShapeData create(Object object, float scale) {
      JSONArray array = (JSONArray) object;
      return new ShapeData(
          (float) array.optDouble(0, 1) / 100f * scale,
          (float) array.optDouble(1, 1) / 100f * scale);
    }
  }
}
