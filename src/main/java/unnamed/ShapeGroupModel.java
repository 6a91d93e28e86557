package unnamed;

import java.util.List;

/**
 * A named group of shape items: paths, fills, strokes, trims, merges, nested groups and, last, an
 * optional transform.
 */
class ShapeGroupModel {
  private final String name;
  private final List<Object> items;

  ShapeGroupModel(String name, List<Object> items) {
    this.name = name;
    this.items = items;
  }

  String getName() {
    return name;
  }

  List<Object> getItems() {
    return items;
  }
}
