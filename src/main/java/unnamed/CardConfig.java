package unnamed;

/**
 * How the cards of one feed behave, shared through its CardContext.
 */
public class CardConfig {
    /**
     * True when the navigation tabs of a full content card are only labels of the page they sit
     * on: tapping one opens nothing.
     */
    public boolean tabLabelEnabled;
}
