package unnamed;

/**
 * Posted when the edit (select-to-delete) mode of the UGC list changes or a card's selection
 * flips, so the list can refresh its delete button.
 */
public class EditModeEvent {
}
