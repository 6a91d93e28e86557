package unnamed;

/**
 * A trim of the paths in a shape group: start and end in percent of the length, and an offset in
 * degrees. Simultaneously trims every path on its own; Individually trims them as one run.
 */
class MergePathsModel {

  enum MergeMode {
    Simultaneously,
    Individually;

    static MergeMode forId(int id) {
      switch (id) {
        case 1:
          return Simultaneously;
        case 2:
          return Individually;
        default:
          throw new IllegalArgumentException("Unknown trim path type " + id);
      }
    }
  }

  private final String name;
  private final MergeMode mergeMode;
  private final FloatKeyframe start;
  private final FloatKeyframe end;
  private final FloatKeyframe offset;

  MergePathsModel(String name, MergeMode mergeMode, FloatKeyframe start, FloatKeyframe end,
      FloatKeyframe offset) {
    this.name = name;
    this.mergeMode = mergeMode;
    this.start = start;
    this.end = end;
    this.offset = offset;
  }

  String getName() {
    return name;
  }

  MergeMode getMergeMode() {
    return mergeMode;
  }

  FloatKeyframe getStart() {
    return start;
  }

  FloatKeyframe getEnd() {
    return end;
  }

  FloatKeyframe getOffset() {
    return offset;
  }
}
