package unnamed;

/**
 * Sticky event: the wealth plan pop-up is to be shown.
 */
public class ForceLxPopupEvent {
    public boolean show = true;
}
