package unnamed;

/**
 * The skin plug-in's background for one card type; imagePath is empty when the skin has none.
 */
public class CardSkin {
    public String imagePath;
}
