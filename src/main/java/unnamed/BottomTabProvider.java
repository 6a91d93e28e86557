package unnamed;

/**
 * Reports whether a tab is selected and which data it shows.
 */
public interface BottomTabProvider {
    boolean isSelected();
    BottomTabData getBottomTabData();
}
