package unnamed;

/**
 * A shape drawn from an animated outline; trims before it in its group cut the outline.
 */
class ShapeTrimPathModel {
  private final String name;
  private final PathKeyframeAnimation shapePath;

  ShapeTrimPathModel(String name, PathKeyframeAnimation shapePath) {
    this.name = name;
    this.shapePath = shapePath;
  }

  String getName() {
    return name;
  }

  PathKeyframeAnimation getShapePath() {
    return shapePath;
  }
}
