/*
 * Declares a single boolean query, isChecked, for implementers to answer.
 */
package unnamed;

public interface Checkable {
    boolean isChecked();
}
