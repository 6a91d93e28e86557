package unnamed;

/**
 * A live video card shown in the scope of a theme channel. ThemeChannelLiveVideoBinder shows every
 * card of this kind with the theme channel live video holder.
 */
public abstract class ThemeLiveVideoCard extends ArticleCard2 implements ThemeCard2 {
}
