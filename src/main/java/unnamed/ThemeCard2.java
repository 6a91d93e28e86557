package unnamed;

/**
 * A card that belongs to a theme channel: the channel it can follow or open, and whether the
 * channel's entry is shown.
 */
public interface ThemeCard2 {
    Channel getChannel();

    boolean isVisible();
}
