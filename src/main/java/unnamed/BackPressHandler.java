package unnamed;

/**
 * A tab fragment that may take the back key first. The fragments answer under three names; each
 * default hands on to the next, so calling handleBackPressed() reaches whichever one a fragment
 * answers. True means the press was used.
 */
public interface BackPressHandler {
    default boolean handleBackPressed() {
        return handleBackPress();
    }

    default boolean handleBackPress() {
        return onBackPressed();
    }

    default boolean onBackPressed() {
        return false;
    }
}
