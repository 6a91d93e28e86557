package unnamed;

/**
 * What a card's display scope makes of it.
 */
public class CardTypeUtil {

    /** A card of a theme channel. */
    public static boolean isThemeCard(NewsItem item) {
        return item != null && "theme_channel".equalsIgnoreCase(item.displayScope);
    }

    /** A theme channel card that carries the theme to head it with. */
    public static boolean isThemeHeader(NewsItem item) {
        return isThemeCard(item) && item.themeInfo != null;
    }
}
