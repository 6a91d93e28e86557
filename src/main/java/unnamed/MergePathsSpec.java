package unnamed;

/**
 * How the paths of a shape group are merged into one.
 */
class MergePathsSpec {

  enum MergeMode {
    Merge,
    Add,
    Subtract,
    Intersect,
    ExcludeIntersections;

    /** Ids run from 1 in the order above; unknown ids merge. */
    static MergeMode forId(int id) {
      switch (id) {
        case 2:
          return Add;
        case 3:
          return Subtract;
        case 4:
          return Intersect;
        case 5:
          return ExcludeIntersections;
        case 1:
        default:
          return Merge;
      }
    }
  }

  private final String name;
  private final MergeMode mergeMode;

  MergePathsSpec(String name, MergeMode mergeMode) {
    this.name = name;
    this.mergeMode = mergeMode;
  }

  String getName() {
    return name;
  }

  MergeMode getMergeMode() {
    return mergeMode;
  }
}
