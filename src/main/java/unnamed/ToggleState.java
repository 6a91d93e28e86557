/*
 * Read-only view of three boolean flags: enabled, hidden and selected.
 */
package unnamed;

public interface ToggleState {

    boolean isEnabled();

    boolean isHidden();

    boolean isSelected();

}
