package unnamed;

/**
 * The channels of a group changed; the channel tabs of the current group reload.
 */
public class GroupUpdateEvent {
}
