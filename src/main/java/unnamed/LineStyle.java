package unnamed;

import android.graphics.Paint;

/**
 * Line ends (CapType) and corners (JoinType) of a stroke, in the order the format numbers them from 1.
 */
final class LineStyle {
  private LineStyle() {
  }

  enum CapType {
    Butt,
    Round,
    Unknown;

    /** The paint cap; Unknown draws square ends. */
    Paint.Cap toPaintCap() {
      switch (this) {
        case Butt:
          return Paint.Cap.BUTT;
        case Round:
          return Paint.Cap.ROUND;
        case Unknown:
        default:
          return Paint.Cap.SQUARE;
      }
    }
  }

  enum JoinType {
    Miter,
    Round,
    Bevel;

    /** The paint join. */
    Paint.Join toPaintJoin() {
      switch (this) {
        case Bevel:
          return Paint.Join.BEVEL;
        case Round:
          return Paint.Join.ROUND;
        case Miter:
        default:
          return Paint.Join.MITER;
      }
    }
  }
}
