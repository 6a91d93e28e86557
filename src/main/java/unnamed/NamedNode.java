/*
 * A node that has a name and can be linked against lists of entry points and constructors.
 */
package unnamed;

import java.util.List;

interface NamedNode {

  String name();

  void link(List<NamedNode> entryPoints, List<NamedNode> constructors);
}
