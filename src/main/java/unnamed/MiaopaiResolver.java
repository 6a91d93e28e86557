package unnamed;

/**
 * Tells cards whose content comes from the Miaopai app, which the share menu does not support.
 */
public class MiaopaiResolver {

    public static boolean isMiaopai(CommentCard card) {
        return card != null && "miaopai".equalsIgnoreCase(card.sourceApp);
    }
}
