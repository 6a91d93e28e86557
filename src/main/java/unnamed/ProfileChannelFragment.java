package unnamed;

/**
 * The channels of a group shown inside a profile page, as swipeable tabs without the top bar. It
 * leaves the traced page to the profile page that hosts it.
 */
public class ProfileChannelFragment extends GroupTabsFragment {
}
