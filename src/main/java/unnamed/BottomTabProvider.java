package unnamed;

/**
 * Reports whether a tab is selected or disabled and which data it shows.
 */
public interface BottomTabProvider {
    boolean isSelected();
    BottomTabData getBottomTabData();
    boolean isDisabled();
}
