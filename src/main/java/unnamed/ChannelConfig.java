package unnamed;

/**
 * The account under the name the login helpers and profile views use; everything lives in
 * Account2.
 */
public class ChannelConfig extends Account2 {
}
