package unnamed;

/**
 * The header shown at the top of a theme channel page, filled from the channel's header data.
 */
public interface ThemeChannelHeader {
    void bind(ThemeChannelHeaderData headerData);
}
