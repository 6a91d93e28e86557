package unnamed;

/**
 * Told when the user swipes a vine card to the left, which opens the card author's page.
 */
public interface CardActionListener {
    void onSwitchLeft(ArticleCard2 card);
}
