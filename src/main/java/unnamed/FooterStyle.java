package unnamed;

/**
 * The footer modes under the name RefreshLayout uses; the modes are FooterTranslateMode's.
 */
public final class FooterStyle {
    public static final FooterTranslateMode BOTH_TRANSLATE = FooterTranslateMode.BOTH_TRANSLATE;
    public static final FooterTranslateMode IN_CONTENT = FooterTranslateMode.IN_CONTENT;

    private FooterStyle() {
    }
}
