package unnamed;

/**
 * Posted when the account's channels changed, as after a guest account was bound to a login;
 * receiving the event is the whole signal.
 */
public class ChannelChangedEvent extends ChannelChangedEvent2 {
}
