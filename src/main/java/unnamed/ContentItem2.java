package unnamed;

import android.graphics.Path;

/**
 * Content that contributes a path, which fills, strokes and merges collect.
 */
interface ContentItem2 extends NamedNode {
  /**
   * The returned path may be reused by the content and changed on the next call.
   */
  Path getPath();
}
